/*
 * Loads checkout details for a set of orders by form-POSTing the user's ID and pwd and the
 * comma-joined order IDs to the versioned payMessage endpoint. Unlike GetPayInfoApi and
 * CancelPayApi, it sends no payType.
 */
package com.miremex.data.api;

import android.text.TextUtils;

import com.miremex.common.util.UserDataUtil;
import com.miremex.data.inter.GetPayMessageService;
import com.miremex.library.net.Api.BaseApi;
import com.miremex.library.net.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * 收银台信息：应付金额、提示和可用的支付方式。返回 201 表示订单已不需要支付。
 */
public class GetPayMessageApi extends BaseApi {

    private String userId;
    private String pwd;
    private String orderIdList;

    public GetPayMessageApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }

    /**
     * 订单号以逗号连接后发送
     */
    public void setParam(List<String> orderIdList) {
        // The credentials and the joined IDs are captured together, so this must run before
        // getObservable. An empty list sends an empty orderIdList.
        UserDataUtil userDataUtil = UserDataUtil.getInstance(getRxAppCompatActivity());
        this.userId = userDataUtil.getUserID();
        this.pwd = userDataUtil.getAppPwd();
        this.orderIdList = TextUtils.join(",", orderIdList);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        GetPayMessageService service = retrofit.create(GetPayMessageService.class);
        return service.getPayMessage(getApiUrlV2("payMessage"), userId, pwd, orderIdList);
    }
}
