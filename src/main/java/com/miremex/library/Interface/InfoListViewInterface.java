/*
 * Setup steps for views, data and listeners, then refresh and load-more. Each has success,
 * timeout, no-data and complete handlers, plus a Quan variant.
 */
package com.miremex.library.Interface;

/**
 * 分页信息列表页面：刷新、加载更多以及各种结果的处理
 */
public interface InfoListViewInterface {

    void initViewID();

    void initData();

    void setListener();

    void Refresh();

    void RefreshQuan();

    void RefreshSuccess(Object object);

    void RefreshTimeout();

    void RefreshNoData();

    void RefreshComplete();

    void LoadMore();

    void LoadMoreQuan();

    void LoadMoreSuccess(Object object);

    void LoadMoreTimeout();

    void LoadMoreNoData();

    void LoadMoreComplete();
}
