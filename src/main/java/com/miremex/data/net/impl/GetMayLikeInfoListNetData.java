/*
 * Recommended news list built on BaseListNet; this class supplies only the item type InfoListModel
 * and the endpoint name, and sets no parameters of its own.
 */
package com.miremex.data.net.impl;

import android.content.Context;

import com.miremex.library.model.InfoListModel;
import com.miremex.util.nfts.net.base.BaseListNet;

/**
 * 猜你喜欢的资讯列表
 */
public class GetMayLikeInfoListNetData extends BaseListNet<InfoListModel> {

    public GetMayLikeInfoListNetData(Context mContext) {
        super(mContext, InfoListModel.class);
    }

    @Override
    protected String getApi() {
        return "MayLikeCatInfoListQueryJson_V2";
    }
}
