/*
 * Shows the hot-selling commodities for one category URL, fetched page by page through a
 * GetHotCommoditysListByTypeNetData instance whose callback comes from the base fragment's
 * getArrayNetDataCallBackV2. The static factory puts the URL into the arguments bundle.
 * initViewsAndEvents reads it back and creates the loader, so both steps must happen before any
 * load call. The first load runs on first visibility, or during setup when shouldRefesh was set
 * beforehand. Pull-to-refresh and load-more then call the loader directly.
 */
package com.miremex.commodity.home.HotSell;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.miremex.commodity.home.adapter.HotSellAdapter;
import com.miremex.common.adapter.CommonBaseRecyclerAdapter;
import com.miremex.common.base.common.BaseRecyclerViewFragment;
import com.miremex.common.bean.homeshow.HotCommoditysBean;
import com.miremex.common.util.UIHelper;
import com.miremex.data.net.impl.GetHotCommoditysListByTypeNetData;
import com.miremex.library.util.EventUtil;

public class HotSellFragment extends BaseRecyclerViewFragment<HotCommoditysBean, Activity> {

    private HotSellAdapter adapter;
    private GetHotCommoditysListByTypeNetData getHotCommoditysListByTypeNetData;
    private String catUrl;
    /**
     * When this is true before initViewsAndEvents runs, the first load starts during setup instead
     * of waiting for the first-visible callback.
     */
    public boolean shouldRefesh;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The loader is created only in initViewsAndEvents, so it can still be null here if the
        // fragment is destroyed before its views are set up.
        if (getHotCommoditysListByTypeNetData != null) {
            getHotCommoditysListByTypeNetData.closeListener();
        }
    }

    public static HotSellFragment creatHotSellFragmentWithCatUrl(String catUrl) {
        HotSellFragment hotSellFragment = new HotSellFragment();
        Bundle bundle = new Bundle();
        bundle.putString("catUrl", catUrl);
        hotSellFragment.setArguments(bundle);
        return hotSellFragment;
    }

    public boolean isShouldRefesh() {
        return shouldRefesh;
    }

    public void setShouldRefesh(boolean shouldRefesh) {
        this.shouldRefesh = shouldRefesh;
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        getHotCommoditysListByTypeNetData = new GetHotCommoditysListByTypeNetData(mContext);
        getHotCommoditysListByTypeNetData.setArrayNetDataCallBack(getArrayNetDataCallBackV2());
        // Only creatHotSellFragmentWithCatUrl puts this key into the arguments; a fragment built
        // any other way has no arguments bundle to read.
        catUrl = getArguments().getString("catUrl");
        if (shouldRefesh) {
            onFirstUserVisible();
        }
    }

    @Override
    public void onFirstUserVisible() {
        // Loads only when no rows are held yet, so returning to a list that is already filled does
        // not fetch it again.
        if (getListDatas() == null || getListDatas().size() == 0) {
            // A failure to show the loading bar is only printed, so the request below is still
            // sent.
            try {
                showLoadingBar();
            } catch (Exception e) {
                e.printStackTrace();
            }
            getHotCommoditysListByTypeNetData.refreshData(catUrl);
        }
    }

    @Override
    protected void onUserVisible() {
    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mContext);
    }

    @Override
    protected CommonBaseRecyclerAdapter<HotCommoditysBean> getRecyclerAdapter() {
        // Built once and cached, so later calls return the same adapter with the same click
        // listener.
        if (adapter == null) {
            adapter = new HotSellAdapter(mContext, getListDatas());
            adapter.setIsAddFooter(true);
            adapter.setOnItemClickListener(new CommonBaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // The clicked position indexes the fragment's own list. The detail screen gets
                    // the item's id and promotion type, and a click event is logged with the id
                    // and title.
                    HotCommoditysBean hotCommoditysBean = getListDatas().get(position);
                    UIHelper.showGoodsDetailActivity(baseActivity, hotCommoditysBean.getiInfoid(), hotCommoditysBean.getPromotionType(), "16");
                    EventUtil.onCommodityClick(mContext, EventUtil.EventID.HotCommoditysListClick, hotCommoditysBean.getiInfoid(), hotCommoditysBean.getStrInfoTitle());
                }
            });
        }
        return adapter;
    }

    @Override
    public void beginRefresh() {
        getHotCommoditysListByTypeNetData.refreshData(catUrl);
    }

    @Override
    public void beginLoadMore() {
        // Called with no category argument, unlike beginRefresh.
        getHotCommoditysListByTypeNetData.loadMoreData();
    }

    @Override
    public void setAdapterListener() {
    }
}
