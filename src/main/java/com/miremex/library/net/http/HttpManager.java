/*
 * Runs BaseApi requests. Each call builds a Retrofit over one shared OkHttpClient and asks the api
 * for its Observable. It subscribes on the io scheduler and passes onNext, onError and onComplete
 * to the api's listener on the main thread. A map from each api to its live Subscription lets a
 * repeated call or cancel unsubscribe the earlier request.
 */
package com.miremex.library.net.http;

import android.content.Context;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.miremex.library.net.APIUtil;
import com.miremex.library.net.Api.BaseApi;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 发出BaseApi的请求：在io线程请求，用fastjson把返回解析成接口声明的类型，在主线程回调listener
 */
public class HttpManager {

    private static HttpManager httpManager;
    private Context context;
    private OkHttpClient okHttpClient;
    /**
     * Keyed by the BaseApi object. An entry is added after subscribe and removed on error, on
     * completion or by cancel.
     */
    private HashMap<BaseApi, Subscription> subscriptionMap = new HashMap<>();

    private HttpManager(Context context) {
        this.context = context;
        // Connect, read and write each time out after 10 seconds, and every request shares this
        // client.
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
    }

    public static HttpManager getInstance(Context context) {
        if (httpManager == null) {
            // Stores the application context so the singleton does not keep the activity that
            // first asked for it.
            httpManager = new HttpManager(context.getApplicationContext());
        }
        return httpManager;
    }

    /**
     * 同一个api上一次的请求还没结束时先取消它
     */
    @SuppressWarnings("unchecked")
    public void doHttpDeal(final BaseApi api) {
        cancel(api);
        // 各接口都用完整的@Url，baseUrl只是Retrofit的必填项
        Retrofit retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(Retrofit2ConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(APIUtil.getApiUtil(context).getUrlWithApiV2(""))
                .build();
        Observable observable = api.getObservable(retrofit)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // Only an api created with an activity is bound. bindToLifecycle ends the stream at the
        // activity's matching lifecycle event, so results stop reaching the listener once the page
        // goes away.
        if (api.getRxAppCompatActivity() != null) {
            observable = observable.compose(api.getRxAppCompatActivity().bindToLifecycle());
        }
        Subscription subscription = observable.subscribe(new Subscriber() {
            @Override
            public void onNext(Object o) {
                api.getListener().onNext(o);
            }

            @Override
            public void onError(Throwable e) {
                subscriptionMap.remove(api);
                api.getListener().onError(e);
            }

            @Override
            public void onCompleted() {
                subscriptionMap.remove(api);
                api.getListener().onComplete();
            }
        });
        // Recorded after subscribing, so that cancel or the next doHttpDeal for this api can
        // unsubscribe it.
        subscriptionMap.put(api, subscription);
    }

    /**
     * 取消请求，之后不再有回调
     */
    public void cancel(BaseApi api) {
        Subscription subscription = subscriptionMap.remove(api);
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
