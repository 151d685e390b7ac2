/*
 * Asks the server to check a user's status against one goods item before an order is placed. It
 * sends the two ids stored by setData to the checkUserGoodsStatus endpoint.
 */
package com.miremex.data.api;

import com.miremex.data.inter.CheckUserGoodsStatusService;
import com.miremex.library.net.Api.BaseApi;
import com.miremex.library.net.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * 验证下单用户状态
 */
public class CheckUserGoodsStatusApi extends BaseApi {

    private String infoId;
    private String userId;

    public CheckUserGoodsStatusApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }


    /**
     * Must be called before getObservable, since both fields stay null until then.
     */
    public void setData(String infoId, String userId) {
        this.infoId = infoId;
        this.userId = userId;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        CheckUserGoodsStatusService checkUserGoodsStatusService = retrofit.create(CheckUserGoodsStatusService.class);
        // The service takes userId before infoId, the reverse of the order in setData.
        return checkUserGoodsStatusService.checkUserGoodsStatus(getApiUrlV2("checkUserGoodsStatus"),
                userId, infoId);
    }
}
