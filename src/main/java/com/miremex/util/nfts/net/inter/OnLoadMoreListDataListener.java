/*
 * BaseListNet calls exactly one of these methods for each load-more reply, and none once its
 * listener has been cleared.
 */
package com.miremex.util.nfts.net.inter;

import java.util.List;

/**
 * 列表加载更多（下一页）的回调
 */
public interface OnLoadMoreListDataListener<T> {

    void onLoadMoreSuccess(List<T> list);

    /**
     * 没有更多数据了
     */
    void onLoadMoreNoMore();

    /**
     * 网络失败或数据解析失败
     */
    void onLoadMoreTimeout();
}
