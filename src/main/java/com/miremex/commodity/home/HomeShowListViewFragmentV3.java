/*
 * Shows the newest products under a grid of search-filter tabs, with pull-to-refresh and
 * load-more. Each request sends pageIndex together with the selected SearchBarBean's tab id,
 * search id and search type. A page-1 response rebuilds both the tabs and the list, and later
 * pages are appended. Tapping a tab makes it the current filter and restarts from page 1. Both
 * adapters are created on the first page-1 response and refreshed in place after that.
 */
package com.miremex.commodity.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.miremex.R;
import com.miremex.commodity.home.adapter.HomeShowListTabAdapter;
import com.miremex.common.adapter.CommodityGridAdapterV2;
import com.miremex.common.adapter.CommodityLinearAdapterV2;
import com.miremex.common.adapter.CommonBaseRecyclerAdapter;
import com.miremex.common.base.common.BaseFragmentV2;
import com.miremex.common.bean.common.ProductInfoBean;
import com.miremex.common.bean.homeshow.NewestProductWithSearchBarBean;
import com.miremex.common.bean.homeshow.SearchBarBean;
import com.miremex.common.inter.OnItemClickListener;
import com.miremex.common.util.UIHelper;
import com.miremex.data.api.GetNewestProductWithSearchBarApi;
import com.miremex.library.model.BaseObjectResBean;
import com.miremex.library.net.http.HttpManager;
import com.miremex.library.net.listener.HttpOnNextListener;
import com.miremex.library.util.EventUtil;
import com.miremex.library.widget.MySwipeRefreshLayout;
import com.miremex.widget.recyclerview.LoadMoreRecyclerViewV2;
import com.miremex.widget.recyclerview.ScrollViewGridLayoutManager;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

