/*
 * Turns the byte-array callbacks of AsyncHttpResponseHandler into string callbacks that the
 * request classes in this package override. onStart, onSuccess and onFailure forward to the
 * package-private hooks onStartm, onSuccessStr and onFailureStr. Each hook does nothing by
 * default, so a subclass overrides only the ones it needs.
 */
package com.miremex.util.net_data;

import android.os.Build;

import com.miremex.library.DebugUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

abstract class MyStringHttpResponseHandler extends AsyncHttpResponseHandler {

    @Override
    public void onStart() {
        super.onStart();
        onStartm();
    }

    void onStartm() {
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // A null body becomes an empty array, so onSuccessStr always receives a non-null string,
        // which may be empty.
        if (responseBody == null) {
            responseBody = new byte[0];
        }
        // Both branches decode as UTF-8. StandardCharsets exists only from API 19, so older
        // devices look the charset up by name.
        if (Build.VERSION.SDK_INT >= 19) {
            onSuccessStr(new String(responseBody, StandardCharsets.UTF_8));
            DebugUtil.i("onSuccess", "" + new String(responseBody, StandardCharsets.UTF_8));
        } else {
            onSuccessStr(new String(responseBody, Charset.forName("UTF-8")));
            DebugUtil.i("onSuccess", "" + new String(responseBody, Charset.forName("UTF-8")));
        }
    }

    void onSuccessStr(String result) {
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // A missing or empty error body is reported as an empty string. The status code and the
        // Throwable are not passed to onFailureStr.
        if (responseBody != null && responseBody.length > 0) {
            if (Build.VERSION.SDK_INT >= 19) {
                onFailureStr(new String(responseBody, StandardCharsets.UTF_8));
                DebugUtil.i("onFailure", "" + new String(responseBody, StandardCharsets.UTF_8));
            } else {
                onFailureStr(new String(responseBody, Charset.forName("UTF-8")));
                DebugUtil.i("onFailure", "" + new String(responseBody, Charset.forName("UTF-8")));
            }
        } else {
            onFailureStr("");
        }
    }

    void onFailureStr(String msg) {
    }
}
