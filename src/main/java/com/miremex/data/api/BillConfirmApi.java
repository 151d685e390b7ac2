/*
 * Builds the order-confirmation request for items taken from the shopping cart and returns it as
 * an Observable through Retrofit. One of the three setters must run before getObservable, because
 * each one creates or replaces the single BillConfirmBean that is sent, and the last call wins.
 * getParam returns that same instance.
 */
package com.miremex.data.api;

import com.alibaba.fastjson.JSON;
import com.miremex.common.bean.post.BillConfirmBean;
import com.miremex.common.bean.post.BillSkuBean;
import com.miremex.data.inter.BillConfirmService;
import com.miremex.library.net.Api.BaseApi;
import com.miremex.library.net.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

import retrofit2.Retrofit;

import rx.Observable;

public class BillConfirmApi extends BaseApi {


    /**
     * Request body shared by the setters and getObservable; null until a setter runs.
     */
    private BillConfirmBean billConfirmBean;

    public BillConfirmApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }

    /**
     * addressId and isRefresh stay at whatever the BillConfirmBean constructor leaves them.
     */
    public void setSkuList(List<BillSkuBean> billSkuBeanList) {
        billConfirmBean = new BillConfirmBean(getRxAppCompatActivity());
        billConfirmBean.setGroupRequestModelList(billSkuBeanList);
    }

    /**
     * Parses a JSON array into BillSkuBean items with fastjson, then sets address "0" and
     * isRefresh 0.
     */
    public void setSkuListJson(String json) {
        List<BillSkuBean> billSkuBeanList = JSON.parseArray(json, BillSkuBean.class);
        billConfirmBean = new BillConfirmBean(getRxAppCompatActivity());
        billConfirmBean.setGroupRequestModelList(billSkuBeanList);
        billConfirmBean.setAddressId("0");
        billConfirmBean.setIsRefresh(0);
    }

    /**
     * Sets isRefresh to 1 on the bean it is given, so the bean must not be null.
     */
    public void setBillConfirmBean(BillConfirmBean billConfirmBean) {
        this.billConfirmBean = billConfirmBean;
        this.billConfirmBean.setIsRefresh(1);
    }

    public BillConfirmBean getParam() {
        return billConfirmBean;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {

        String url = getApiUrlV2("commitOrderByBuyCarProduct");
        BillConfirmService billConfirmService = retrofit.create(BillConfirmService.class);
        return billConfirmService.billConfirm(url, billConfirmBean);
    }
}
