/*
 * Shows a single-column list of InfoListModel items, fetched by GetInfoListNoTop with the
 * InfoListParams stored in the fragment arguments. A caller stores the params with
 * setArgumensWithInfoListParams; initViewsAndEvents reads them back, wires the loader to the base
 * class's refresh and load-more listeners, and starts the first refresh. Later refreshes and pages
 * go through beginRefresh and beginLoadMore. Tapping an item opens goods detail with a source type
 * that depends on the hosting activity and the catalogue URL.
 */
package com.miremex.commodity.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.miremex.common.adapter.CommodityLinearAdapter;
import com.miremex.common.adapter.CommonBaseRecyclerAdapter;
import com.miremex.common.base.common.BaseRecyclerViewFragment;
import com.miremex.ui.usercenter.bean.InfoListParams;
import com.miremex.common.util.UIHelper;
import com.miremex.data.net.impl.GetInfoListNoTop;
import com.miremex.library.model.InfoListModel;
import com.miremex.library.util.EventUtil;

public class InfoListFragment extends BaseRecyclerViewFragment<InfoListModel,InfoListActivity> {
    private CommodityLinearAdapter commodityLinearAdapter;
    private GetInfoListNoTop getInfoList;
    private InfoListParams infoListParams;

    /**
     * Must run before the fragment initializes; initViewsAndEvents reads the same "InfoListParams"
     * key, and getArguments() is null if nothing was set.
     */
    public void setArgumensWithInfoListParams(InfoListParams infoListParams) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("InfoListParams", infoListParams);
        this.setArguments(bundle);
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        // The loader and both of its listeners must exist before beginRefresh, which calls
        // getInfoList without a null check.
        getInfoList = new GetInfoListNoTop(baseActivity);
        infoListParams = (InfoListParams) getArguments().getSerializable("InfoListParams");
        getInfoList.setOnRefreshListDataListener(getOnRefreshListDataListener());
        getInfoList.setOnLoadMoreListDataListener(getOnLoadMoreListDataListener());
        beginRefresh();
        showLoadingBar();
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mContext);
    }

    @Override
    protected CommonBaseRecyclerAdapter<InfoListModel> getRecyclerAdapter() {
        commodityLinearAdapter = new CommodityLinearAdapter(getActivity(), getListDatas());
        commodityLinearAdapter.setIsAddFooter(true);
        return commodityLinearAdapter;
    }

    @Override
    public void beginRefresh() {
        getInfoList.refresh(infoListParams);
    }

    @Override
    public void beginLoadMore() {
        getInfoList.loadMore();
    }

    @Override
    public void setAdapterListener() {
        commodityLinearAdapter.setOnItemClickListener(new CommonBaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                InfoListModel infoListModel = getListDatas().get(position);
                String sourceType="2";
                // Example: when hosted by InfoListActivity with a catUrl containing "zixun", the
                // headline click is logged and sourceType becomes "20". Under any other activity,
                // or any other catUrl, sourceType stays "2".
                if (getActivity() instanceof InfoListActivity&&(infoListParams.getCatUrl().contains("toutiao")||infoListParams.getCatUrl().contains("zixun"))) {
                    EventUtil.onCommodityClick(mContext, EventUtil.EventID.HeadLineInfoListClick, infoListModel.getInfoID(), infoListModel.getInfoTitle());
                    sourceType="20";
                }
                UIHelper.showGoodsDetailActivity((Activity) baseActivity, infoListModel.getInfoID(), infoListModel.getPromotionType(),sourceType);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the listener setup in initViewsAndEvents and relies on getInfoList having
        // been created there.
        getInfoList.closeListener();
    }
}
