/*
 * Shows a product's reviews in two swipeable tabs, discussion and product reviews, with a tab
 * strip above the pager. onCreate sets the layout, binds the views, builds the two fragments from
 * the intent extras and then wires up the pager and strip. initDatas must run before initViews,
 * because the pager adapter takes the fragment list.
 */
package com.miremex.commodity.infodetail;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miremex.R;
import com.miremex.common.adapter.NftsPagerAdapter;
import com.miremex.common.base.common.BackBnBaseActivityV2;
import com.miremex.library.DebugUtil;
import com.miremex.library.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论中心
 */
public class InfoReviewActivity extends BackBnBaseActivityV2 {

    /**
     * Index 0 is InfoReviewFragment and index 1 is OrderCommodityReviewFragment, matching the
     * order of TITLES.
     */
    private List<Fragment> fragments;
    private String infoID;
    private String infoUrl;
    private boolean iscommodityReviewFirst;
    /**
     * Read from the ispurchasing extra, 0 when absent; only the value 1 allows the second tab to
     * open first.
     */
    private int isPurchasing;

    @BindView(R.id.tabstrip_inforeviewactivity)
    PagerSlidingTabStrip tabStrip;
    @BindView(R.id.viewpager_inforeviewactivity)
    ViewPager viewPager;

    private String[] TITLES = new String[]{"讨论区", "商品评价"};

    /**
     * Bound to the back button; it closes the activity.
     */
    @OnClick(R.id.back_bn_inforeviewactivity)
    void back() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_inforeview);
        ButterKnife.bind(this);
        hideTopBar();
        initDatas();
        initViews();

        DebugUtil.i("hello");
    }

    private void initDatas() {

        // A missing string extra leaves infoID or infoUrl null, and that value is passed to the
        // fragment factories as it is.
        infoID = getIntent().getStringExtra("infoid");
        infoUrl = getIntent().getStringExtra("infourl");
        isPurchasing = getIntent().getIntExtra("ispurchasing", 0);
        iscommodityReviewFirst = getIntent().getBooleanExtra("iscommodityReviewFirst", false);
        fragments = new ArrayList<>();
        fragments.add(InfoReviewFragment.creatInfoReviewFragment(infoID, infoUrl));
        fragments.add(OrderCommodityReviewFragment.creatOrderCommodityReviewFragment(infoID));

    }

    private void initViews() {
        NftsPagerAdapter pagerAdapter = new NftsPagerAdapter(getSupportFragmentManager(), fragments, viewPager, TITLES);

        viewPager.setAdapter(pagerAdapter);

        tabStrip.setTextSize(15);

        tabStrip.setTabTextSelectedColorResource(R.color.barcolor);
        tabStrip.setTextColorResource(R.color.textcolor_828282);
        tabStrip.setShouldWrapIndicatorWidth(true);
        tabStrip.setViewPager(viewPager);
        // The listener has empty callbacks, so page changes trigger nothing here.
        tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The second tab opens first only when iscommodityReviewFirst is true and isPurchasing is
        // 1; otherwise the pager stays on tab 0.
        if (iscommodityReviewFirst && isPurchasing == 1) {
            viewPager.setCurrentItem(1);
        }
    }
}
