/*
 * Shows the home feed in one RecyclerView: modules from the HomePageShowV2 post request on top and
 * a paged two-column commodity grid from GetInfoListNoTop below. initViewsAndEvents builds the
 * grid, wires the refresh and load-more listeners, then shows the loading bar and calls onRefresh,
 * which starts both requests at once. The two requests finish independently, and each hands its
 * data to the shared HomeShowAdapterV5. Only the commodity callbacks hide the loading bar, stop
 * the spinner and decide how errors show. Adapter clicks open pages through UIHelper or post a tab
 * title on EventBus.
 */
package com.miremex.commodity.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.miremex.R;
import com.miremex.commodity.home.adapter.HomeShowAdapterV5;
import com.miremex.common.base.common.BaseFragmentV2;
import com.miremex.common.bean.Special.ListRecommendInfo;
import com.miremex.common.bean.Special.Special;
import com.miremex.common.bean.homeshow.BaseHomeBean;
import com.miremex.common.bean.homeshow.BrandExclusiveBean;
import com.miremex.common.bean.homeshow.HomeShowBean;
import com.miremex.common.bean.homeshow.MainMenuModel;
import com.miremex.common.bean.homeshow.NewestOrderBean;
import com.miremex.common.util.UIHelper;
import com.miremex.data.API;
import com.miremex.data.net.impl.GetInfoListNoTop;
import com.miremex.library.DebugUtil;
import com.miremex.library.model.HotTagGroupBean;
import com.miremex.library.model.InfoListModel;
import com.miremex.library.model.PromotionModel;
import com.miremex.library.net.APIUtil;
import com.miremex.ui.usercenter.bean.InfoListParams;
import com.miremex.util.nfts.net.NftsHttpClient;
import com.miremex.util.nfts.net.inter.OnLoadMoreListDataListener;
import com.miremex.util.nfts.net.inter.OnRefreshListDataListener;
import com.miremex.util.nfts.net.inter.TextHttpCallBack;
import com.miremex.library.widget.MySwipeRefreshLayout;
import com.miremex.widget.recyclerview.LoadMoreRecyclerViewV2;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 老版首页（子应用的推荐 Tab）：上面是 HomePageShowV2 返回的各个模块（轮播、专题、品牌专享、最新订单等），
 * 下面是推荐频道的商品宫格，可上拉加载更多。
 */
