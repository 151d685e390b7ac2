// Stand-in for xUtils 2's HttpUtils (com.lidroid.xutils, not served by any registry). It sends
// the request with okhttp3 and calls the RequestCallBack on the main thread with the body as a
// String.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpUtils {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private OkHttpClient client = new OkHttpClient();

    /**
     * Connect and read timeout, in milliseconds.
     */
    public void configTimeout(int timeout) {
        client = client.newBuilder()
                .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                .readTimeout(timeout, TimeUnit.MILLISECONDS)
                .build();
    }

    /**
     * Any status other than 2xx, a bad url or a network error goes to onFailure.
     */
    public void send(HttpRequest.HttpMethod method, String url, RequestParams params, final RequestCallBack callBack) {
        Request request;
        try {
            request = new Request.Builder().url(url).method(method.name(), params.toRequestBody()).build();
        } catch (IllegalArgumentException e) {
            fail(callBack, new HttpException(e));
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callBack, new HttpException(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        fail(callBack, new HttpException(response.code() + " " + response.message()));
                        return;
                    }
                    final String body = response.body().string();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The body is always passed as a String, whatever type the callback
                            // was declared with.
                            callBack.onSuccess(new ResponseInfo<String>(body));
                        }
                    });
                } catch (IOException e) {
                    fail(callBack, new HttpException(e));
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void fail(final RequestCallBack callBack, final HttpException e) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(e, e.getMessage());
            }
        });
    }
}
