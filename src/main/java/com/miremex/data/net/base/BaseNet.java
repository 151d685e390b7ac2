/*
 * Each instance posts its NftsRequestParams map as form data through its own NftsHttpClient to the
 * URL that APIUtil builds from getApi(). The reply goes to exactly one of four listener methods:
 * onEmpty for blank or "null" text, onMessage when parsing into clazz throws, onSuccess with the
 * parsed object, or onTimeout when the request fails. onComplete follows each of them. Callers set
 * the params and the listener before getData, and closeListener detaches the listener so that late
 * replies are dropped.
 */
package com.miremex.data.net.base;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.miremex.data.net.inter.OnBeanDataListener;
import com.miremex.library.DebugUtil;
import com.miremex.library.net.APIUtil;
import com.miremex.util.nfts.net.NftsHttpClient;
import com.miremex.util.nfts.net.inter.TextHttpCallBack;

/**
 * 旧接口的请求基类：把 setParams 设置的参数以表单 POST 到 getApi() 对应的接口，
 * 返回的 JSON 对象解析成 T，结果交给 OnBeanDataListener。
 */
public abstract class BaseNet<T> {

    private final String TAG = "BaseNet";

    protected Context mContext;
    private Class<T> clazz;
    private NftsRequestParams params;
    private OnBeanDataListener<T> onBeanDataListener;
    private NftsHttpClient nftsHttpClient = new NftsHttpClient();

    public BaseNet(Context mContext, Class<T> clazz) {
        this.mContext = mContext;
        this.clazz = clazz;
    }

    /**
     * 接口名，例如 "OrderSourceByCarInsert"
     */
    protected abstract String getApi();

    public void setParams(NftsRequestParams params) {
        this.params = params;
    }

    public void setOnBeanDataListener(OnBeanDataListener<T> onBeanDataListener) {
        this.onBeanDataListener = onBeanDataListener;
    }

    /**
     * 页面销毁时调用，之后返回的结果不再回调
     */
    public void closeListener() {
        onBeanDataListener = null;
    }

    public void getData() {
        // The URL is rebuilt on every call, so it reflects the base that APIUtil holds at that
        // moment.
        String url = APIUtil.getApiUtil(mContext).getUrlWithApi(getApi());
        nftsHttpClient.post(url, new RequestParams(params.getMap()), new TextHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                // The listener is copied to a local once, so a closeListener call during the
                // callback cannot null it between the check and the calls below.
                OnBeanDataListener<T> listener = onBeanDataListener;
                if (listener == null) {
                    return;
                }
                // Text that is only "null" with surrounding whitespace counts as empty as well;
                // for example, " null " goes to onEmpty instead of being parsed.
                if (TextUtils.isEmpty(result) || "null".equals(result.trim())) {
                    listener.onEmpty();
                    listener.onComplete();
                    return;
                }
                T t;
                try {
                    t = JSON.parseObject(result, clazz);
                } catch (Exception e) {
                    DebugUtil.e(TAG, getApi() + ":" + e);
                    // 返回的不是 JSON 对象时，把返回内容交给 onMessage
                    listener.onMessage(result);
                    listener.onComplete();
                    return;
                }
                listener.onSuccess(t);
                listener.onComplete();
            }

            @Override
            public void onFailure() {
                OnBeanDataListener<T> listener = onBeanDataListener;
                if (listener != null) {
                    listener.onTimeout();
                    listener.onComplete();
                }
            }
        });
    }
}
