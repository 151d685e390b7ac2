/*
 * Shows the newest commodity list in a vertical list, leaving refresh and paging to
 * BaseRecyclerViewFragment. GetInfoListNoTop fetches the pages for channel 0 and reports them to
 * the base class's refresh and load-more listeners. The first visit starts loading, and a tap
 * opens the goods detail and logs a click event.
 */
package com.miremex.commodity.home;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.miremex.common.MainActivity;
import com.miremex.common.adapter.CommodityLinearAdapter;
import com.miremex.common.adapter.CommonBaseRecyclerAdapter;
import com.miremex.common.base.common.BaseRecyclerViewFragment;
import com.miremex.ui.usercenter.bean.InfoListParams;
import com.miremex.common.util.UIHelper;
import com.miremex.data.net.impl.GetInfoListNoTop;
import com.miremex.library.model.InfoListModel;
import com.miremex.library.util.EventUtil;

public class HomeShowListViewFragmentV2 extends BaseRecyclerViewFragment<InfoListModel,
        MainActivity> {

    private CommodityLinearAdapter commodityLinearAdapter;
    private GetInfoListNoTop getInfoList;
    private InfoListParams infoListParams;

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    protected CommonBaseRecyclerAdapter<InfoListModel> getRecyclerAdapter() {
        commodityLinearAdapter = new CommodityLinearAdapter(getActivity(), getListDatas());
        // Adds a footer row to the adapter.
        commodityLinearAdapter.setIsAddFooter(true);
        return commodityLinearAdapter;
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        getInfoList = new GetInfoListNoTop(getActivity());
        // Channel 0 parameters, reused on every refresh.
        infoListParams = InfoListParams.creatWithChanelID(0);
        // Routes results into the base class, which updates getListDatas and the adapter.
        getInfoList.setOnRefreshListDataListener(getOnRefreshListDataListener());
        getInfoList.setOnLoadMoreListDataListener(getOnLoadMoreListDataListener());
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
                // The position indexes the base class's shared list, which is also the adapter's
                // data.
                InfoListModel infoListModel = getListDatas().get(position);
                UIHelper.showGoodsDetailActivity((Activity) baseActivity, infoListModel.getInfoID(), infoListModel.getPromotionType(), "2");
                EventUtil.onCommodityClick(mContext, EventUtil.EventID.NewestCommodityClick, infoListModel.getInfoID(), infoListModel.getInfoTitle());
            }
        });
    }

    @Override
    protected void onFirstUserVisible() {
        // Loading starts only on the first visit; later visits keep the current list.
        beginRefresh();
        showLoadingBar();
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
        // Detaches the loader's listeners when the fragment is destroyed.
        getInfoList.closeListener();
    }

}
