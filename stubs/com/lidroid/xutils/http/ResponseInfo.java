// Stand-in for xUtils 2 (com.lidroid.xutils, not served by any registry): what a successful
// request hands to RequestCallBack.onSuccess; result is the response body.
package com.lidroid.xutils.http;

public class ResponseInfo<T> {

    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
