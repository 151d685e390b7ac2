/*
 * Holds one lazily created xUtils HttpUtils shared by every caller of getInstance, and forwards
 * each send to it unchanged.
 */
package com.miremex.util.net_data;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * HttpUtils 工具类
 */

public class MyHttpUtils {

    private HttpUtils httpUtils = null;
    private static MyHttpUtils myHttpUtils = null;

    public static MyHttpUtils getInstance() {
        if (myHttpUtils == null) {
            myHttpUtils = new MyHttpUtils();
        }

        return myHttpUtils;
    }

    private MyHttpUtils() {

        httpUtils = new HttpUtils();

        // Timeout is in milliseconds, so requests give up after 10 seconds.
        httpUtils.configTimeout(10000);

    }


    public void send(HttpRequest.HttpMethod method, String url, RequestParams params,
                     RequestCallBack callBack){
        httpUtils.send(method, url, params, callBack);
    }
}
