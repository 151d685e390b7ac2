/*
 * Submits a prepared BillConfirmBean to the commitOrderInfo endpoint as an Observable. setParam
 * keeps the reference it is given and getParam returns that same reference, so changes made
 * through it before getObservable runs go into the request.
 */
package com.miremex.data.api;

import com.miremex.common.bean.post.BillConfirmBean;
import com.miremex.data.inter.CommitOrderInfoService;
import com.miremex.library.net.Api.BaseApi;
import com.miremex.library.net.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import retrofit2.Retrofit;

import rx.Observable;

public class CommitOrderInfoApi extends BaseApi {

    private BillConfirmBean billConfirmBean;

    public CommitOrderInfoApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }

    /**
     * No check is made, so a null bean is passed to the service as is.
     */
    public void setParam(BillConfirmBean bean){
        this.billConfirmBean = bean;
    }

    public BillConfirmBean getParam() {
        return billConfirmBean;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        CommitOrderInfoService service = retrofit.create(CommitOrderInfoService.class);

        return service.commitOrderInfo(getApiUrlV2("commitOrderInfo"),billConfirmBean);
    }
}
