/*
 * Grid layout manager that only passes a context and span count to GridLayoutManager and adds no
 * behaviour of its own.
 */
package com.miremex.widget.recyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 用于 ScrollView 里的网格 RecyclerView：高度不限时按全部条目撑开（RecyclerView 的自动测量）。
 */
public class ScrollViewGridLayoutManager extends GridLayoutManager {

    public ScrollViewGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
