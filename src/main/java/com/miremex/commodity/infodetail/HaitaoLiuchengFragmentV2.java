/*
 * Shows FAQ messages followed by a paged "may like" product grid in one two-column RecyclerView.
 * On first visibility the FAQ list comes from a TimerCacheUtil entry when that entry parses, and
 * otherwise from GetFaqMessagesByType, whose success callback writes the cache. Either path then
 * calls getMayLike for page 1. Each may-like response appends items and advances pageIndex, and
 * the list's load-more listener calls getMayLike again for the next page. scrolltoMaylike may be
 * called before that section exists: it sets a flag that makes the first may-like response retry
 * the scroll. infoID must be set before the fragment first becomes visible.
 */
package com.miremex.commodity.infodetail;

import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.miremex.R;
import com.miremex.commodity.infodetail.adapter.HaiTaoLiuChengAdapter;
import com.miremex.common.base.common.BaseFragmentV2;
import com.miremex.common.bean.ItemViewTypeBean;
import com.miremex.common.bean.MayLikeInfo;
import com.miremex.common.bean.usercenter.FaqMessagesModel;
import com.miremex.common.inter.OnItemClickListener;
import com.miremex.common.util.UIHelper;
import com.miremex.common.util.cache.TimerCacheUtil;
import com.miremex.data.api.GetMayLikeCatInfoListByProductIdApi;
import com.miremex.data.net.impl.GetFaqMessagesByType;
import com.miremex.data.net.impl.GetMayLikeInfoListNetData;
import com.miremex.data.net.inter.ArrayNetDataCallBackV2;
import com.miremex.ui.usercenter.bean.BaseBean;
import com.miremex.library.model.BaseResultListBean;
import com.miremex.library.model.InfoListModel;
import com.miremex.library.net.http.HttpManager;
import com.miremex.library.net.listener.HttpOnNextListener;
import com.miremex.library.util.EventUtil;
import com.miremex.widget.recyclerview.LoadMoreRecyclerViewSlideView;
import com.miremex.widget.recyclerview.ScrollViewGridLayoutManager;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class HaitaoLiuchengFragmentV2 extends BaseFragmentV2 {
    @BindView(R.id.recyclerview_haitao_liucheng)
    LoadMoreRecyclerViewSlideView recyclerView;

    /**
     * Created in initViewsAndEvents; a successful refresh feeds both the cache and the adapter.
     */
    GetFaqMessagesByType getData;
    /**
     * Created lazily by getMayLike and reused for every page request; onDestroy cancels it.
     */
    GetMayLikeCatInfoListByProductIdApi getMayLikeCatInfoListByProductIdApi;
    private HaiTaoLiuChengAdapter haiTaoLiuChengAdapter;
    GetMayLikeInfoListNetData getMayLikeInfoListNetData;
    private String infoID;
    private TimerCacheUtil timerCacheUtil;

    /**
     * Key for the cached FAQ JSON, written by the refresh callback and read by onFirstUserVisible.
     */
    private final String cacheKey = "Haitaoliucheng";
    /**
     * Next may-like page to request, starting at 1. It advances only after a successful page that
     * is not the last, so a failed load-more asks for the same page again.
     */
    private int pageIndex = 1;
    private ScrollViewGridLayoutManager scrollViewGridLayoutManager;
    /**
     * Runs the delayed scroll retry posted from the first may-like response.
     */
    private Handler handler = new Handler();
    /**
     * Holds only the first may-like page. scrolltoMaylike uses it to know that the section exists.
     */
    List<? extends BaseBean> maylikeList;
    /**
     * Number of may-like items added so far across all pages. Used by scrolltoMaylike to find
     * where that section starts.
     */
    private int maylikeCount = 0;

    public String getInfoID() {
        return infoID;
    }

    /**
     * Must be called before onFirstUserVisible, because getMayLike reads infoID for every page
     * request.
     */
    public void setInfoID(String infoID) {
        this.infoID = infoID;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_info_detail_v4_haitao_liucheng_v2;
    }

    @Override
    protected void initViewsAndEvents() {
        timerCacheUtil = TimerCacheUtil.getTimerCacheUtil(mContext);
        getData = new GetFaqMessagesByType(getContext(),1);
        getMayLikeInfoListNetData = new GetMayLikeInfoListNetData(mContext);

        // Each load-more requests whatever page pageIndex holds, so it relies on the may-like
        // listener having advanced that value.
        recyclerView.setOnLoadMoreListener(new LoadMoreRecyclerViewSlideView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getMayLike(infoID);
            }
        });



        getData.setArrayNetDataCallBack(new ArrayNetDataCallBackV2<FaqMessagesModel>() {
            @Override
            public void onRefreshSuccess(List<FaqMessagesModel> faqMessagesModels) {
                // A null or empty result skips caching and display but still reaches getMayLike
                // below, so the may-like section loads even without FAQ entries.
                if (faqMessagesModels != null && faqMessagesModels.size() > 0) {
                    hideLoadingBar();

                    String json = JSON.toJSONString(faqMessagesModels);
                    // Replaces the cached list with the fresh one; the lifetime argument is
                    // 60*60*24 = 86400.
                    timerCacheUtil.putString(cacheKey, json, 60 * 60 * 24);
                    // A failure while adding rows is printed and ignored, so getMayLike below
                    // still runs.
                    try {
                        loadData(faqMessagesModels);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                getMayLike(infoID);
            }

            @Override
            public void onLoadMoreSuccess(List<FaqMessagesModel> faqMessagesModels) {

            }

            @Override
            public void onLoadMoreNoMore() {

            }

            @Override
            public void onRefreshNoMore() {

            }

            @Override
            public void onRefreshTimeout() {
                // On timeout, an error view replaces the content; its click shows the loading bar
                // and repeats the same refresh, which re-enters onRefreshSuccess when it succeeds.
                showNetErrorView(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showLoadingBar();
                        getData.refresh();
                    }
                });
            }

            @Override
            public void onLoadMoreTimeout() {

            }

            @Override
            public void onComplete() {

                Log.d("", "onComplete: ");
            }
        });


        // The adapter starts empty. FAQ rows are added first and may-like rows after them, which
        // is the order scrolltoMaylike counts on.
        List<BaseBean> baseBeanList = new ArrayList<>();
        haiTaoLiuChengAdapter = new HaiTaoLiuChengAdapter(mContext, baseBeanList);
        haiTaoLiuChengAdapter.setIsAddFooter(true);
        recyclerView.setCanLoadMore(true);
        // Two-column grid; the span lookup below decides for each item whether it takes one column
        // or the whole row.
        scrollViewGridLayoutManager = new ScrollViewGridLayoutManager(mContext, 2);
        recyclerView.setLayoutManager(scrollViewGridLayoutManager);
        recyclerView.setAdapter(haiTaoLiuChengAdapter);
        scrollViewGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // view type 103 takes a single column, everything else spans both
                return (haiTaoLiuChengAdapter.getItemViewType(position) == 103) ? 1 : 2;
            }
        });
        // Tapping a may-like product opens its detail page with its infoID and promotion type,
        // then logs a click event with its ID and title.
        haiTaoLiuChengAdapter.setOnCommodityClickListener(new OnItemClickListener<InfoListModel>() {
            @Override
            public void onItemClick(InfoListModel infolistModel, int position) {
                UIHelper.showGoodsDetailActivity(mContext, infolistModel.getInfoID(), infolistModel.getPromotionType(),"7");
                EventUtil.onCommodityClick(getContext(), EventUtil.EventID.CommodityMayLikeClick, infolistModel.getInfoID(), infolistModel.getInfoTitle());
            }
        });
    }


    /**
     * Appends FAQ rows with addList and the flag false, while may-like pages are appended with
     * true.
     */
    private void loadData(List<? extends BaseBean> baseBeens) {
        haiTaoLiuChengAdapter.addList(baseBeens, false);
    }

    @Override
    protected void onFirstUserVisible() {
        // A cached list is shown without a network call. Because the refresh callback that
        // normally starts getMayLike is skipped, getMayLike is called directly here.
        String json = timerCacheUtil.getString(cacheKey);
        if (!TextUtils.isEmpty(json)) {
            try {
                List<FaqMessagesModel> faqMessagesModels = JSON.parseArray(json, FaqMessagesModel.class);
                loadData(faqMessagesModels);
                getMayLike(infoID);
            } catch (Exception e) {
                // A cache entry that fails to parse falls back to the same network refresh used
                // when there is no entry.
                e.printStackTrace();

                showLoadingBar();
                getData.refresh();
            }
        } else {
            showLoadingBar();
            getData.refresh();
        }
    }


    /**
     * Requests the page in pageIndex for infoId; the result arrives in maylikeHttpOnNextListener.
     * mContext must be an RxAppCompatActivity, or the cast on first use throws ClassCastException.
     */
    public void getMayLike(String infoId) {
        if (getMayLikeCatInfoListByProductIdApi == null) {
            getMayLikeCatInfoListByProductIdApi = new GetMayLikeCatInfoListByProductIdApi(maylikeHttpOnNextListener, (RxAppCompatActivity) mContext);
        }
        getMayLikeCatInfoListByProductIdApi.setPageIndex(pageIndex);
        getMayLikeCatInfoListByProductIdApi.setInfoId(infoId);
        HttpManager.getInstance(mContext).doHttpDeal(getMayLikeCatInfoListByProductIdApi);
    }

    /**
     * Handles each may-like page. Page 1 first adds two marker items with view types 501 and 503.
     * Every page then appends its products, adds to maylikeCount and closes the list's loading
     * state.
     */
    HttpOnNextListener<BaseResultListBean<MayLikeInfo>> maylikeHttpOnNextListener = new HttpOnNextListener<BaseResultListBean<MayLikeInfo>>() {
        @Override
        public void onNext(BaseResultListBean<MayLikeInfo> result) {
            // Only code 200 is handled; any other code changes nothing, including pageIndex and
            // the loading state.
            if (result.getCode() == 200) {
                List<MayLikeInfo> mayLikeInfoList = result.getResult();
                if (pageIndex == 1) {
                    haiTaoLiuChengAdapter.add(new ItemViewTypeBean(501), true);
                    haiTaoLiuChengAdapter.add(new ItemViewTypeBean(503), false);

                    maylikeList = mayLikeInfoList;
                    // A scroll requested before this page arrived is retried after 1000 ms on the
                    // UI thread, but only while the fragment still has an activity.
                    if (shouldscrolltoMayLike) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (getActivity() != null) {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            scrolltoMaylike();
                                        }
                                    });

                                }
                            }
                        }, 1000);
                    }
                }
                haiTaoLiuChengAdapter.addList(mayLikeInfoList, true);
                // A null page adds nothing to maylikeCount.
                if (mayLikeInfoList != null) {
                    maylikeCount += mayLikeInfoList.size();
                }
                recyclerView.onLoadingComplete();
                // Example: with maxPage 3, pages 1 and 2 move pageIndex to 2 and then 3, and page
                // 3 marks the list as having no more instead of advancing.
                if (result.getPageIndex() == result.getMaxPage()) {
                    recyclerView.onLoadingNoMore();
                } else {
                    pageIndex += 1;
                }
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            // Reports the failure only when the view field is present; pageIndex stays put.
            if (recyclerView != null) {
                recyclerView.onLoadingFaild();
            }
        }
    };

    @Override
    protected void onUserVisible() {

    }

    /**
     * Once set, this stays true; the first may-like response reads it to decide whether to
     * schedule the delayed scroll.
     */
    private boolean shouldscrolltoMayLike = false;

    /**
     * Scrolls to itemCount - maylikeCount - 1. For example, 12 items with 6 may-like entries
     * gives position 5. It needs more than 4 items and a loaded first page, and any exception is
     * swallowed.
     */
    public void scrolltoMaylike() {
        shouldscrolltoMayLike = true;
        try {
            if (haiTaoLiuChengAdapter != null && haiTaoLiuChengAdapter.getItemCount() > 4 && maylikeList != null) {
                scrollViewGridLayoutManager.scrollToPositionWithOffset(haiTaoLiuChengAdapter.getItemCount() - maylikeCount - 1, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves the grid back to the first item with no offset.
     */
    public void scrollToTop() {
        scrollViewGridLayoutManager.scrollToPositionWithOffset(0, 0);
    }

    @Override
    protected void onUserInvisible() {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes both net-data listeners and cancels any may-like request still in flight.
        getMayLikeInfoListNetData.closeListener();
        getData.closeListener();
        HttpManager.getInstance(mContext).cancel(getMayLikeCatInfoListByProductIdApi);
    }
}
