/*
 * Loads one item's detail as InfoDetailModelV32 through BaseNet. getData(infoId) puts the id into
 * a fresh parameter set, installs it with setParams and only then calls the base getData, so the
 * request carries this id.
 */
package com.miremex.data.net.impl;

import android.content.Context;

import com.miremex.common.bean.infodetail.InfoDetailModelV32;
import com.miremex.data.net.base.BaseNet;
import com.miremex.data.net.base.NftsRequestParams;

/**
 * 商品详情（旧版详情页），结果通过 setOnBeanDataListener 设置的监听返回
 */
public class GetNewInfoDetialNetData extends BaseNet<InfoDetailModelV32> {

    public GetNewInfoDetialNetData(Context mContext) {
        super(mContext, InfoDetailModelV32.class);
    }

    public void getData(String infoId) {
        NftsRequestParams params = new NftsRequestParams();
        params.add("infoId", infoId);
        setParams(params);
        getData();
    }

    @Override
    protected String getApi() {
        return "GetNewInfoDetial";
    }
}
