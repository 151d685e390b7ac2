/*
 * Lists the order reviews of one info item, page by page. A factory stores the info id in the
 * arguments, and initViewsAndEvents reads it and wires a GetOrderCommodityReviewList to the base
 * class's refresh and load-more listeners. The first refresh runs when the fragment first becomes
 * visible. Unlike GetInfoReviewList, only the info id is sent, with no url.
 */
package com.miremex.commodity.infodetail;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.miremex.commodity.infodetail.adapter.OrderCommentAdapter;
import com.miremex.common.adapter.CommonBaseRecyclerAdapter;
import com.miremex.common.base.common.BaseRecyclerViewFragment;
import com.miremex.common.bean.goodsdetail.CommentItemBean;
import com.miremex.data.net.base.NftsRequestParams;
import com.miremex.util.nfts.net.base.BaseListNet;

/**
 * 评论中心的“商品评价”：买过这件商品的用户在订单里写的评价，分页。
 * 参数用 creatOrderCommodityReviewFragment 放进 arguments（infoid）。
 */
public class OrderCommodityReviewFragment extends BaseRecyclerViewFragment<CommentItemBean, Activity> {

    private OrderCommentAdapter orderCommentAdapter;
    private GetOrderCommodityReviewList getOrderCommodityReviewList;
    private String infoID;

    /**
     * Use this instead of the constructor, because initViewsAndEvents reads getArguments without a
     * null check.
     */
    public static OrderCommodityReviewFragment creatOrderCommodityReviewFragment(String infoID) {
        OrderCommodityReviewFragment fragment = new OrderCommodityReviewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("infoid", infoID);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        // Uses the same key the factory stored. A missing key gives null, which refresh then
        // stores as the id.
        infoID = getArguments().getString("infoid");
        getOrderCommodityReviewList = new GetOrderCommodityReviewList(mContext);
        getOrderCommodityReviewList.setOnRefreshListDataListener(getOnRefreshListDataListener());
        getOrderCommodityReviewList.setOnLoadMoreListDataListener(getOnLoadMoreListDataListener());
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
    protected CommonBaseRecyclerAdapter<CommentItemBean> getRecyclerAdapter() {
        // Built on the base fragment's data list, with its footer row turned on.
        orderCommentAdapter = new OrderCommentAdapter(mContext, getListDatas());
        orderCommentAdapter.setIsAddFooter(true);
        return orderCommentAdapter;
    }

    @Override
    public void beginRefresh() {
        // The request object keeps this id, and loadMore reuses it.
        getOrderCommodityReviewList.refresh(infoID);
    }

    @Override
    public void beginLoadMore() {
        getOrderCommodityReviewList.loadMore();
    }

    @Override
    public void setAdapterListener() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when the fragment is destroyed before initViewsAndEvents ran.
        if (getOrderCommodityReviewList != null) {
            getOrderCommodityReviewList.closeListener();
        }
    }

    /**
     * 商品的订单评价列表 OrdersCommodityReviewForInfo，分页
     */
    static class GetOrderCommodityReviewList extends BaseListNet<CommentItemBean> {

        private String infoID;

        GetOrderCommodityReviewList(Context mContext) {
            super(mContext, CommentItemBean.class);
        }

        void refresh(String infoID) {
            this.infoID = infoID;
            // Each refresh starts over at page 1.
            pageIndex = 1;
            setParams();
            beginRefresh();
        }

        void loadMore() {
            setParams();
            beginLoadMore();
        }

        private void setParams() {
            // New parameters on every call, so loadMore sends the current pageIndex together with
            // the stored id.
            params = new NftsRequestParams();
            params.add("infoId", infoID);
            params.add("pageIndex", pageIndex);
            params.add("pageSize", pageSize);
        }

        @Override
        protected String getApi() {
            return "OrdersCommodityReviewForInfo";
        }
    }
}
