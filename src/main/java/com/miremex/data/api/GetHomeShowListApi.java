/*
 * Loads one page of the home-page show list. setParam creates the request body for a page number,
 * and getObservable sends that body to the HomePageShowV3 endpoint. The body stays null if
 * setParam was never called.
 */
package com.miremex.data.api;

import com.miremex.common.bean.post.HomeShowPostBean;
import com.miremex.data.inter.GetHomeShowListService;
import com.miremex.library.net.Api.BaseApi;
import com.miremex.library.net.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import retrofit2.Retrofit;

import rx.Observable;

public class GetHomeShowListApi extends BaseApi {


    private HomeShowPostBean homeShowBean;

    public GetHomeShowListApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }

    /**
     * apiVersion is fixed at 3, in step with the V3 endpoint name used below; only pageIndex
     * changes between calls.
     */
    public void setParam(int pageIndex) {
        homeShowBean = new HomeShowPostBean(getRxAppCompatActivity());
        homeShowBean.setPageIndex(pageIndex);
        homeShowBean.setApiVersion(3);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        GetHomeShowListService getHomeShowListService = retrofit.create(GetHomeShowListService.class);
        String url = getApiUrlV2("HomePageShowV3");
        return getHomeShowListService.getHomeShowList(url, homeShowBean);
    }
}
