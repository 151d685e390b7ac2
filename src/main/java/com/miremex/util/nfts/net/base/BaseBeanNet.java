/*
 * Fetches one JSON object and turns it into an instance of the given class, reporting through
 * OnBeanDataListener. getData picks the address, then sends a GET when params is null or a form
 * POST otherwise, and both routes end in onResult or onTimeout. When a listener is set, each
 * finished request ends with onComplete after onSuccess, onEmpty or onTimeout.
 */
package com.miremex.util.nfts.net.base;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.miremex.data.net.base.NftsRequestParams;
import com.miremex.data.net.inter.OnBeanDataListener;
import com.miremex.library.DebugUtil;
import com.miremex.library.net.APIUtil;
import com.miremex.library.AppDataHelper;
import com.miremex.util.nfts.net.NftsHttpClient;
import com.miremex.util.nfts.net.inter.ByteHttpCallBack;
import com.miremex.util.nfts.net.inter.TextHttpCallBack;

import java.nio.charset.Charset;

/**
 * 单个对象请求的基类，返回的 JSON 对象解析成 T。
 * api 为空时请求 getApi() 对应的接口；子类也可以把完整地址放进 api。
 * params 不为空时以表单 POST，为空时直接 GET。
 */
public abstract class BaseBeanNet<T> {

    private final String TAG = "BaseBeanNet";

    protected Context mContext;
    private Class<T> clazz;
    protected String api;
    /**
     * Starts as an empty form, so requests are POSTs unless a subclass sets this to null.
     */
    protected NftsRequestParams params = new NftsRequestParams();
    protected OnBeanDataListener<T> onBeanDataListener;
    protected AppDataHelper appDataHelper;
    private NftsHttpClient nftsHttpClient = new NftsHttpClient();

    public BaseBeanNet(Context mContext, Class<T> clazz) {
        this.mContext = mContext;
        this.clazz = clazz;
        appDataHelper = AppDataHelper.getAppDataHelper(mContext);
    }

    /**
     * 接口名，例如 "GetGiftDetailJson"
     */
    protected abstract String getApi();

    public void setOnBeanDataListener(OnBeanDataListener<T> onBeanDataListener) {
        this.onBeanDataListener = onBeanDataListener;
    }

    public void getData() {
        String url = api;
        if (url == null) {
            url = APIUtil.getApiUtil(mContext).getUrlWithApi(getApi());
        }
        if (params == null) {
            nftsHttpClient.get(url, new ByteHttpCallBack() {
                @Override
                public void onSuccess(byte[] bytes) {
                    // The GET route receives raw bytes, which are decoded here as UTF-8 before
                    // parsing.
                    onResult(new String(bytes, Charset.forName("UTF-8")));
                }

                @Override
                public void onFailure() {
                    onTimeout();
                }
            });
        } else {
            nftsHttpClient.post(url, new RequestParams(params.getMap()), new TextHttpCallBack() {
                @Override
                public void onSuccess(String result) {
                    onResult(result);
                }

                @Override
                public void onFailure() {
                    onTimeout();
                }
            });
        }
    }

    private void onResult(String result) {
        // Read into a local once, so the listener that gets the outcome and the one that gets
        // onComplete are the same object within this call.
        OnBeanDataListener<T> listener = onBeanDataListener;
        if (listener == null) {
            return;
        }
        // A blank reply or the text "null" means there is no object, so the listener gets onEmpty
        // instead of a parse error.
        if (TextUtils.isEmpty(result) || "null".equals(result.trim())) {
            listener.onEmpty();
            listener.onComplete();
            return;
        }
        T t;
        try {
            t = JSON.parseObject(result, clazz);
        } catch (Exception e) {
            DebugUtil.e(TAG, e.toString());
            // Text that cannot be parsed is reported the same way as a failed request, through
            // onTimeout, so listeners cannot tell the two apart.
            onTimeout();
            return;
        }
        listener.onSuccess(t);
        listener.onComplete();
    }

    private void onTimeout() {
        OnBeanDataListener<T> listener = onBeanDataListener;
        if (listener != null) {
            listener.onTimeout();
            listener.onComplete();
        }
    }
}
