/*
 * Loads the FAQ entries of one type through BaseListNet, with getApi naming the endpoint. The type
 * is fixed at construction. refresh resets to page 1, rebuilds params with only that type and
 * starts the request. setArrayNetDataCallBack adapts the base refresh listener so each outcome is
 * forwarded and then followed by onComplete.
 */
package com.miremex.data.net.impl;

import android.content.Context;

import com.miremex.common.bean.usercenter.FaqMessagesModel;
import com.miremex.data.net.base.NftsRequestParams;
import com.miremex.data.net.inter.ArrayNetDataCallBackV2;
import com.miremex.util.nfts.net.base.BaseListNet;
import com.miremex.util.nfts.net.inter.OnRefreshListDataListener;

import java.util.List;

/**
 * 按类型取常见问题列表（type 1：海淘流程）
 */
public class GetFaqMessagesByType extends BaseListNet<FaqMessagesModel> {

    private int type;

    public GetFaqMessagesByType(Context mContext, int type) {
        super(mContext, FaqMessagesModel.class);
        this.type = type;
    }

    /**
     * Only a refresh listener is installed; this class has no load-more path.
     */
    public void setArrayNetDataCallBack(final ArrayNetDataCallBackV2<FaqMessagesModel> callBack) {
        setOnRefreshListDataListener(new OnRefreshListDataListener<FaqMessagesModel>() {
            @Override
            public void onRefreshSuccess(List<FaqMessagesModel> list) {
                // Each branch ends with onComplete, giving callers one hook that runs after
                // success, no-more and timeout alike.
                callBack.onRefreshSuccess(list);
                callBack.onComplete();
            }

            @Override
            public void onRefreshNoMore() {
                callBack.onRefreshNoMore();
                callBack.onComplete();
            }

            @Override
            public void onRefreshTimeout() {
                callBack.onRefreshTimeout();
                callBack.onComplete();
            }
        });
    }

    public void refresh() {
        // Unlike the paged lists, no pageIndex or pageSize parameter is sent; only type goes out.
        pageIndex = 1;
        params = new NftsRequestParams();
        params.add("type", type);
        beginRefresh();
    }

    @Override
    protected String getApi() {
        return "GetFaqMessagesByType";
    }
}
