/*
 * Posts the user ID and pwd as form fields to the versioned getOrderStatsByUser endpoint to fetch
 * order counts.
 */
package com.miremex.data.api;

import com.miremex.data.inter.GetOrderStatsByUserService;
import com.miremex.library.net.Api.BaseApi;
import com.miremex.library.net.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * 用户各状态的订单数（待付款、进行中）
 */
public class GetOrderStatsByUserApi extends BaseApi {

    private String userId;
    private String pwd;

    public GetOrderStatsByUserApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }

    /**
     * Unlike the Api classes that read UserDataUtil themselves, this one takes both values from
     * the caller. They stay null until this method is called.
     */
    public void setUserIdAndPwd(String userId, String pwd) {
        this.userId = userId;
        this.pwd = pwd;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        GetOrderStatsByUserService service = retrofit.create(GetOrderStatsByUserService.class);
        return service.getOrderStatsByUser(getApiUrlV2("getOrderStatsByUser"), userId, pwd);
    }
}
