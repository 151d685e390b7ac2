/*
 * Grid that asks its parent for the height of all its rows, so an enclosing scroll view does the
 * scrolling.
 */
package com.miremex.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 放在 ScrollView 里的 GridView：按全部条目撑开高度，自己不滚动。
 */
public class MyScrollGridView extends GridView {

    public MyScrollGridView(Context context) {
        super(context);
    }

    public MyScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a very large bound lets GridView measure every row. The value is shifted
        // right by two because the top two bits of a MeasureSpec hold the mode.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
