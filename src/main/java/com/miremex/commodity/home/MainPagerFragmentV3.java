/*
 * Hosts the home page's tab strip and view pager, together with a search bar, a message-centre
 * badge and a debug banner. Tabs come either from a fixed four-page set or, for a child app, from
 * ChildAppUtil tab data mapped to list fragments. In both cases titles and fragments are parallel
 * lists, so index i of one matches index i of the other. Selecting the last page opens the
 * hot-sell board, and on return onUserVisible restores the page saved in preIndex. Between onStart
 * and onStop the fragment listens on EventBus for tab names to switch to, and its views are bound
 * with ButterKnife between onCreateView and onDestroyView.
 */
package com.miremex.commodity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.miremex.R;
import com.miremex.commodity.home.specialview.HomeShowZhuanchangFragment;
import com.miremex.common.adapter.NftsPagerAdapter;
import com.miremex.common.base.common.BaseFragmentV2;
import com.miremex.ui.usercenter.bean.InfoListParams;
import com.miremex.common.bean.homeshow.TabDataBean;
import com.miremex.common.util.ChildAppUtil;
import com.miremex.common.util.UIHelper;
import com.miremex.library.ConfigUtil;
import com.miremex.library.model.HotSearchBean;
import com.miremex.library.util.EventUtil;
import com.miremex.library.widget.PagerSlidingTabStrip;
import com.miremex.user.DebugActivity;
import com.miremex.widget.MyViewPager;
import com.miremex.widget.hintview.BadgeView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainPagerFragmentV3 extends BaseFragmentV2 {
    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop means changeTabPosition receives events
        // only while the fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @BindView(R.id.search_bar_layout_merge)
    ViewGroup searchBar;

    @BindView(R.id.viewpager_main)
    MyViewPager viewPager;
    @BindView(R.id.tab_main)
    PagerSlidingTabStrip tabStrip;
    @BindView(R.id.debug_tv)
    TextView debugTv;
    private List<Fragment> fragments;
    private List<String> titles;
    private Activity mainActivity;
    @BindView(R.id.badge_msgcenter)
    BadgeView badgeView;
    @BindView(R.id.keyword_tv_searchbar)
    TextView keyword_tv;

    private Fragment homeShowFragment;

    private HotSearchBean hotSearchBean;

    @BindView(R.id.ll_msg_center)
    ViewGroup msg_center;

    /**
     * Index of the most recently selected page other than the last one; starts at the first page.
     */
    private int preIndex = 0;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_main_pager_v3;
    }

    @Override
    protected void initViewsAndEvents() {
        // mainActivity must be set before initDatas, because initChildAppData passes it to
        // ChildAppUtil.getTabDate. initDatas must also run before initViews, which hands the two
        // lists to the pager adapter.
        mainActivity = mContext;
        initDatas();
        initViews();
        refreshDebugTips();
    }

    public void setMessageCount(int count) {
        if (null != badgeView) {
            badgeView.setBadgeCount(count);
        }
    }


    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {
        // 未登陆则清除badgeview数字
        if (!userDataUtil.isLogin()) {
            badgeView.setBadgeCount(0);
        }

        // 最后一页只用于跳转榜单，返回时恢复到之前选中的页面
        if (viewPager != null && viewPager.getCurrentItem() == fragments.size() - 1) {
            // Passing false skips the scroll animation, so the jump back from the last page is
            // immediate.
            viewPager.setCurrentItem(preIndex, false);
        }

        refreshDebugTips();
    }

    public void refreshDebugTips() {
        // The banner text is the debug host prefix followed by the current debug host. Each call
        // sets a fresh click listener that opens DebugActivity.
        if (ConfigUtil.getInstance(mContext).isDebugMode()) {
            debugTv.setVisibility(View.VISIBLE);
            debugTv.setText("正处于Debug模式，当前接口地址为：" + ConfigUtil.getInstance(mContext).getDebugHostPrefix() + ConfigUtil.getInstance(mContext).getCurrentDebugHost());
            debugTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mainActivity, DebugActivity.class);
                    startActivity(intent);
                }
            });
        } else {
            debugTv.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onUserInvisible() {

    }

    /**
     * MAIN delivery lets the handler touch viewPager directly. Any String posted to the default
     * bus arrives here, but only a value present in titles switches pages; in main-app mode,
     * posting the third title selects index 2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeTabPosition(String tabName) {
        if (titles.contains(tabName)) {
            viewPager.setCurrentItem(titles.indexOf(tabName));
        }
    }

    public void setSearchKeyword(HotSearchBean hotSearchBean) {
        if (keyword_tv != null)
            keyword_tv.setText(hotSearchBean.getShowword());
        // The bean is stored even when the view is unbound; the search bar click later passes it
        // to the search activity.
        this.hotSearchBean = hotSearchBean;
    }

    private void initDatas() {
        fragments = new ArrayList<>();
        // Main-app mode adds four titles and four fragments in matching order. The fourth is a
        // bare Fragment because selecting that page opens the hot-sell board.
        if (ChildAppUtil.IS_USE_MAINAPP_HOMEPAGE) {
            titles = new ArrayList<>();
            titles.add("推荐");
            titles.add("最新");
            titles.add("专场");
            titles.add("榜单");
            fragments.add(new HomeShowFragmentV6());
            fragments.add(new HomeShowListViewFragmentV3());
            fragments.add(new HomeShowZhuanchangFragment());
            fragments.add(new Fragment());
        } else {
            initChildAppData();
        }
    }

    private void initChildAppData() {
        List<TabDataBean> tabDataBeanList = ChildAppUtil.getTabDate(mainActivity);
        // With no tab data, the global flag is switched to true and initDatas is re-entered. That
        // call recreates fragments and builds the main-app set, and the flag stays true for any
        // later caller.
        if (tabDataBeanList == null) {
            ChildAppUtil.IS_USE_MAINAPP_HOMEPAGE = true;
            initDatas();
        }
        else {
            titles = new ArrayList<>();
            for (TabDataBean tabDataBean : tabDataBeanList) {
                titles.add(tabDataBean.getTabName());
                Fragment fragment = null;
                // valueOf throws IllegalArgumentException for a tab type string that names no
                // TabType constant. HOTSELL gets an empty placeholder fragment.
                switch (ChildAppUtil.TabType.valueOf(tabDataBean.getTabType())) {
                    case CATURL:
                        MultiColumnListFragment catFragment = new MultiColumnListFragment();
                        // CATURL, KEYWORD and MALLURL build params with channel id 0 and use the
                        // tab param as the cat URL, keyword or mall URL. COUNTRY uses the param as
                        // the country, which MultiColumnListFragment sends to its country loader
                        // unless the value is "0".
                        catFragment.setArgumensWithInfoListParams(InfoListParams.creatWithChanelIDAndCatUrl(0, tabDataBean.getTabParam()));
                        fragment = catFragment;
                        break;
                    case COUNTRY:
                        MultiColumnListFragment countryFragment = new MultiColumnListFragment();
                        countryFragment.setArgumensWithInfoListParams(InfoListParams.creatWithCountry(tabDataBean.getTabParam()));
                        fragment = countryFragment;
                        break;
                    case HOTSELL:
                        fragment = new Fragment();
                        break;
                    case KEYWORD:
                        MultiColumnListFragment keyWordFragment = new MultiColumnListFragment();
                        keyWordFragment.setArgumensWithInfoListParams(InfoListParams.creatWithChanelIDAndKeyWord(0, tabDataBean.getTabParam()));
                        fragment = keyWordFragment;
                        break;
                    case MALLURL:
                        MultiColumnListFragment mallFragment = new MultiColumnListFragment();
                        mallFragment.setArgumensWithInfoListParams(InfoListParams.creatWithChanelIDAndMallUrl(0, tabDataBean.getTabParam()));
                        fragment = mallFragment;
                        break;
                    case REC:
                        // Only the REC tab's fragment is kept in homeShowFragment, so
                        // onActivityResult can forward results to it; in main-app mode the field
                        // stays null.
                        homeShowFragment = new HomeShowFragmentV5();
                        fragment = homeShowFragment;
                        break;
                    case SPECIAL:
                        fragment = new HomeShowZhuanchangFragment();
                        break;
                }
                fragments.add(fragment);
            }
        }
    }

    private void initViews() {
        NftsPagerAdapter pagerAdapter = new NftsPagerAdapter(getChildFragmentManager(), fragments, viewPager, titles);
        viewPager.setAdapter(pagerAdapter);
        // ViewPager keeps up to five pages on each side of the current one, so a four-tab set
        // keeps every page alive.
        viewPager.setOffscreenPageLimit(5);
        tabStrip.setTextSize(15);
        tabStrip.setTabTextSelectedColorResource(R.color.barcolor);
        tabStrip.setTextColorResource(R.color.textcolor_828282);
        tabStrip.setShouldWrapIndicatorWidth(true);
        tabStrip.setViewPager(viewPager);
        tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                String  tabName = titles.get(position);
                EventUtil.onSimpleEvent(mContext, EventUtil.EventID.HomeTopNavTabClick,tabName);
                if (position == fragments.size() - 1)
                    UIHelper.showHotSellBoardActivity(mainActivity);
                else
                    preIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        searchBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.showSearchHistoryActivityV2(mainActivity, null, hotSearchBean, null);

            }
        });
        msg_center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.showMessageCenter(mainActivity);
                EventUtil.onEvent(mainActivity, EventUtil.EventID.HomeMessageClick);
            }
        });
    }

    public MyViewPager getViewPager() {
        return viewPager;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results reach the REC fragment only when a child-app REC tab created it.
        if (null != homeShowFragment) {
            homeShowFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The unbinder is kept so onDestroyView can release these bindings; onDestroyView
        // therefore relies on onCreateView having run.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

}
