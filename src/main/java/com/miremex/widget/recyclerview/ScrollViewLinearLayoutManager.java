/*
 * Linear layout manager that only hands a context to LinearLayoutManager, so it keeps that class's
 * defaults and behaviour.
 */
package com.miremex.widget.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 用于 ScrollView 里的 RecyclerView：高度不限时按全部条目撑开（RecyclerView 的自动测量），不自己滚动。
 */
public class ScrollViewLinearLayoutManager extends LinearLayoutManager {

    public ScrollViewLinearLayoutManager(Context context) {
        super(context);
    }
}