public class HomeShowFragmentV5 extends BaseFragmentV2
        implements SwipeRefreshLayout.OnRefreshListener, LoadMoreRecyclerViewV2.OnLoadMoreListener {

    /**
     * Log tag for the DebugUtil error written when module parsing fails.
     */
    private final String TAG = "HomeShowFragmentV5";

    /**
     * 首页商品的来源类型，打开商品详情时带上
     */
    private final String SOURCE_TYPE = "1";

    private MySwipeRefreshLayout swipeLayout;
    private LoadMoreRecyclerViewV2 infoRv;
    private HomeShowAdapterV5 adapterV5;

    /**
     * One client for the fragment's lifetime, used here only for the module request.
     */
    private NftsHttpClient nftsHttpClient = new NftsHttpClient();
    /**
     * loadMore takes no arguments, so it relies on the params passed to the most recent refresh
     * call; refresh must run first.
     */
    private GetInfoListNoTop getInfoList;
    private InfoListParams infoListParams;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_homeshow_v6;
    }

    @Override
    protected void initViewsAndEvents() {
        swipeLayout = (MySwipeRefreshLayout) contentView.findViewById(R.id.swipe_layout);
        infoRv = (LoadMoreRecyclerViewV2) contentView.findViewById(R.id.info_rv);
        swipeLayout.setOnRefreshListener(this);
        infoRv.setOnLoadMoreListener(this);
        infoRv.setCanLoadMore(true);
        infoRv.setBacktopbn(getBackTopIv());

        // Must run before the listeners below can fire, because every callback dereferences
        // adapterV5.
        initRecyclerView();

        // 推荐频道的商品列表
        infoListParams = InfoListParams.creatWithChanelID(InfoListParams.RECCHANELID);
        getInfoList = new GetInfoListNoTop(mContext);
        getInfoList.setOnRefreshListDataListener(new OnRefreshListDataListener<InfoListModel>() {
            @Override
            public void onRefreshSuccess(List<InfoListModel> list) {
                // Ends whichever indicator started this request, the first-load bar or the
                // pull-to-refresh spinner.
                onRequestComplete();
                infoRv.onLoadingComplete();
                // Replaces the grid data with the first page.
                adapterV5.setInfoListModelList(list);
            }

            @Override
            public void onRefreshNoMore() {
                onRequestComplete();
                // With nothing to show, load-more is marked exhausted and the grid is cleared with
                // an empty list rather than null.
                infoRv.onLoadingNoMore();
                adapterV5.setInfoListModelList(new ArrayList<InfoListModel>());
            }

            @Override
            public void onRefreshTimeout() {
                onRequestComplete();
                // 页面上什么都没有时显示网络异常页，点击重试重新加载
                if (adapterV5.getItemCount() <= 1) {
                    // Retry repeats the first-load path: show the loading bar, then start both
                    // requests again.
                    showNetErrorView(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showLoadingBar();
                            onRefresh();
                        }
                    });
                } else {
                    // Content already on screen stays, and only a toast reports the failure.
                    UIHelper.showNetErrorToast(mContext);
                }
            }
        });
        getInfoList.setOnLoadMoreListDataListener(new OnLoadMoreListDataListener<InfoListModel>() {
            @Override
            public void onLoadMoreSuccess(List<InfoListModel> list) {
                // Appends the next page after the existing items.
                infoRv.onLoadingComplete();
                adapterV5.addInfoListModelList(list);
            }

            @Override
            public void onLoadMoreNoMore() {
                infoRv.onLoadingNoMore();
            }

            @Override
            public void onLoadMoreTimeout() {
                // The timeout is reported to both the RecyclerView and the adapter, because
                // onLoadMore put the adapter into its loading state with startLoading.
                UIHelper.showNetErrorToast(mContext);
                infoRv.onLoadingFaild();
                adapterV5.loadTimeout();
            }
        });

        // The first load shows the bar here; only onRequestComplete, called from a commodity-list
        // callback, hides it again.
        showLoadingBar();
        onRefresh();
    }

    private void initRecyclerView() {
        adapterV5 = new HomeShowAdapterV5(mContext);
        // Two spans per row; the lookup below decides how many spans each item takes.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        // 商品宫格（view type 3）占一列，其他整行
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With 2 spans, a view type 3 item takes 1 span, so two products share a row;
                // every other type takes 2 and fills its row alone.
                return adapterV5.getItemViewType(position) == 3 ? 1 : 2;
            }
        });
        infoRv.setLayoutManager(gridLayoutManager);
        infoRv.setAdapter(adapterV5);

        adapterV5.setOnItemClickListener(new HomeShowAdapterV5.OnItemClickListener() {
            @Override
            public void onExclusiveImageClick(BrandExclusiveBean brandExclusiveBean) {
                // A brand image opens search results keyed by the brand URL, with the BrandUrl tag
                // type name and the brand name as the label.
                HotTagGroupBean hotTagGroupBean = new HotTagGroupBean(HotTagGroupBean.TagType.BrandUrl.name(),
                        brandExclusiveBean.getStrBrandUrl(), brandExclusiveBean.getStrBrandName());
                UIHelper.showSearchResult(mContext, hotTagGroupBean);
            }

            @Override
            public void onExclusiveLoadMoreClick(String itemTitle) {
                // 切换到同名的 Tab（MainPagerFragmentV3 按 Tab 标题切换，没有同名 Tab 时不处理）
                EventBus.getDefault().post(itemTitle);
            }

            @Override
            public void onNewestOrderItemClick(NewestOrderBean newestOrderBean) {
                // Detail ids are passed as strings, so the int id becomes text by concatenation; 0
                // goes where the commodity click passes the item's own promotion type.
                UIHelper.showGoodsDetailActivity(mContext, "" + newestOrderBean.getiInfoID(), 0, SOURCE_TYPE);
            }

            @Override
            public void onNewestOrderLoadMoreItemClick(String itemTitle) {
                // Switches tabs by title in the same way as onExclusiveLoadMoreClick.
                EventBus.getDefault().post(itemTitle);
            }

            @Override
            public void onSpecialViewItemClick(Special special) {
                // 一级专题下面直接是商品，其他专题下面还有子专题
                if (special.getBtSpecialLevel() == 1) {
                    UIHelper.showTopicCommodityActivity(mContext, special.getStrSpecialName(), special.getiSpecialID());
                } else {
                    UIHelper.showTopicActivity(mContext, special.getStrSpecialName(), special.getiSpecialID());
                }
            }

            @Override
            public void onSpecialLoadMoreClick() {
                // The tab switch happens only if this fixed string equals a tab title exactly.
                EventBus.getDefault().post("专场");
            }

            @Override
            public void onSpecialCommodityClick(ListRecommendInfo listRecommendInfo) {
                UIHelper.showGoodsDetailActivity(mContext, "" + listRecommendInfo.getiInfoID(), 0, SOURCE_TYPE);
            }

            @Override
            public void onExclusiveCommodityClick(ListRecommendInfo listRecommendInfo) {
                UIHelper.showGoodsDetailActivity(mContext, "" + listRecommendInfo.getiInfoID(), 0, SOURCE_TYPE);
            }

            @Override
            public void onPromotionViewItemClick(int position, PromotionModel promotionModel) {
                // Hands the promotion's website and name to gotoView, which chooses the page to
                // open.
                UIHelper.gotoView(promotionModel.getProWebsite(), promotionModel.getProName(), mContext, SOURCE_TYPE);
            }

            @Override
            public void onMainViewItemClick(int position, MainMenuModel mainMenuModel) {
                // Dispatches the main-menu entry by its icon code, with its name and URL passed
                // along.
                UIHelper.showFunctionView(mContext, mainMenuModel.getIcoCode(), mainMenuModel.getIcoName(), mainMenuModel.getIcoUrl());
            }

            @Override
            public void onCommodityViewItemClick(InfoListModel infoListModel) {
                // The info id is already a string here, and the item's own promotion type is
                // passed instead of 0.
                UIHelper.showGoodsDetailActivity(mContext, infoListModel.getInfoID(), infoListModel.getPromotionType(), SOURCE_TYPE);
            }
        });
    }

    /**
     * 首页模块：返回 JSON 数组，viewType 为 5 的是品牌专享，其他按标题加数据解析
     */
    private void getHomeShowList() {
        // Builds the full endpoint URL; the request sends empty params.
        String url = APIUtil.getApiUtil(mContext).getUrlWithApi(API.HomePageShowV2);
        nftsHttpClient.post(url, new RequestParams(), new TextHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                List<BaseHomeBean> homeBeanList = new ArrayList<>();
                try {
                    // A result that is not a JSON array, or any conversion error, ends in the
                    // catch below.
                    JSONArray jsonArray = JSON.parseArray(result);
                    for (int i = 0; i < jsonArray.size(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // A missing viewType reads as 0 and becomes a HomeShowBean. For example,
                        // objects with viewType 2, 5, 3 yield HomeShowBean, BrandExclusiveBean,
                        // HomeShowBean in that order.
                        if (jsonObject.getIntValue("viewType") == 5) {
                            homeBeanList.add(jsonObject.toJavaObject(BrandExclusiveBean.class));
                        } else {
                            homeBeanList.add(jsonObject.toJavaObject(HomeShowBean.class));
                        }
                    }
                } catch (Exception e) {
                    DebugUtil.e(TAG, e.toString());
                    // One bad element drops the whole response and leaves the adapter's current
                    // module data untouched.
                    return;
                }
                if (adapterV5 != null) {
                    adapterV5.setHomeShowBeanList(homeBeanList);
                }
            }

            @Override
            public void onFailure() {
                // 模块取不到时只显示商品列表，商品列表的请求负责提示网络异常
            }
        });
    }

    private void onRequestComplete() {
        hideLoadingBar();
        swipeLayout.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        // Both requests start together and finish in any order; the module request never ends the
        // spinner.
        getHomeShowList();
        getInfoList.refresh(infoListParams);
    }

    @Override
    public void onLoadMore() {
        // The adapter enters its loading state before the next page is requested, and the
        // load-more callbacks above end it.
        adapterV5.startLoading();
        getInfoList.loadMore();
    }

    /**
     * Empty because the first load is started from initViewsAndEvents.
     */
    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {
        // Pairs with onUserInvisible, so the adapter is resumed and paused as the tab is shown and
        // hidden.
        adapterV5.onResume();
    }

    @Override
    protected void onUserInvisible() {
        adapterV5.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Asks the list loader to close its listeners; the anonymous listeners set above hold
        // references to this fragment's views and adapter.
        getInfoList.closeListener();
    }
}
