/*
 * Confirms receipt of one order by form-POSTing the user's ID, pwd and the order ID to the
 * versioned ReceiptOrderNew endpoint.
 */
package com.miremex.data.api;

import com.miremex.common.util.UserDataUtil;
import com.miremex.data.inter.ReceiptOrderService;
import com.miremex.library.net.Api.BaseApi;
import com.miremex.library.net.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * 确认收货
 */
public class ReceiptOrderApi extends BaseApi {

    private String userId;
    private String pwd;
    private String orderId;

    public ReceiptOrderApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }

    public void setOrderId(String orderId) {
        // Besides the order ID, setOrderId also reads the current user's ID and pwd from
        // UserDataUtil. It must be called before getObservable, and again after the logged-in user
        // changes.
        UserDataUtil userDataUtil = UserDataUtil.getInstance(getRxAppCompatActivity());
        this.userId = userDataUtil.getUserID();
        this.pwd = userDataUtil.getAppPwd();
        this.orderId = orderId;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        ReceiptOrderService service = retrofit.create(ReceiptOrderService.class);
        return service.receiptOrder(getApiUrlV2("ReceiptOrderNew"), userId, pwd, orderId);
    }
}
