/*
 * Describes one request that HttpManager runs. A subclass turns the given Retrofit into the
 * request's Observable. The listener and the optional activity travel with it, so HttpManager can
 * deliver results and tie the request to that activity's lifecycle.
 */
package com.miremex.library.net.Api;

import android.content.Context;

import com.miremex.library.net.APIUtil;
import com.miremex.library.net.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * 一个请求：子类在getObservable里用retrofit建好接口并返回请求的Observable，
 * 由HttpManager.doHttpDeal发出，结果交给listener。
 * 用RxAppCompatActivity创建时，请求随该页面销毁而取消。
 */
public abstract class BaseApi {

    private HttpOnNextListener listener;
    private Context context;
    private RxAppCompatActivity rxAppCompatActivity;

    /**
     * The activity also serves as the Context for URL building. Only this constructor sets
     * rxAppCompatActivity; the Context constructor leaves it null, so no lifecycle binding is
     * applied.
     */
    public BaseApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        this(listener, (Context) rxAppCompatActivity);
        this.rxAppCompatActivity = rxAppCompatActivity;
    }

    public BaseApi(HttpOnNextListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    public abstract Observable getObservable(Retrofit retrofit);

    public HttpOnNextListener getListener() {
        return listener;
    }

    public RxAppCompatActivity getRxAppCompatActivity() {
        return rxAppCompatActivity;
    }

    /**
     * 新接口的完整地址
     */
    public String getApiUrlV2(String api) {
        return APIUtil.getApiUtil(context).getUrlWithApiV2(api);
    }
}
