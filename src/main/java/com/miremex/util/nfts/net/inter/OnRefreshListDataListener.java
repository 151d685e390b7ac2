/*
 * Receives the outcome of loading a list's first page: the items, an empty first page, or a
 * failure.
 */
package com.miremex.util.nfts.net.inter;

import java.util.List;

/**
 * 列表刷新（第一页）的回调
 */
public interface OnRefreshListDataListener<T> {

    void onRefreshSuccess(List<T> list);

    /**
     * 第一页就没有数据
     */
    void onRefreshNoMore();

    /**
     * 网络失败或数据解析失败
     */
    void onRefreshTimeout();
}
