/*
 * Same paged news list as its parent, sent to a different endpoint with one extra country filter.
 */
package com.miremex.data.net.impl;

import android.content.Context;

/**
 * 按资讯来源国家筛选的资讯列表，参数同 GetInfoListNoTop，另加 country
 */
public class GetInfoListWithCountry extends GetInfoListNoTop {

    public GetInfoListWithCountry(Context mContext) {
        super(mContext);
    }

    @Override
    protected void setParams() {
        // The parent builds the shared parameters first; country is then added to that same
        // object.
        super.setParams();
        params.add("country", infoListParams.getCountry());
    }

    @Override
    protected String getApi() {
        return "GetInfoListWithCountry";
    }
}
