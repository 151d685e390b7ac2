/*
 * A LinearLayoutManager subclass whose only constructor passes the context to the
 * LinearLayoutManager constructor, with no measuring or layout overrides.
 */
package com.miremex.widget.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 按全部条目撑开高度的纵向布局（嵌在滚动页面里的评论、成员列表）。
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }
}
