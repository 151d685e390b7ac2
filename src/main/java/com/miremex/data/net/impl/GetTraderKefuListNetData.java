/*
 * Loads a trader's customer-service contacts as ConsultBean through BaseNet. getData(traderID)
 * puts the id into a fresh parameter set, installs it with setParams and only then calls the base
 * getData, so the request carries this id.
 */
package com.miremex.data.net.impl;

import android.content.Context;

import com.miremex.common.bean.kefu.ConsultBean;
import com.miremex.data.net.base.BaseNet;
import com.miremex.data.net.base.NftsRequestParams;

/**
 * 商家的在线客服列表（微信、QQ、电话），结果通过 setOnBeanDataListener 设置的监听返回
 */
public class GetTraderKefuListNetData extends BaseNet<ConsultBean> {

    public GetTraderKefuListNetData(Context mContext) {
        super(mContext, ConsultBean.class);
    }

    public void getData(int traderID) {
        NftsRequestParams params = new NftsRequestParams();
        params.add("traderID", traderID);
        setParams(params);
        getData();
    }

    @Override
    protected String getApi() {
        return "GetTraderKefuListJson";
    }
}
