/*
 * Outcome callbacks for a request that returns a string: success, empty or timeout.
 */
package com.miremex.library.Interface;

/**
 * 返回字符串结果的请求回调；最后总会回调onQueryComplete
 */
public interface StringDataListener {

    void onQuerySuccess(String result);

    void onQueryEmpty();

    void onQueryTimeout();

    void onQueryComplete();
}
