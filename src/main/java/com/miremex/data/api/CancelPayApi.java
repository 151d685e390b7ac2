/*
 * Reports an unfinished payment by form-POSTing the comma-joined order IDs and payType to the
 * versioned cancelPay endpoint, together with the logged-in user's ID and pwd.
 */
package com.miremex.data.api;

import android.text.TextUtils;

import com.miremex.common.util.UserDataUtil;
import com.miremex.data.inter.CancelPayService;
import com.miremex.library.net.Api.BaseApi;
import com.miremex.library.net.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * 支付未完成时，把订单号和支付方式告诉服务端
 */
public class CancelPayApi extends BaseApi {

    private String userId;
    private String pwd;
    private String orderIdList;
    private int payType;

    public CancelPayApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }

    /**
     * 订单号以逗号连接后发送，例如 ["12","13"] 发送 "12,13"
     */
    public void setParam(List<String> orderIdList, int payType) {
        UserDataUtil userDataUtil = UserDataUtil.getInstance(getRxAppCompatActivity());
        this.userId = userDataUtil.getUserID();
        this.pwd = userDataUtil.getAppPwd();
        // The credentials and the joined IDs are read here, so setParam must come before
        // getObservable. TextUtils.join uses each element's toString, and an empty list sends an
        // empty orderIdList.
        this.orderIdList = TextUtils.join(",", orderIdList);
        this.payType = payType;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        CancelPayService service = retrofit.create(CancelPayService.class);
        return service.cancelPay(getApiUrlV2("cancelPay"), userId, pwd, orderIdList, payType);
    }
}
