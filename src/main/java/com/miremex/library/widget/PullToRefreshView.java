/*
 * Wraps SwipeRefreshLayout behind a header-refresh listener. A swipe and a call to
 * headerRefreshing both end in the same onHeaderRefresh callback. Calling onHeaderRefreshComplete
 * hides the spinner again.
 */
package com.miremex.library.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * 下拉刷新容器（包住一个列表）。headerRefreshing() 主动开始刷新并回调，
 * 数据回来后调用 onHeaderRefreshComplete() 收起刷新圈。
 */
public class PullToRefreshView extends SwipeRefreshLayout {

    private OnHeaderRefreshListener onHeaderRefreshListener;

    public PullToRefreshView(Context context) {
        super(context);
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        this.onHeaderRefreshListener = listener;
        // Installing the listener replaces any OnRefreshListener that was set directly on the
        // layout.
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (onHeaderRefreshListener != null) {
                    onHeaderRefreshListener.onHeaderRefresh(PullToRefreshView.this);
                }
            }
        });
    }

    /**
     * 显示刷新中并开始刷新
     */
    public void headerRefreshing() {
        // Setting refreshing from code does not fire SwipeRefreshLayout's own refresh callback, so
        // the listener is called here directly.
        setRefreshing(true);
        if (onHeaderRefreshListener != null) {
            onHeaderRefreshListener.onHeaderRefresh(this);
        }
    }

    public void onHeaderRefreshComplete() {
        setRefreshing(false);
    }

    /**
     * @param lastUpdated 上次刷新时间的提示，刷新圈没有文字行，不显示
     */
    public void onHeaderRefreshComplete(CharSequence lastUpdated) {
        // The text argument is ignored; this only hides the spinner.
        onHeaderRefreshComplete();
    }

    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(PullToRefreshView view);
    }
}
