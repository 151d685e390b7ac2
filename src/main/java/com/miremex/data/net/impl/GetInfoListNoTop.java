/*
 * Pages through the news list without pinned items, driven by the filters in an InfoListParams.
 * refresh stores the filters, resets pageIndex to 1 and starts a refresh. loadMore reuses the
 * stored filters with the current page. setParams is protected so subclasses can add parameters
 * after the shared set.
 */
package com.miremex.data.net.impl;

import android.content.Context;

import com.miremex.data.net.base.NftsRequestParams;
import com.miremex.library.model.InfoListModel;
import com.miremex.ui.usercenter.bean.InfoListParams;
import com.miremex.util.nfts.net.base.BaseListNet;

/**
 * 资讯列表（不含置顶资讯），筛选条件来自 InfoListParams。
 * refresh 记下筛选条件，之后 loadMore 用同样的条件取下一页。
 */
public class GetInfoListNoTop extends BaseListNet<InfoListModel> {

    /**
     * Protected so subclasses read the same filters in their own setParams; calling loadMore
     * before any refresh leaves it null, and setParams then throws NullPointerException.
     */
    protected InfoListParams infoListParams;

    public GetInfoListNoTop(Context mContext) {
        super(mContext, InfoListModel.class);
    }

    public void refresh(InfoListParams infoListParams) {
        this.infoListParams = infoListParams;
        // Reset before setParams so the first request asks for page 1.
        pageIndex = 1;
        setParams();
        beginRefresh();
    }

    public void loadMore() {
        setParams();
        beginLoadMore();
    }

    /**
     * Rebuilt on every call; all ten filter fields plus pageIndex and pageSize are sent, whatever
     * their values.
     */
    protected void setParams() {
        params = new NftsRequestParams();
        params.add("pageIndex", pageIndex);
        params.add("pageSize", pageSize);
        params.add("infoType", infoListParams.getInfoType());
        params.add("homeShow", infoListParams.getHomeShow());
        params.add("isTop", infoListParams.getIsTop());
        params.add("catUrl", infoListParams.getCatUrl());
        params.add("tagUrl", infoListParams.getTagUrl());
        params.add("brightUrl", infoListParams.getBrightUrl());
        params.add("keyWord", infoListParams.getKeyWord());
        params.add("mallUrl", infoListParams.getMallUrl());
        params.add("exceptMallUrl", infoListParams.getExceptMallUrl());
        params.add("infoNation", infoListParams.getInfoNation());
    }

    @Override
    protected String getApi() {
        return "GetInfoListWithHomeshowAndIstop_exceptMallUrlJsonNoTop";
    }
}
