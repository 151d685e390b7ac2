/*
 * Callback set for paged lists: three refresh outcomes, three load-more outcomes, and onComplete
 * after each.
 */
package com.miremex.data.net.inter;

import java.util.List;

/**
 * 列表类请求的回调，刷新和加载更多分开回调，每次请求结束后都会回调 onComplete
 */
public interface ArrayNetDataCallBackV2<T> {

    void onRefreshSuccess(List<T> list);

    void onRefreshNoMore();

    void onRefreshTimeout();

    void onLoadMoreSuccess(List<T> list);

    void onLoadMoreNoMore();

    void onLoadMoreTimeout();

    void onComplete();
}
