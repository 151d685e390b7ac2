/*
 * Keeps a list of views whose gestures it does not take over. On ACTION_DOWN it checks whether the
 * finger lands inside one of them. For that whole gesture onInterceptTouchEvent then returns false
 * instead of asking PullToRefreshView.
 */
package com.miremex.library.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉刷新。手势从“忽略的View”（如横向滑动的轮播图）里开始时不触发下拉。
 */
public class MySwipeRefreshLayout extends PullToRefreshView {

    private List<View> ignoredViews = new ArrayList<View>();
    private boolean isTouchInIgnoredView;

    public MySwipeRefreshLayout(Context context) {
        super(context);
    }

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addIgnoredView(View view) {
        // Duplicates are skipped, so one remove undoes any number of adds.
        if (!ignoredViews.contains(view)) {
            ignoredViews.add(view);
        }
    }

    public void removeIgnoredView(View view) {
        ignoredViews.remove(view);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Evaluated only when a gesture starts; move and up events reuse the flag.
            isTouchInIgnoredView = isInIgnoredView(ev);
        }
        if (isTouchInIgnoredView) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    private boolean isInIgnoredView(MotionEvent ev) {
        Rect rect = new Rect();
        for (View view : ignoredViews) {
            // Compared in raw screen coordinates. A view that is not shown or has no visible area
            // never matches, and the first hit ends the search.
            if (view.isShown() && view.getGlobalVisibleRect(rect)
                    && rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                return true;
            }
        }
        return false;
    }
}
