/*
 * Shows a paged list of specials, each drawn by SpecialItemViewHolderV2. The fragment wires its
 * GetSpecialList request object to the base class's refresh and load-more listeners and starts the
 * first refresh when the tab is first shown. Clicks from every holder go through one listener that
 * is set on the adapter. GetSpecialList rebuilds its request parameters before each call, so each
 * request carries the page index the object holds at that moment.
 */
package com.miremex.commodity.home.specialview;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.miremex.commodity.home.adapter.viewholder.SpecialItemViewHolderV2;
import com.miremex.common.adapter.CommonBaseRecyclerAdapter;
import com.miremex.common.base.common.BaseRecyclerViewFragment;
import com.miremex.common.bean.Special.ListRecommendInfo;
import com.miremex.common.bean.Special.Special;
import com.miremex.common.inter.OnSpecialItemClickListener;
import com.miremex.common.util.UIHelper;
import com.miremex.data.net.base.NftsRequestParams;
import com.miremex.util.nfts.net.base.BaseListNet;

import java.util.List;

/**
 * 首页“专场”Tab：专题列表，每个专题一张大图加一排推荐商品，可下拉刷新、上拉加载更多
 */
public class HomeShowZhuanchangFragment extends BaseRecyclerViewFragment<Special, Activity> {

    private SpecialAdapter specialAdapter;
    private GetSpecialList getSpecialList;

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        // Created here because beginRefresh and beginLoadMore both use it, and the two listeners
        // hand its results back to the base list fragment.
        getSpecialList = new GetSpecialList(mContext);
        getSpecialList.setOnRefreshListDataListener(getOnRefreshListDataListener());
        getSpecialList.setOnLoadMoreListDataListener(getOnLoadMoreListDataListener());
    }

    @Override
    protected void onFirstUserVisible() {
        showLoadingBar();
        beginRefresh();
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
    protected CommonBaseRecyclerAdapter<Special> getRecyclerAdapter() {
        // Kept in a field because setAdapterListener attaches the click listener to this same
        // instance, so this method has to run before that one.
        specialAdapter = new SpecialAdapter(mContext, getListDatas());
        specialAdapter.setIsAddFooter(true);
        return specialAdapter;
    }

    @Override
    public void beginRefresh() {
        getSpecialList.refresh();
    }

    @Override
    public void beginLoadMore() {
        getSpecialList.loadMore();
    }

    @Override
    public void setAdapterListener() {
        specialAdapter.setOnSpecialItemClickListener(new OnSpecialItemClickListener() {
            @Override
            public void onItemClick(Special special) {
                // 一级专题下面直接是商品，其他专题下面还有子专题
                if (special.getBtSpecialLevel() == 1) {
                    UIHelper.showTopicCommodityActivity(mContext, special.getStrSpecialName(), special.getiSpecialID());
                } else {
                    UIHelper.showTopicActivity(mContext, special.getStrSpecialName(), special.getiSpecialID());
                }
            }

            @Override
            public void onCommodityClick(ListRecommendInfo listRecommendInfo) {
                // The numeric info id is turned into a string by concatenating it with an empty
                // string.
                UIHelper.showGoodsDetailActivity(mContext, "" + listRecommendInfo.getiInfoID(), 0, "1");
            }

            @Override
            public void onLoadMoreClick() {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when the fragment is destroyed before initViewsAndEvents created the request
        // object.
        if (getSpecialList != null) {
            getSpecialList.closeListener();
        }
    }

    static class SpecialAdapter extends CommonBaseRecyclerAdapter<Special> {

        private OnSpecialItemClickListener onSpecialItemClickListener;

        SpecialAdapter(Context mContext, List<Special> mDatas) {
            super(mContext, mDatas);
        }

        void setOnSpecialItemClickListener(OnSpecialItemClickListener onSpecialItemClickListener) {
            this.onSpecialItemClickListener = onSpecialItemClickListener;
        }

        @Override
        public int getDataSize() {
            return 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateCommonViewHolder(ViewGroup parent, int viewType) {
            return new SpecialItemViewHolderV2(mContext, parent);
        }

        @Override
        public void onBindCommonViewHolder(RecyclerView.ViewHolder holder, int position, Special special) {
            SpecialItemViewHolderV2 specialItemViewHolder = (SpecialItemViewHolderV2) holder;
            specialItemViewHolder.setData(special);
            // Set on every bind, so each holder, new or recycled, uses the listener most recently
            // given to the adapter.
            specialItemViewHolder.setOnSpecialItemClickListener(onSpecialItemClickListener);
        }
    }

    /**
     * 专题列表 SpecialListQueryWithInfo（顶级专题，带推荐商品），分页
     */
    static class GetSpecialList extends BaseListNet<Special> {

        GetSpecialList(Context mContext) {
            super(mContext, Special.class);
        }

        void refresh() {
            // A refresh always restarts from page 1, while loadMore sends whatever pageIndex
            // currently holds.
            pageIndex = 1;
            setParams();
            beginRefresh();
        }

        void loadMore() {
            setParams();
            beginLoadMore();
        }

        private void setParams() {
            // A new parameter set on every call, so no value from the previous request carries
            // over.
            params = new NftsRequestParams();
            params.add("p_iParentSpecialID", 0);
            params.add("p_btSpecialType", 0);
            params.add("p_iPageIndex", pageIndex);
            params.add("p_iPageSize", pageSize);
        }

        @Override
        protected String getApi() {
            return "SpecialListQueryWithInfo";
        }
    }
}
