/*
 * Fetches the hot-selling goods of one category page by page through BaseListNet. refreshData
 * stores the category, resets pageIndex to 1 and starts a refresh. loadMoreData rebuilds params
 * from the stored category and the current pageIndex, then starts a load-more.
 * setArrayNetDataCallBack wires both the refresh and load-more listeners to one
 * ArrayNetDataCallBackV2, ending each outcome with onComplete.
 */
package com.miremex.data.net.impl;

import android.content.Context;

import com.miremex.common.bean.homeshow.HotCommoditysBean;
import com.miremex.data.net.base.NftsRequestParams;
import com.miremex.data.net.inter.ArrayNetDataCallBackV2;
import com.miremex.util.nfts.net.base.BaseListNet;
import com.miremex.util.nfts.net.inter.OnLoadMoreListDataListener;
import com.miremex.util.nfts.net.inter.OnRefreshListDataListener;

import java.util.List;

/**
 * 某个分类的热卖商品榜，分页。refreshData 记下分类，之后 loadMoreData 取同一分类的下一页。
 */
public class GetHotCommoditysListByTypeNetData extends BaseListNet<HotCommoditysBean> {

    /**
     * Kept between calls so loadMoreData queries the same category as the last refresh; it stays
     * null until refreshData runs.
     */
    private String type;

    public GetHotCommoditysListByTypeNetData(Context mContext) {
        super(mContext, HotCommoditysBean.class);
    }

    public void setArrayNetDataCallBack(final ArrayNetDataCallBackV2<HotCommoditysBean> callBack) {
        setOnRefreshListDataListener(new OnRefreshListDataListener<HotCommoditysBean>() {
            @Override
            public void onRefreshSuccess(List<HotCommoditysBean> list) {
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
        // Load-more results go to the separate onLoadMore methods so the caller can append instead
        // of replace.
        setOnLoadMoreListDataListener(new OnLoadMoreListDataListener<HotCommoditysBean>() {
            @Override
            public void onLoadMoreSuccess(List<HotCommoditysBean> list) {
                callBack.onLoadMoreSuccess(list);
                callBack.onComplete();
            }

            @Override
            public void onLoadMoreNoMore() {
                callBack.onLoadMoreNoMore();
                callBack.onComplete();
            }

            @Override
            public void onLoadMoreTimeout() {
                callBack.onLoadMoreTimeout();
                callBack.onComplete();
            }
        });
    }

    /**
     * @param type 分类的 catUrl
     */
    public void refreshData(String type) {
        // Stored before setParams, which reads the field rather than the argument.
        this.type = type;
        pageIndex = 1;
        setParams();
        beginRefresh();
    }

    public void loadMoreData() {
        // pageIndex is not changed here; whatever value BaseListNet holds at this point is sent.
        setParams();
        beginLoadMore();
    }

    /**
     * Builds a fresh params object each time so nothing from an earlier request carries into the
     * next one.
     */
    private void setParams() {
        params = new NftsRequestParams();
        params.add("type", type);
        params.add("pageIndex", pageIndex);
        params.add("pageSize", pageSize);
    }

    @Override
    protected String getApi() {
        return "GetAppHotCommoditysListByType";
    }
}
