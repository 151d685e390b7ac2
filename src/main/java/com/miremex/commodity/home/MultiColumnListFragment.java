/*
 * Shows a two-column grid of InfoListModel items for the InfoListParams stored in the fragment
 * arguments. initViewsAndEvents creates exactly one loader and wires it to the base class's
 * refresh and load-more listeners. It picks GetInfoListWithCountry when the params carry a country
 * that is neither null nor "0", and GetInfoListNoTop otherwise. beginRefresh, beginLoadMore and
 * onDestroy each act on whichever loader is non-null, so they do nothing before initialization.
 * Clicking a grid item opens goods detail with source type "2".
 */
package com.miremex.commodity.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.miremex.common.adapter.CommodityGridAdapter;
import com.miremex.common.adapter.CommonBaseRecyclerAdapter;
import com.miremex.common.base.common.BaseRecyclerViewFragment;
import com.miremex.ui.usercenter.bean.InfoListParams;
import com.miremex.common.inter.OnCommodityClickListener;
import com.miremex.common.util.UIHelper;
import com.miremex.data.net.impl.GetInfoListNoTop;
import com.miremex.data.net.impl.GetInfoListWithCountry;
import com.miremex.library.model.InfoListModel;

public class MultiColumnListFragment extends BaseRecyclerViewFragment<InfoListModel, InfoListActivity> {

    private CommodityGridAdapter commodityGridAdapter;
    private GetInfoListNoTop getInfoList;
    private GetInfoListWithCountry getInfoListWithCountry;
    private InfoListParams infoListParams;


    /**
     * Must run before the fragment initializes; initViewsAndEvents reads the same "InfoListParams"
     * key back out.
     */
    public void setArgumensWithInfoListParams(InfoListParams infoListParams) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("InfoListParams", infoListParams);
        this.setArguments(bundle);
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        infoListParams = (InfoListParams) getArguments().getSerializable("InfoListParams");
        // Example: a null country or "0" selects GetInfoListNoTop; any other country string
        // selects GetInfoListWithCountry. The other field stays null.
        if (infoListParams.getCountry() != null && !"0".equals(infoListParams.getCountry())) {
            getInfoListWithCountry = new GetInfoListWithCountry(baseActivity);
            getInfoListWithCountry.setOnRefreshListDataListener(getOnRefreshListDataListener());
            getInfoListWithCountry.setOnLoadMoreListDataListener(getOnLoadMoreListDataListener());
        } else {
            getInfoList = new GetInfoListNoTop(baseActivity);
            getInfoList.setOnRefreshListDataListener(getOnRefreshListDataListener());
            getInfoList.setOnLoadMoreListDataListener(getOnLoadMoreListDataListener());
        }
        beginRefresh();
        showLoadingBar();
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Two items per row.
        return new GridLayoutManager(mContext, 2);
    }

    @Override
    protected CommonBaseRecyclerAdapter<InfoListModel> getRecyclerAdapter() {
        commodityGridAdapter = new CommodityGridAdapter(getActivity(), getListDatas());
        commodityGridAdapter.setIsAddFooter(true);
        return commodityGridAdapter;
    }

    @Override
    public void beginRefresh() {
        // At most one loader is ever created, so the null checks route the call to that loader.
        // Before initViewsAndEvents runs, the call is a no-op.
        if (getInfoList != null)
            getInfoList.refresh(infoListParams);
        else if (getInfoListWithCountry != null)
            getInfoListWithCountry.refresh(infoListParams);
    }

    @Override
    public void beginLoadMore() {
        if (getInfoList != null)
            getInfoList.loadMore();
        else if (getInfoListWithCountry != null)
            getInfoListWithCountry.loadMore();
    }

    @Override
    public void setAdapterListener() {
        commodityGridAdapter.setOnCommodityClickListener(new OnCommodityClickListener() {
            @Override
            public void onClick(Object o) {
                // The adapter is built over getListDatas, so the clicked object is cast back to
                // InfoListModel.
                InfoListModel infoListModel = (InfoListModel) o;
                UIHelper.showGoodsDetailActivity((Activity) baseActivity, infoListModel.getInfoID(), infoListModel.getPromotionType(),"2");
            }
        });
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the loader that initViewsAndEvents created has its listener closed.
        if (getInfoList != null)
            getInfoList.closeListener();
        if (getInfoListWithCountry!=null)
            getInfoListWithCountry.closeListener();
    }
}
