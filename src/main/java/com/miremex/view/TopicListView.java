/*
 * ListView that grows to fit all its rows by measuring with the largest AT_MOST height.
 */
package com.miremex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 列表头部里的专题列表：按全部条目撑开高度，自己不滚动。
 */
public class TopicListView extends ListView {

    public TopicListView(Context context) {
        super(context);
    }

    public TopicListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can hold, so the list reports
        // its full content height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
