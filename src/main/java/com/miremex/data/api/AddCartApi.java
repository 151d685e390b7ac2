/*
 * Sends an add-to-cart request as a form POST to the versioned addBuyCar endpoint. The user ID and
 * pwd are taken from UserDataUtil when setData runs.
 */
package com.miremex.data.api;

import com.miremex.common.util.UserDataUtil;
import com.miremex.data.inter.AddCartService;
import com.miremex.library.net.Api.BaseApi;
import com.miremex.library.net.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * 加入购物车，以当前登录用户提交
 */
public class AddCartApi extends BaseApi {

    private String userId;
    private String pwd;
    private String skuId;
    private int count;
    private String price;

    public AddCartApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }

    public void setData(String skuId, int count, String price) {
        // Credentials are read here, not in getObservable, so setData must run before the request
        // is built. A later change of login is not seen until setData runs again.
        UserDataUtil userDataUtil = UserDataUtil.getInstance(getRxAppCompatActivity());
        this.userId = userDataUtil.getUserID();
        this.pwd = userDataUtil.getAppPwd();
        this.skuId = skuId;
        this.count = count;
        this.price = price;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        AddCartService service = retrofit.create(AddCartService.class);
        return service.addCart(getApiUrlV2("addBuyCar"), userId, pwd, skuId, count, price);
    }
}
