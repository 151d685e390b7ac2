/*
 * Pages through the info list. Before each request it rebuilds the whole form from the saved
 * filter and the current page, and it leaves the sending and page counting to BaseListNet. refresh
 * must be called before loadMode, because loadMode reads the filter that refresh saved.
 */
package com.miremex.util.nfts.net;

import android.content.Context;

import com.miremex.data.net.base.NftsRequestParams;
import com.miremex.library.model.InfoListModel;
import com.miremex.ui.usercenter.bean.InfoListParams;
import com.miremex.util.nfts.net.base.BaseListNet;

/**
 * 资讯列表（GetInfoListWithHomeshowAndIstop_exceptMallUrlJson），筛选条件来自 InfoListParams。
 * refresh 记下筛选条件，之后 loadMode 用同样的条件取下一页。
 */
public class GetInfoList extends BaseListNet<InfoListModel> {

    private InfoListParams infoListParams;

    public GetInfoList(Context mContext) {
        super(mContext, InfoListModel.class);
    }

    public void refresh(InfoListParams infoListParams) {
        this.infoListParams = infoListParams;
        // Starts again at page 1. BaseListNet moves pageIndex on only after a non-empty page
        // arrives.
        pageIndex = 1;
        setParams();
        beginRefresh();
    }

    /**
     * 加载下一页（调用方沿用了 loadMode 这个名字）
     */
    public void loadMode() {
        setParams();
        beginLoadMore();
    }

    private void setParams() {
        // Builds a new params object every time, because pageIndex is copied in when the form is
        // built and would otherwise stay at the old page.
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
        return "GetInfoListWithHomeshowAndIstop_exceptMallUrlJson";
    }
}
