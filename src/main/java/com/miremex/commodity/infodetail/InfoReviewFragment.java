/*
 * Lists the comments of one info item, page by page. The factory puts the info id and url into the
 * arguments. initViewsAndEvents reads them back and wires a GetInfoReviewList to the base class's
 * refresh and load-more listeners, and the first refresh runs when the fragment first becomes
 * visible. GetInfoReviewList keeps the id and url from its last refresh, so load-more requests
 * send the same ones.
 */
package com.miremex.commodity.infodetail;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.miremex.commodity.infodetail.adapter.InfoCommentAdapter;
import com.miremex.common.adapter.CommonBaseRecyclerAdapter;
import com.miremex.common.base.common.BaseRecyclerViewFragment;
import com.miremex.common.bean.goodsdetail.CommentItemBean;
import com.miremex.data.net.base.NftsRequestParams;
import com.miremex.util.nfts.net.base.BaseListNet;

/**
 * 评论中心的“讨论区”：一个商品的全部评论，分页。
 * 参数用 creatInfoReviewFragment 放进 arguments（infoid、infourl）。
 */
public class InfoReviewFragment extends BaseRecyclerViewFragment<CommentItemBean, Activity> {

    private InfoCommentAdapter infoCommentAdapter;
    private GetInfoReviewList getInfoReviewList;
    private String infoID;
    private String infoUrl;

    /**
     * Use this instead of the constructor, because initViewsAndEvents calls getArguments without a
     * null check.
     */
    public static InfoReviewFragment creatInfoReviewFragment(String infoID, String infoUrl) {
        InfoReviewFragment infoReviewFragment = new InfoReviewFragment();
        Bundle bundle = new Bundle();
        // These keys must match the ones read in initViewsAndEvents.
        bundle.putString("infoid", infoID);
        bundle.putString("infourl", infoUrl);
        infoReviewFragment.setArguments(bundle);
        return infoReviewFragment;
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        infoID = getArguments().getString("infoid");
        infoUrl = getArguments().getString("infourl");
        getInfoReviewList = new GetInfoReviewList(mContext);
        getInfoReviewList.setOnRefreshListDataListener(getOnRefreshListDataListener());
        getInfoReviewList.setOnLoadMoreListDataListener(getOnLoadMoreListDataListener());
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
        // The adapter is built on the base fragment's data list.
        infoCommentAdapter = new InfoCommentAdapter(mContext, getListDatas());
        infoCommentAdapter.setIsAddFooter(true);
        return infoCommentAdapter;
    }

    @Override
    public void beginRefresh() {
        // Passes the id and url on every refresh, so the request object always uses the fragment's
        // current values.
        getInfoReviewList.refresh(infoID, infoUrl);
    }

    @Override
    public void beginLoadMore() {
        getInfoReviewList.loadMore();
    }

    @Override
    public void setAdapterListener() {

    }

    /**
     * 发表评论后重新加载
     */
    public void onRefresh() {
        beginRefresh();
    }

    /**
     * 发表评论时显示提交中
     */
    public void showPGDialog() {
        // Fixed text for the base class's progress dialog.
        showPGDialog("正在提交...");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when the fragment is destroyed before initViewsAndEvents ran.
        if (getInfoReviewList != null) {
            getInfoReviewList.closeListener();
        }
    }

    /**
     * 商品的评论列表 GetInfoReviewWithClientLanTypeJson，分页
     */
    static class GetInfoReviewList extends BaseListNet<CommentItemBean> {

        private String infoID;
        private String infoUrl;

        GetInfoReviewList(Context mContext) {
            super(mContext, CommentItemBean.class);
        }

        void refresh(String infoID, String infoUrl) {
            this.infoID = infoID;
            this.infoUrl = infoUrl;
            // A refresh restarts from page 1, while loadMore sends whatever pageIndex holds.
            pageIndex = 1;
            setParams();
            beginRefresh();
        }

        void loadMore() {
            setParams();
            beginLoadMore();
        }

        private void setParams() {
            // Rebuilt before each request, so the current pageIndex is the one sent.
            params = new NftsRequestParams();
            params.add("infoId", infoID);
            params.add("infoUrl", infoUrl);
            params.add("pageIndex", pageIndex);
            params.add("pageSize", pageSize);
        }

        @Override
        protected String getApi() {
            return "GetInfoReviewWithClientLanTypeJson";
        }
    }
}
