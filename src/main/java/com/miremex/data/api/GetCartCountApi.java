/*
 * Asks the versioned getBuyCarProductSumQuantity endpoint for the total number of items in the
 * cart, sending the user ID and pwd as form fields.
 */
package com.miremex.data.api;

import android.app.Activity;

import com.miremex.common.util.UserDataUtil;
import com.miremex.data.inter.GetCartCountService;
import com.miremex.library.net.Api.BaseApi;
import com.miremex.library.net.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * 购物车商品总数
 */
public class GetCartCountApi extends BaseApi {

    private String userId;
    private String pwd;

    public GetCartCountApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }

    /**
     * 每次请求前调用，取当前登录用户（未登录时为空）
     */
    public void initUserStatus(Activity activity) {
        // Unlike most Api classes here, this one reads the credentials through the Activity passed
        // in rather than through getRxAppCompatActivity(). Both fields are overwritten on every
        // call, so each request sends whatever UserDataUtil returned at the last call.
        UserDataUtil userDataUtil = UserDataUtil.getInstance(activity);
        userId = userDataUtil.getUserID();
        pwd = userDataUtil.getAppPwd();
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        GetCartCountService service = retrofit.create(GetCartCountService.class);
        return service.getCartCount(getApiUrlV2("getBuyCarProductSumQuantity"), userId, pwd);
    }
}