public class HomeShowListViewFragmentV3 extends BaseFragmentV2 implements SwipeRefreshLayout.OnRefreshListener, LoadMoreRecyclerViewV2.OnLoadMoreListener {
    @BindView(R.id.swipelayout)
    MySwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.content_rv)
    LoadMoreRecyclerViewV2 contentRv;
    @BindView(R.id.backtop_iv)
    ImageView backtopIv;
    @BindView(R.id.tab_rv)
    RecyclerView tabRv;

    private CommodityLinearAdapterV2 commodityLinearAdapter;
    /**
     * Next page to request; onRefresh sets it to 1 and onNext increments it after each successful
     * response.
     */
    private Integer pageIndex;
    private HomeShowListTabAdapter tabAdapter;
    private CommodityGridAdapterV2 commodityGridAdapterV2;
    /**
     * Filter sent with every request; initViewsAndEvents sets a default and each tab click
     * replaces it.
     */
    private SearchBarBean currentSearchBarBean;
    private GetNewestProductWithSearchBarApi getNewestProductWithSearchBarApi;

    private HttpOnNextListener<BaseObjectResBean<NewestProductWithSearchBarBean>> httpOnNextListener = new HttpOnNextListener<BaseObjectResBean<NewestProductWithSearchBarBean>>() {
        @Override
        public void onNext(BaseObjectResBean<NewestProductWithSearchBarBean> resBean) {
            // The spinners stop before the code is checked, so they also stop on a non-200
            // response.
            contentRv.onLoadingComplete();
            hideLoadingBar();
            swipeRefreshLayout.setRefreshing(false);
            if (resBean.getCode() == 200) {
                NewestProductWithSearchBarBean dataBean = resBean.getData();
                // Page 1 can only come from onRefresh, so tabs and list are replaced rather than
                // appended.
                if (pageIndex == 1) {
                    refreshTab(dataBean.getSearchBarList());
                    refreshInfoList(dataBean.getProductList());
                } else {
                    loadMoreInfoList(dataBean.getProductList());
                }

                // With maxPageIndex 2, loading page 2 gives 2 <= 2 and the footer shows no more.
                if (dataBean.getMaxPageIndex() <= pageIndex)
                    contentRv.onLoadingNoMore();
                pageIndex++;
            } else {
                // A non-200 response shows an empty view with the server's message.
                String message = resBean.getMessage();
                showEmptyView(message, "", R.drawable.tips_search_result_empty);
            }

        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            hideLoadingBar();
            // With no list adapter yet, nothing has loaded, so a full retry view replaces the
            // content; otherwise the list stays, a toast is shown and the footer is marked as
            // failed.
            if (commodityLinearAdapter == null) {
                showNetErrorView(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showLoadingBar();
                        onRefresh();
                    }
                });
            } else {
                UIHelper.showNetErrorToast(mContext);
                swipeRefreshLayout.setRefreshing(false);
                contentRv.onLoadingFaild();
            }
        }
    };


    /**
     * The first call creates the tab adapter with a 4-column layout; later calls reuse it with the
     * new tabs. The click listener is set again on every call.
     */
    private void refreshTab(List<SearchBarBean> searchBarBeanList) {

        if (tabAdapter == null) {
            tabAdapter = new HomeShowListTabAdapter(searchBarBeanList, mContext);
            tabRv.setLayoutManager(new ScrollViewGridLayoutManager(mContext, 4));
            tabRv.setAdapter(tabAdapter);
        } else {
            tabAdapter.refresh(searchBarBeanList);
        }
        tabAdapter.setOnItemClickListener(new OnItemClickListener<SearchBarBean>() {
            @Override
            public void onItemClick(SearchBarBean searchBarBean, int position) {
                // The tapped tab becomes the filter, and the refresh restarts paging at page 1.
                currentSearchBarBean = searchBarBean;
                swipeRefreshLayout.setRefreshing(true);
                onRefresh();
                EventUtil.onSimpleEvent(mContext, EventUtil.EventID.NewestSearchBarClick, searchBarBean.getSearchName());
            }
        });

    }

    /**
     * The first call creates the list adapter and wires the back-to-top button; later calls scroll
     * to the top before swapping in the new data.
     */
    private void refreshInfoList(List<ProductInfoBean> productInfoBeanList) {

        if (commodityLinearAdapter == null) {
            final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            commodityLinearAdapter = new CommodityLinearAdapterV2(mContext, productInfoBeanList);
            contentRv.setLayoutManager(linearLayoutManager);
            contentRv.setAdapter(commodityLinearAdapter);
            contentRv.setBacktopbn(backtopIv);
            commodityLinearAdapter.setIsAddFooter(true);
        } else {
            contentRv.scrollToPosition(0);
            commodityLinearAdapter.refresh(productInfoBeanList);
        }

        commodityLinearAdapter.setOnItemClickListener(new CommonBaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Reads from the adapter's own list so the position matches the item shown.
                ProductInfoBean productInfoBean = commodityLinearAdapter.getmDatas().get(position);
                UIHelper.showGoodsDetailActivity(mContext, productInfoBean.getInfoID(), productInfoBean.getPromotionType(), "2");
            }
        });
    }

    /**
     * Relies on refreshInfoList having already created the adapter.
     */
    private void loadMoreInfoList(List<ProductInfoBean> productInfoBeanList) {
        commodityLinearAdapter.addMore(productInfoBeanList);
    }

    @Override
    protected void initViewsAndEvents() {
        getNewestProductWithSearchBarApi = new GetNewestProductWithSearchBarApi(httpOnNextListener, (RxAppCompatActivity) mContext);
        swipeRefreshLayout.setOnRefreshListener(this);
        contentRv.setOnLoadMoreListener(this);
        contentRv.setCanLoadMore(true);
        // Default filter used by the first request.
        currentSearchBarBean = new SearchBarBean(0, "0", 1);
    }

    @Override
    protected void onFirstUserVisible() {
        // Only the first visit loads data; the empty onUserVisible means returning keeps the
        // current list.
        showLoadingBar();
        onRefresh();
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    public void onDestroy() {
        // Cancels the pending request before the base class tears down.
        HttpManager.getInstance(mContext).cancel(getNewestProductWithSearchBarApi);
        super.onDestroy();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_homeshowlist;
    }

    @Override
    public void onRefresh() {
        // Refresh always restarts at page 1 with the current filter.
        pageIndex = 1;
        getNewestProductWithSearchBarApi.setParam(pageIndex, currentSearchBarBean.getTabId(), currentSearchBarBean.getSearchId(), currentSearchBarBean.getSearchType());
        HttpManager.getInstance(mContext).doHttpDeal(getNewestProductWithSearchBarApi);
    }

    @Override
    public void onLoadMore() {
        // Sends the current pageIndex, already advanced by the last successful onNext.
        getNewestProductWithSearchBarApi.setParam(pageIndex, currentSearchBarBean.getTabId(), currentSearchBarBean.getSearchId(), currentSearchBarBean.getSearchType());
        HttpManager.getInstance(mContext).doHttpDeal(getNewestProductWithSearchBarApi);
    }

}
