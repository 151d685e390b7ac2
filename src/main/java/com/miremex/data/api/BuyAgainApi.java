/*
 * Posts the order ID and operationType as form fields to the versioned buyAgain endpoint, together
 * with the user ID and pwd read from UserDataUtil.
 */
package com.miremex.data.api;

import com.miremex.common.util.UserDataUtil;
import com.miremex.data.inter.BuyAgainService;
import com.miremex.library.net.Api.BaseApi;
import com.miremex.library.net.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * 再次购买：把订单里的商品重新加入购物车。
 * 返回 200 全部加入，300 部分加入，202 有失效商品需要用户确认（确认后以 operationType 1 再请求一次）。
 */
public class BuyAgainApi extends BaseApi {

    private String userId;
    private String pwd;
    private String orderId;
    private int operationType;

    public BuyAgainApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }

    /**
     * @param operationType 0 第一次请求，1 用户确认忽略失效商品后再请求
     */
    public void setParam(String orderId, int operationType) {
        // Must be called before the request is built. For the confirmed retry, call it again with
        // operationType 1; that call also reads the credentials again, so the retry carries the
        // current login.
        UserDataUtil userDataUtil = UserDataUtil.getInstance(getRxAppCompatActivity());
        this.userId = userDataUtil.getUserID();
        this.pwd = userDataUtil.getAppPwd();
        this.orderId = orderId;
        this.operationType = operationType;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        BuyAgainService service = retrofit.create(BuyAgainService.class);
        return service.buyAgain(getApiUrlV2("buyAgain"), userId, pwd, orderId, operationType);
    }
}
