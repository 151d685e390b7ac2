/*
 * Forwards every scroll change of this ScrollView to one optional listener, and reports whether it
 * sits at the top.
 */
package com.miremex.library.widget.slideview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

/**
 * VerticalSlide 第一页用的 ScrollView，滚动时回调 OnScrollChangedListener。
 */
public class VerticalScrollView extends ScrollView {

    private ViewTreeObserver.OnScrollChangedListener onScrollListener;

    public VerticalScrollView(Context context) {
        super(context);
    }

    public VerticalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(ViewTreeObserver.OnScrollChangedListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    /**
     * 是否在最顶部
     */
    public boolean isTop() {
        // The check uses <= rather than ==, so an over-scrolled negative position still counts as
        // the top.
        return getScrollY() <= 0;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            // The listener gets no positions; it has to ask the view for its scroll state.
            onScrollListener.onScrollChanged();
        }
    }
}
