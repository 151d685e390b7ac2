/*
 * Separate success, no-more and timeout callbacks for a refresh request versus a load-more
 * request.
 */
package com.miremex.library.Interface;

/**
 * 分页列表请求的结果回调。数据为解析好的列表；最后总会回调onComplete
 */
public interface InfoListDataListener {

    void onRefreshSuccess(Object data);

    void onRefreshNoMore();

    void onRefreshTimeout();

    void onLoadMoreSuccess(Object data);

    void onLoadMoreNoMore();

    void onLoadMoreTimeout();

    void onComplete();
}
