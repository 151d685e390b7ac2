/*
 * Shows a paged, multi-column list of InfoListModel items, optionally topped by a promotion
 * banner, a main menu and a topic section. A factory method packs the channel ID, the header flag,
 * a keyword and a category URL into the arguments, and onActivityCreated reads them back. It then
 * builds the views and hands the list and swipe layout to BaseInfoListViewFragment, which drives
 * loading and calls back RefreshSuccess and LoadMoreSuccess. Refresh attaches the three headers
 * once and reloads their data. The topic data comes from an asynchronous request that falls back
 * to cached JSON. The header views exist only when isShowPromotionView is true, so every header
 * path checks that flag or a null reference first.
 */
package com.miremex.ui.main_fragment_pages;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.miremex.R;
import com.miremex.adapter.MultiColumnListAdapter;
import com.miremex.base.common.BaseInfoListViewFragment;
import com.miremex.common.bean.Special.Special;
import com.miremex.common.bean.Special.ListRecommendInfo;
import com.miremex.library.DebugUtil;
import com.miremex.library.DensityUtil;
import com.miremex.library.Interface.InfoListDataListener;
import com.miremex.library.model.InfoListModel;
import com.miremex.library.model.PromotionModel;
import com.miremex.library.widget.MyMultiColumnListView;
import com.miremex.library.widget.MySwipeRefreshLayout;
import com.miremex.library.widget.PLA_AbsListView;
import com.miremex.library.widget.PLA_AdapterView;
import com.miremex.ui.topic.TopicViewHeaderAdapter;
import com.miremex.common.util.UIHelper;
import com.miremex.library.util.NftsCacheUtil;
import com.miremex.view.MainMenuView;
import com.miremex.view.PromotionView;
import com.miremex.view.TopicListView;
import com.loopj.android.http.RequestParams;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MultiColumnListFragmentV2 extends BaseInfoListViewFragment {

    /**
     * Holds the most recently built instance; each factory overload overwrites it before
     * returning.
     */
    private static MultiColumnListFragmentV2 multiColumnListFragment = null;
    /**
     * Used as the page name for the analytics start/end calls in onResume and onPause.
     */
    private final String TAG = "MultiColumnListFragmentV2";
    /**
     * tempinfolist keeps the last page received, while infolist is the list the adapter was built
     * on and is mutated in place so notifyDataSetChanged sees the changes.
     */
    public ArrayList<InfoListModel> tempinfolist;
    public ArrayList<InfoListModel> infolist;
    /**
     * Read from the arguments in onActivityCreated, defaulting to 2 when absent, and passed to
     * setChanelID.
     */
    private int chanelID;
    /**
     * Gates creation of promotionView, mainMenuView and the topic header; when false those fields
     * stay null.
     */
    private boolean isShowPromotionView;
    private MyMultiColumnListView mlistview;
    private MultiColumnListAdapter adapter;
    private View contentView;
    private PromotionView promotionView;
    private MainMenuView mainMenuView;
    private MySwipeRefreshLayout swipeLayout;
    //专题
    private TopicListView listview_topic;
    private LinearLayout topicHeaderLayout;
    private LinearLayout topicHeaderContentLayout;

    /**
     * Leaves keyWord and catUrl out of the bundle, so onActivityCreated falls back to empty
     * strings for both.
     */
    public static MultiColumnListFragmentV2 CreateMultiColumnListFragment(int chanelID, boolean isShowPromotionView) {
        multiColumnListFragment = new MultiColumnListFragmentV2();
        Bundle bundle = new Bundle();
        bundle.putInt("chanelID", chanelID);
        bundle.putBoolean("isShowPromotionView", isShowPromotionView);
        multiColumnListFragment.setArguments(bundle);
        return multiColumnListFragment;
    }

    public static MultiColumnListFragmentV2 CreateMultiColumnListFragment(int chanelID, boolean isShowPromotionView, String keyWord) {
        multiColumnListFragment = new MultiColumnListFragmentV2();
        Bundle bundle = new Bundle();
        bundle.putInt("chanelID", chanelID);
        bundle.putBoolean("isShowPromotionView", isShowPromotionView);
        bundle.putString("keyWord", keyWord);
        multiColumnListFragment.setArguments(bundle);
        return multiColumnListFragment;
    }

    /**
     * The category variant always turns the header section off and stores an empty keyword next to
     * the category URL.
     */
    public static MultiColumnListFragmentV2 CreateMultiColumnListFragment(int chanelID, String catUrl) {
        multiColumnListFragment = new MultiColumnListFragmentV2();
        Bundle bundle = new Bundle();
        bundle.putInt("chanelID", chanelID);
        bundle.putBoolean("isShowPromotionView", false);
        bundle.putString("keyWord", "");
        bundle.putString("catUrl", catUrl);
        multiColumnListFragment.setArguments(bundle);
        return multiColumnListFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void Refresh() {
        super.Refresh();
        if(isShowPromotionView) {
            addHeadView();
            promotionView.initPromotionData("", "0");
            mainMenuView.initData();
            initTopicData();
        }else{
            removeHeadView();
        }
    }

    @Override
    public void RefreshSuccess(Object result) {
        super.RefreshSuccess(result);
        if (result != null) {
            if (getActivity() != null) {
                tempinfolist = (ArrayList<InfoListModel>) result;
                // infolist is null only before the first successful refresh; later refreshes clear
                // and refill the same list and keep the existing adapter instead of building a new
                // one.
                if (infolist == null) {
                    infolist = new ArrayList<>();
                    infolist.addAll(tempinfolist);
                    adapter = new MultiColumnListAdapter(getActivity(), infolist);
                    mlistview.setAdapter(adapter);
                } else {
                    infolist.clear();
                    infolist.addAll(tempinfolist);
                    adapter.notifyDataSetChanged();
                }
                // A short page ends paging, e.g. with pagesize 20 a refresh returning 12 items
                // calls onLoadingNoMore, while 20 items re-enables loading through
                // LoadMoreComplete.
                if (infolist.size() < pagesize) {
                    mlistview.onLoadingNoMore();
                } else {
                    LoadMoreComplete();
                }
            }
        }
    }

    @Override
    public void LoadMoreSuccess(Object result) {
        super.LoadMoreSuccess(result);
        if (result != null) {
            // Appends the new page to the list shared with the adapter.
            tempinfolist = (ArrayList<InfoListModel>) result;
            infolist.addAll(tempinfolist);
            // Caps memory: once the list passes 1000 items, pagesize entries are removed from the
            // front, e.g. pagesize 20 and 1010 items leaves 990, before the adapter is notified.
            if (infolist != null && infolist.size() > 1000) {
                // drop the oldest page
                for (int i = 0; i < pagesize; i++) {
                    infolist.remove(0);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        /**
         * 渠道统计
         */
        TCAgent.onPageEnd(getActivity(), TAG);
        MobclickAgent.onPageEnd(TAG);
        if (promotionView != null) {
            promotionView.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(getActivity(), TAG);
        MobclickAgent.onPageStart(TAG);
        // The header count is non-zero only after addHeadView ran, so the promotion view restarts
        // only when it is actually shown.
        if (mlistview.getHeaderViewsCount() > 0) {
            if (promotionView != null) {
                promotionView.start();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setContentLayout is provided by the base class; the parent is asked not to intercept
        // touch events so the list keeps its own gestures.
        contentView = setContentLayout(R.layout.fragment_multilist_v2);//动态加载布局
        contentView.getParent().requestDisallowInterceptTouchEvent(true);
        chanelID = getArguments().getInt("chanelID", 2);
        //初始化界面，设置事件监听
        isShowPromotionView = getArguments().getBoolean("isShowPromotionView", false);
        // keyWord and CatUrl are inherited fields; this overwrites any value set earlier through
        // setKeyWord.
        keyWord = getArguments().getString("keyWord", "");
        CatUrl = getArguments().getString("catUrl", "");

        // Order matters: initviewid creates mlistview and promotionView, which initTopicViewID (as
        // inflation root) and setlistener (for listeners) both use.
        initviewid();
        initTopicViewID();
        setlistener();
        setChanelID(chanelID);
        showProgressBar();

    }

    /**
     * Looks up the swipe layout and list, creates the promotion and menu views only when headers
     * are enabled, and registers the list and swipe layout with the base class.
     */
    public void initviewid() {
        swipeLayout = (MySwipeRefreshLayout) contentView.findViewById(R.id.swiperefreshlayout_discover);
        mlistview = (MyMultiColumnListView) contentView.findViewById(R.id.listview_discover);

        if (isShowPromotionView) {
            promotionView = new PromotionView(getActivity());
            promotionView.setSwipeLayout(swipeLayout);
            PLA_AbsListView.LayoutParams params = new
                    PLA_AbsListView.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            promotionView.setIsPLA(true);
            promotionView.initViews();

            mainMenuView = new MainMenuView(getActivity());
            mainMenuView.initViews();
        }
        setMyMultiColumnlistView(mlistview);
        setMySwipeRefreshLayout(swipeLayout);
    }

    /**
     * Installs the base listeners first, then item clicks, scroll handling and, when present,
     * promotion listeners.
     */
    public void setlistener() {
        super.setListener();
        mlistview.setOnItemClickListener(new PLA_AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(PLA_AdapterView<?> parent, View view, int position, long id) {
                // Positions count header views, so with three headers attached a tap at position 3
                // maps to infolist index 0; negative results (header taps), the footer view and
                // the position equal to the list size are ignored.
                int headerCount = mlistview.getHeaderViewsCount();
                position -= headerCount;
                if (view != mlistview.getFootView() && position >= 0 && infolist != null && position != infolist.size()) {
                    if (infolist != null && infolist.size() > 0) {
                        UIHelper.showInfoDetailBaseActivity(getActivity(), "优惠详情", infolist.get(position).getInfoTitle(), infolist.get(position).getInfoID());
                    } else {
                        UIHelper.ToastMessage(getActivity(), "网络不给力,请刷新重试");
                    }
                }
            }
        });

        mlistview.setOnScrollListener(new PLA_AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(PLA_AbsListView plaAbsListView, int scrollState) {
                // Re-enables the swipe layout on every scroll state change.
                swipeLayout.setEnabled(true);
                DebugUtil.i("onScrollStateChanged");
            }

            @Override
            public void onScroll(PLA_AbsListView plaAbsListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        // Only registered when promotionView was created in initviewid.
        if (isShowPromotionView) {
            promotionView.setOnItemClickListener(new PromotionView.OnItemClickListener() {
                @Override
                public void onItemClick(int currentIndex, PromotionModel promotionModel) {
                    // Opens the promotion's website using its name as the title.
                    UIHelper.gotoView(promotionModel.getProWebsite(), promotionModel.getProName(), getActivity());
                }
            });

            promotionView.setOnStatusChangeListener(new PromotionView.OnStatusChangeListener() {
                @Override
                public void onTimeOut() {
                    DebugUtil.i("setOnStatusChangeListener", "onTimeOut");
                }

                @Override
                public void onSuccess() {
                }

                @Override
                public void onNoData() {
                    DebugUtil.i("setOnStatusChangeListener", "onNoData");
                }
            });
        }

    }

    /**
     * The header count check keeps repeated Refresh calls from adding duplicates; the three
     * headers go in as banner, menu, then topic, and topicHeaderLayout must already exist from
     * initTopicViewID.
     */
    public void addHeadView() {
        if (promotionView != null) {
            if (mlistview.getHeaderViewsCount() < 1) {
                promotionView.start();
                mlistview.addHeaderView(promotionView);
                mlistview.addHeaderView(mainMenuView);
                mlistview.addHeaderView(topicHeaderLayout);
            }
        }
    }

    public void removeHeadView() {
    }


    /**
     * Writes the inherited keyWord field; a value set before onActivityCreated is replaced by the
     * argument value there.
     */
    public void setKeyWord(String keyword) {
        this.keyWord = keyword;
    }

    /**
     * 初始化专题栏的界面
     */
    private void initTopicViewID() {
        if (isShowPromotionView) {
            // Inflated against mlistview without attaching, so the header gets layout params for
            // that list before addHeadView adds it.
            topicHeaderLayout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.view_header_topicview, mlistview, false);
            topicHeaderContentLayout = (LinearLayout) topicHeaderLayout.findViewById(R.id.header_topicview_layout);
            listview_topic = (TopicListView) topicHeaderLayout.findViewById(R.id.listview_topicview_header);

        }
    }

    /**
     * * 综合专题使用方法
     */
    private void setTopicData(final List<Special> mTopicData) {
        // Screen width in pixels, used for the footer image sizes and the container height.
        int width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        TopicViewHeaderAdapter topicViewHeaderAdapter = new TopicViewHeaderAdapter(mTopicData, getActivity());
        LinearLayout header = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.header_topicview_title, null);
        if (listview_topic.getHeaderViewsCount() == 0) {
            listview_topic.addHeaderView(header);

            LinearLayout footer = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.footer_banner_topic, null);
            listview_topic.addFooterView(footer);


            // Both footer images are width by width/5; only the second gets a top margin.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, width / 5);
            ImageView moreTopic_iv = (ImageView) footer.findViewById(R.id.moretopic_iv);
            ImageView chengnuo_iv = (ImageView) footer.findViewById(R.id.chengnuo_iv);

            moreTopic_iv.setLayoutParams(layoutParams);
            LinearLayout.LayoutParams chengnuoParams = new LinearLayout.LayoutParams(width, width / 5);
            // Puts 10dp between the two footer images.
            chengnuoParams.setMargins(0, DensityUtil.dip2px(getActivity(), 10), 0, 0);
            chengnuo_iv.setLayoutParams(chengnuoParams);
            moreTopic_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    UIHelper.showTopicActivity(getActivity(), "专题", 0);
                }
            });
        }
        listview_topic.setAdapter(topicViewHeaderAdapter);
        // Height is per topic 0.6×width + 180dp, plus two footer images of width/5 and 70dp, e.g.
        // width 1080 with two topics gives (648 px + 180dp)×2 + 432 px + 70dp.
        topicHeaderContentLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                ((int) (0.6 * width) + DensityUtil.dip2px(getActivity(), 180)) * mTopicData.size() + width / 5 * 2 + DensityUtil.dip2px(getActivity(), 70)));/**listview_topic 总高度*/

        topicViewHeaderAdapter.setOnItemClickListener(new TopicViewHeaderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Special topicSpecial, ListRecommendInfo infoBean) {
                // An item with a non-zero info ID opens that item's detail; otherwise the topic's
                // commodity screen opens.
                if (infoBean.getiInfoID() != 0) {
                    UIHelper.showInfoDetailBaseActivity(getActivity(), "", "", infoBean.getiInfoID());
                } else {
                    UIHelper.showTopicCommodityActivity(getActivity(), topicSpecial.getStrSpecialName(), topicSpecial.getiSpecialID());
                }
            }

            @Override
            public void onTopicImageClick(Special topicInfo) {
                // Level 1 topics open the commodity list directly; any other level opens the topic
                // screen.
                if (topicInfo.getBtSpecialLevel() == 1) {
                    UIHelper.showTopicCommodityActivity(getActivity(), topicInfo.getStrSpecialName(), topicInfo.getiSpecialID());
                } else {
                    UIHelper.showTopicActivity(getActivity(), topicInfo.getStrSpecialName(), topicInfo.getiSpecialID());
                }
            }

        });

    }

    /*初始化专题栏的数据*/
    private void initTopicData() {
        /**综合专题栏*/
        RequestParams mParams = new RequestParams();
        mParams.add("p_iParentSpecialID", "0");/*专题父ID*/
        mParams.add("p_btSpecialType", "0");
        mParams.add("p_iPageIndex", "1");
        // At most two topics are requested, which sets how many blocks the height formula in
        // setTopicData counts.
        mParams.add("p_iPageSize", "2");/*获取的数量*/
        appDataHelper.postListQuery(mParams, appDataHelper.getUrlWithApi("SpecialListQueryWithInfo"), Special.class, true, new InfoListDataListener() {
            @Override
            public void onRefreshSuccess(Object object) {
                List<Special> mTopicData = (List<Special>) object;
                NftsCacheUtil nftsCacheUtil = NftsCacheUtil.getNftsCacheUtil(getActivity());
                if (mTopicData != null && mTopicData.size() > 0) {
                    String mTopicDataString = JSON.toJSONString(mTopicData);
                    nftsCacheUtil.put("TopicData", mTopicDataString);
                    setTopicData(mTopicData);
                } else {
                    String mTopicDataString = nftsCacheUtil.getString("TopicData", "");
                    if (!TextUtils.isEmpty(mTopicDataString)) {
                        List<Special> mTopicDataList = JSON.parseArray(mTopicDataString, Special.class);
                        setTopicData(mTopicDataList);
                    }
                }

            }

            @Override
            public void onRefreshNoMore() {

            }

            @Override
            public void onRefreshTimeout() {
                NftsCacheUtil nftsCacheUtil = NftsCacheUtil.getNftsCacheUtil(getActivity());
                String mTopicDataString = nftsCacheUtil.getString("TopicData", "");
                if (!TextUtils.isEmpty(mTopicDataString)) {
                    List<Special> mTopicDataList = JSON.parseArray(mTopicDataString, Special.class);
                    setTopicData(mTopicDataList);
                }
            }

            @Override
            public void onLoadMoreSuccess(Object object) {

            }

            @Override
            public void onLoadMoreNoMore() {

            }

            @Override
            public void onLoadMoreTimeout() {

            }

            @Override
            public void onComplete() {

            }
        });
    }

}
