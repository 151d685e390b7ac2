/*
 * Sends a GET request to the GO base address and only logs whether it answered, so no result
 * reaches the caller. One shared instance holds a single HTTP client, so every ping uses the same
 * five-second timeout.
 */
package com.miremex.util;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.miremex.library.DebugUtil;
import com.miremex.library.StaticDataUtil;

import cz.msebera.android.httpclient.Header;

/**
 * 检查跳转（GO）接口是否可用，结果只记录日志
 */
public class PingUtil {

    private static final String TAG = "PingUtil";
    private static PingUtil pingUtil;
    private AsyncHttpClient client = new AsyncHttpClient();

    private PingUtil() {
        client.setTimeout(5000);
    }

    /**
     * The first call creates the shared instance, and later calls return that same one.
     */
    public static PingUtil getInstance(Context context) {
        if (pingUtil == null) {
            pingUtil = new PingUtil();
        }
        return pingUtil;
    }

    public void pingGoApi() {
        // The address is read again on each call, so a changed GO base address takes effect on the
        // next ping.
        final String url = StaticDataUtil.getGOBASEURL();
        client.get(url, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                DebugUtil.i(TAG, "pingGoApi ok:" + url);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                DebugUtil.i(TAG, "pingGoApi failed:" + url + " " + statusCode);
            }
        });
    }
}
