/*
 * Shows a paged home feed in a two-column grid with pull-to-refresh and load-more. One shared
 * listener handles every response, and the isRefresh flag tells it whether to replace the list or
 * append to it. onRefresh resets paging to page 1, while onLoadMore sends the current pageIndex,
 * which onNext advances after each successful page. After a successful refresh, a one-second
 * ticker counts the elapsed seconds and pushes the count to the adapter on the UI thread. When the
 * fragment becomes visible again, an empty list, or a pause of at least ten minutes recorded in
 * the cache, triggers a new refresh.
 */
package com.miremex.commodity.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.miremex.R;
import com.miremex.commodity.home.adapter.HomeShowAdapterV6;
import com.miremex.common.MainActivity;
import com.miremex.common.base.common.BaseFragmentV2;
import com.miremex.common.bean.homeshow.CommonItemBean;
import com.miremex.common.bean.homeshow.FlexibleViewBean;
import com.miremex.common.bean.homeshow.HomeShowListBean;
import com.miremex.common.util.UIHelper;
import com.miremex.data.api.GetHomeShowListApi;
import com.miremex.library.DebugUtil;
import com.miremex.library.model.BaseObjectResBean;
import com.miremex.library.net.http.HttpManager;
import com.miremex.library.net.listener.HttpOnNextListener;
import com.miremex.library.util.EventUtil;
import com.miremex.library.util.NftsCacheUtil;
import com.miremex.library.widget.MySwipeRefreshLayout;
import com.miremex.widget.recyclerview.LoadMoreRecyclerViewV2;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 首页
 */
