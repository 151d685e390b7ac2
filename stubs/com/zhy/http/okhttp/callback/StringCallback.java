// Stand-in for zhy's okhttputils (com.zhy.http.okhttp, not served by any registry): the callback
// of RequestCall.execute, called on the main thread; the response body comes as a String.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

public abstract class StringCallback {

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(String response, int id);

    /**
     * progress runs from 0 to 1 while the request body is sent; total is its length in bytes.
     */
    public void inProgress(float progress, long total, int id) {
    }
}
