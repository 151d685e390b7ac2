/*
 * Fetches hot search words by POSTing a BasePostBean built from the hosting activity to the
 * versioned endpoint named by API.GetHotSearch. No setup call is needed before the request.
 */
package com.miremex.data.api;

import com.miremex.common.bean.post.BasePostBean;
import com.miremex.data.API;
import com.miremex.data.inter.GetHotSearchService;
import com.miremex.library.net.Api.BaseApi;
import com.miremex.library.net.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * 首页搜索框的热门搜索词（getHotSearch）
 */
public class GetHotSearchApi extends BaseApi {

    public GetHotSearchApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        GetHotSearchService service = retrofit.create(GetHotSearchService.class);
        // A new BasePostBean is built each time getObservable runs rather than once in the
        // constructor.
        return service.getHotSearch(getApiUrlV2(API.GetHotSearch), new BasePostBean(getRxAppCompatActivity()));
    }
}
