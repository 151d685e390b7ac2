/*
 * Fetches the payment parameters for a set of orders. It form-POSTs the logged-in user's ID and
 * pwd, the comma-joined order IDs and payType to the versioned orderPay endpoint.
 */
package com.miremex.data.api;

import android.text.TextUtils;

import com.miremex.common.util.UserDataUtil;
import com.miremex.data.inter.GetPayInfoService;
import com.miremex.library.net.Api.BaseApi;
import com.miremex.library.net.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * 取订单的支付信息（交给支付宝/微信/银联的参数）
 */
public class GetPayInfoApi extends BaseApi {

    private String userId;
    private String pwd;
    private String orderIdList;
    private int payType;

    public GetPayInfoApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }

    /**
     * 订单号以逗号连接后发送
     *
     * @param payType 1 支付宝，2 银联，3 微信
     */
    public void setParam(List<String> orderIdList, int payType) {
        // Credentials are read here, so this must run before getObservable. For example, orders
        // ["12","13"] with payType 3 send orderIdList "12,13" and payType 3.
        UserDataUtil userDataUtil = UserDataUtil.getInstance(getRxAppCompatActivity());
        this.userId = userDataUtil.getUserID();
        this.pwd = userDataUtil.getAppPwd();
        this.orderIdList = TextUtils.join(",", orderIdList);
        this.payType = payType;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        GetPayInfoService service = retrofit.create(GetPayInfoService.class);
        return service.getPayInfo(getApiUrlV2("orderPay"), userId, pwd, orderIdList, payType);
    }
}