public class HomeShowFragmentV6 extends BaseFragmentV2
        implements SwipeRefreshLayout.OnRefreshListener, LoadMoreRecyclerViewV2.OnLoadMoreListener {

    @BindView(R.id.swipe_layout)
    MySwipeRefreshLayout swipeLayout;
    @BindView(R.id.info_rv)
    LoadMoreRecyclerViewV2 infoRv;
    private HomeShowAdapterV6 adapterV6;
    private List<FlexibleViewBean> flexibleViewBeanList;
    /**
     * Set by onRefresh and cleared by each listener callback; onLoadMore returns early while it is
     * true, so no page request goes out while a refresh is in flight.
     */
    private boolean isRefreshing = false;
    /**
     * Next page to request: onRefresh sets it to 1 and onNext increments it after each success, so
     * after page 1 loads the next load-more asks for page 2.
     */
    private int pageIndex;
    private GetHomeShowListApi getHomeShowListApi;
    /**
     * True when the request in flight came from onRefresh and false when it came from onLoadMore;
     * the shared listener reads it to choose between replacing and appending, and between the full
     * error view and a toast.
     */
    private boolean isRefresh;
    private HttpOnNextListener<BaseObjectResBean<HomeShowListBean>> homeShowListHttpOnNextListener = new HttpOnNextListener<BaseObjectResBean<HomeShowListBean>>() {
        @Override
        public void onNext(BaseObjectResBean<HomeShowListBean> resBean) {
            isRefreshing = false;
            if (resBean.getCode() == 200) {
                infoRv.onLoadingComplete();
                HomeShowListBean homeShowListBean = resBean.getData();
                // The new ArrayList is overwritten two lines later, so the field ends up holding
                // the list taken from the response.
                flexibleViewBeanList = new ArrayList<>();
                List<FlexibleViewBean> tempList = homeShowListBean.getList();
                flexibleViewBeanList = tempList;
                // A refresh resets the elapsed-second counter; startPassTime creates no second
                // executor if one exists, so the running ticker keeps going from 0.
                if (isRefresh) {
                    adapterV6.refresh(flexibleViewBeanList);
                    passSecond = 0;
                    startPassTime();
                } else {
                    adapterV6.add(flexibleViewBeanList);
                }
                // Marks the end when the page just loaded reaches maxPage: with maxPage 3, loading
                // page 3 gives 3 >= 3, the footer shows no more, and pageIndex becomes 4.
                if (pageIndex >= homeShowListBean.getMaxPage())
                    infoRv.onLoadingNoMore();
                pageIndex++;

                // The ad popup is refreshed only when the host is MainActivity.
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).refreshPopuWindowAds();
                }
            }

        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            DebugUtil.e("error", e.toString());
            isRefreshing = false;
            // A failed refresh replaces the content with a retry view whose click shows the
            // loading bar and refreshes again; a failed load-more keeps the list and marks the
            // footer as failed.
            if (isRefresh) {
                showNetErrorView(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showLoadingBar();
                        onRefresh();
                    }
                });
            } else {
                UIHelper.showNetErrorToast(mContext);
                infoRv.onLoadingFaild();
                adapterV6.loadTimeout();
            }
        }

        @Override
        public void onComplete() {
            super.onComplete();
            // Clears the busy flag and stops both the loading bar and the swipe spinner once the
            // request finishes.
            isRefreshing = false;
            hideLoadingBar();
            swipeLayout.setRefreshing(false);
        }
    };
    private NftsCacheUtil nftsCacheUtil;

    /**
     * Seconds since the last successful refresh; changed only on the UI thread, by onNext and the
     * ticker.
     */
    private int passSecond;

    private ScheduledExecutorService scheduledExecutor;

    /**
     * Starts a single-thread scheduler that fires every second with no initial delay and posts the
     * increment to the UI thread, because the adapter is touched there.
     */
    public void startPassTime() {
        if (scheduledExecutor == null) {
            scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
            scheduledExecutor.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            passSecond++;
                            if (adapterV6 != null)
                                adapterV6.passSecond(passSecond);
                        }
                    });
                }
            }, 0, 1, TimeUnit.SECONDS);
        }
    }

    /**
     * shutdown stops future ticks, and clearing the field lets a later startPassTime build a new
     * executor.
     */
    public void stopPassTime() {
        if (scheduledExecutor != null) {
            scheduledExecutor.shutdown();
            scheduledExecutor = null;
        }
    }

    @Override
    protected void initViewsAndEvents() {
        // The cast requires the hosting context to be an RxAppCompatActivity; the API must exist
        // before onRefresh at the end of this method uses it.
        getHomeShowListApi = new GetHomeShowListApi(homeShowListHttpOnNextListener, (RxAppCompatActivity) mContext);
        swipeLayout.setOnRefreshListener(this);
        infoRv.setOnLoadMoreListener(this);
        infoRv.setCanLoadMore(true);
        nftsCacheUtil = NftsCacheUtil.getNftsCacheUtil(mContext);
        initRecyclerView();
        showLoadingBar();
        onRefresh();
    }

    private void initRecyclerView() {
        infoRv.setBacktopbn(getBackTopIv());
        adapterV6 = new HomeShowAdapterV6(mContext);
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        infoRv.setLayoutManager(gridLayoutManager);
        infoRv.setAdapter(adapterV6);
        // With two columns, an item of span 1 fills half a row.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // view type 207 takes one column, every other type spans the whole row
                int spanCount = 2;
                switch (adapterV6.getItemViewType(position)) {
                    case 207:
                        spanCount = 1;
                        break;
                    default:
                        spanCount = 2;
                        break;
                }
                return spanCount;
            }
        });
        // Each handler opens the target screen and logs the same home-show event with the item's
        // page code, style type and position code.
        adapterV6.setOnItemClickListener(new HomeShowAdapterV6.OnItemClickListener() {
            @Override
            public void onCommonItemClick(CommonItemBean commonItemBean, String pageCode, int styleType, String positionCode) {
                UIHelper.gotoView(commonItemBean.getParam(), commonItemBean.getName(), mContext, pageCode);
                EventUtil.onNewHomeShowEvent(mContext, pageCode, styleType, positionCode, commonItemBean.getParam(), commonItemBean.getName());

            }

            @Override
            public void onFunctionItemClick(CommonItemBean commonItemBean, String pageCode, int styleType, String positionCode) {
                UIHelper.showFunctionView(mContext, commonItemBean.getAction(), commonItemBean.getName(), commonItemBean.getParam());
                EventUtil.onNewHomeShowEvent(mContext, pageCode, styleType, positionCode, commonItemBean.getParam(), commonItemBean.getName());

            }

            @Override
            public void onCommodityItemClick(String commodityId, String commodityName, String pageCode, int styleType, int promotionType, String positionCode) {
                EventUtil.onNewHomeShowEvent(mContext, pageCode, styleType, positionCode, commodityId, commodityName);
                UIHelper.showGoodsDetailActivity(mContext, commodityId, promotionType, pageCode);

            }

            @Override
            public void onLinkItemClick(String linkName, String linkUrl, String pageCode, int styleType, String positionCode) {
                UIHelper.gotoView(linkUrl, linkName, mContext, pageCode);
                EventUtil.onNewHomeShowEvent(mContext, pageCode, styleType, positionCode, linkUrl, linkName);
            }
        });

    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

        // A full refresh with the loading bar is started only when the list is still empty and no
        // refresh is running; otherwise a pause of ten minutes or more triggers a refresh behind
        // the swipe spinner.
        if (adapterV6 != null && adapterV6.getItemCount() == 0 && !isRefreshing) {
            onRefresh();
            showLoadingBar();
            isRefreshing = true;
        } else if (shouldShowNewInfoTips()) {
            swipeLayout.setRefreshing(true);
            onRefresh();
        }
        adapterV6.onResume();
    }

    @Override
    protected void onUserInvisible() {

        // Records when the fragment was hidden so shouldShowNewInfoTips can measure the pause on
        // the next visit.
        setPauseTime();
        adapterV6.onPause();
        EventUtil.onEvent(mContext, EventUtil.EventID.HomeShow);
    }

    /**
     * 设置暂停时间
     */
    public void setPauseTime() {
        if (nftsCacheUtil != null) {
            // Stored in whole seconds since the epoch.
            long timestamp = new Date().getTime() / 1000;
            nftsCacheUtil.put("pausetime", timestamp);
        }
    }

    /**
     * 用于判断是否需要显示newinfotips
     */
    public boolean shouldShowNewInfoTips() {
        boolean result = false;
        if (nftsCacheUtil != null) {
            // A stored 0 means no pause has been recorded, so the result stays false; paused at
            // 1000 and checked at 1600 gives 600 >= 600, so it returns true.
            long pauseTimestap = nftsCacheUtil.getLong("pausetime", 0l);
            if (pauseTimestap != 0) {
                long timestamp = new Date().getTime() / 1000;
                if (timestamp - pauseTimestap >= 10 * 60) {
                    result = true;
                }
            }

        }

        return result;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_homeshow_v6;
    }


    @Override
    public void onRefresh() {
        // Restarts paging at page 1 and marks the request as a refresh for the shared listener.
        isRefreshing = true;
        isRefresh = true;
        pageIndex = 1;
        getHomeShowListApi.setParam(pageIndex);
        HttpManager.getInstance(mContext).doHttpDeal(getHomeShowListApi);

    }

    @Override
    public void onLoadMore() {
        // Skipped while a refresh is running, because onNext would otherwise treat the page as an
        // append.
        if (isRefreshing) {
            return;
        }
        isRefresh = false;
        getHomeShowListApi.setParam(pageIndex);
        HttpManager.getInstance(mContext).doHttpDeal(getHomeShowListApi);
        adapterV6.startLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the pending request and stops the ticker so no more second updates are posted
        // after the fragment is destroyed.
        HttpManager.getInstance(mContext).cancel(getHomeShowListApi);
        stopPassTime();
    }

}
