/*
 * Shows the user's orders as five tabbed lists, one OrderListFragmentV3 per status filter, in a
 * ViewPager driven by a PagerSlidingTabStrip. onCreate builds the fragments, each with an
 * "orderStatus" argument and the same empty-view text and icon, hands them to NftsPagerAdapter and
 * opens the tab chosen by the "ORDERTYPE" extra. A one-second timer on a background thread passes
 * each tick to the UI thread to advance payment countdowns, and runs until onDestroy. The page
 * listener keeps currentIndex in step with the visible tab, which onNewIntent and onActivityResult
 * use to pick the list to reload.
 */
package com.miremex.user.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.miremex.R;
import com.miremex.common.adapter.NftsPagerAdapter;
import com.miremex.common.base.common.BackBnBaseActivityV2;
import com.miremex.library.DebugUtil;
import com.miremex.library.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 订单管理主界面
 */
public class OrderManagerActivityV2 extends BackBnBaseActivityV2 {

    /**
     * Holds the five fragments in tab order; positions here must line up with TITLES and with
     * currentIndex, and onNewIntent and onActivityResult cast entries back to OrderListFragmentV3.
     */
    public List<Fragment> fragments = new ArrayList<>();
    private PagerSlidingTabStrip tabStrip;
    /**
     * Tab labels (All, In progress, Completed, Awaiting payment, Closed); their order must match
     * the order in which fragments are added to the list.
     */
    private final String[] TITLES = { "全部", "进行中", "已完成", "待付款", "已关闭" };
    private ViewPager viewPager;
    private OrderListFragmentV3 allOrderFragment;
    private OrderListFragmentV3 underWayOrderFragment;
    private OrderListFragmentV3 completeOrderFragment;
    private OrderListFragmentV3 unPayOrderFragment;
    private OrderListFragmentV3 closeOrderFragment;
    private ScheduledExecutorService scheduledExecutor;
    /**
     * Position of the tab last selected; 0 until the page listener or the ORDERTYPE mapping
     * changes it.
     */
    private int currentIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_order_manager);
        setTitle("订单管理");
        changeBarTheme(1);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs_ordermanager);
        viewPager = (ViewPager) findViewById(R.id.pager_ordermanager);

        /*------------------全部列表------------------*/
        allOrderFragment = new OrderListFragmentV3();
        Bundle bundle = new Bundle();
        // Each list fragment reads its filter from the "orderStatus" argument: 0 here, and 100, 6,
        // 1 and 7 for the tabs below.
        bundle.putInt("orderStatus", 0);
        allOrderFragment.setArguments(bundle);
        allOrderFragment.setEmptyViewTitleAndIconID(
                getString(R.string.tips_no_order_maintitle),
                getString(R.string.tips_no_order_subtitle),
                R.drawable.tips_no_order);
        /*------------------进行中列表------------------*/
        underWayOrderFragment = new OrderListFragmentV3();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("orderStatus", 100);
        underWayOrderFragment.setArguments(bundle1);
        underWayOrderFragment.setEmptyViewTitleAndIconID(
                getString(R.string.tips_no_order_maintitle),
                getString(R.string.tips_no_order_subtitle),
                R.drawable.tips_no_order);
        /*------------------已完成列表------------------*/
        completeOrderFragment = new OrderListFragmentV3();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("orderStatus", 6);
        completeOrderFragment.setArguments(bundle2);
        completeOrderFragment.setEmptyViewTitleAndIconID(
                getString(R.string.tips_no_order_maintitle),
                getString(R.string.tips_no_order_subtitle),
                R.drawable.tips_no_order);
        /*------------------待付款列表------------------*/
        unPayOrderFragment = new OrderListFragmentV3();
        Bundle bundle3 = new Bundle();
        bundle3.putInt("orderStatus", 1);
        unPayOrderFragment.setArguments(bundle3);
        unPayOrderFragment.setEmptyViewTitleAndIconID(
                getString(R.string.tips_no_order_maintitle),
                getString(R.string.tips_no_order_subtitle),
                R.drawable.tips_no_order);
        /*------------------已关闭列表------------------*/
        closeOrderFragment = new OrderListFragmentV3();
        Bundle bundle4 = new Bundle();
        bundle4.putInt("orderStatus", 7);
        closeOrderFragment.setArguments(bundle4);
        closeOrderFragment.setEmptyViewTitleAndIconID(
                getString(R.string.tips_no_order_maintitle),
                getString(R.string.tips_no_order_subtitle),
                R.drawable.tips_no_order);
        // Adding order fixes the tab positions: 0 all, 1 in progress, 2 completed, 3 awaiting
        // payment, 4 closed, which are the indexes the ORDERTYPE switch below relies on.
        fragments.add(allOrderFragment);
        fragments.add(underWayOrderFragment);
        fragments.add(completeOrderFragment);
        fragments.add(unPayOrderFragment);
        fragments.add(closeOrderFragment);

        /*--------------计时器每秒刷新订单支付剩余时间的数据--------------*/
        startPassTime();
        /*------------------内容界面适配器------------------*/
        NftsPagerAdapter adapter = new NftsPagerAdapter(
                getSupportFragmentManager(), fragments, viewPager, TITLES);
        /*-------------------------------------------------*/
        viewPager.setOffscreenPageLimit(5);// 设置加载全部页面
        viewPager.setAdapter(adapter);
        tabStrip.setTextSize(15);
        tabStrip.setViewPager(viewPager);
        tabStrip.setIndicatorColorResource(R.color.barcolor);

		/*--------------设置监听 更新 当前页面位置--------------*/
        tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Kept so that onNewIntent and onActivityResult reload the tab the user is looking
                // at.
                currentIndex = position;
                DebugUtil.i("onPageSelected-position:" + position);
                // Swipe-back is set on every selection, so returning to tab 0 turns it back on
                // after any other tab turned it off.
                if (position == 0) {
                    setCanSwipeBack(true);
                } else {
                    setCanSwipeBack(false);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                DebugUtil.i("onPageScrollStateChanged-state:" + state);
            }
        });

		/*---------------设置订单Fragment的当前项---------------*/
        int orderType = getIntent().getIntExtra("ORDERTYPE", 0);
        if (orderType != 0) {
            // Maps the caller's order type to a tab index: 1 opens awaiting payment (3), 2 in
            // progress (1), 3 completed (2), 4 all (0); e.g. ORDERTYPE 1 ends in
            // setCurrentItem(3). Any other non-zero value matches no case and keeps currentIndex,
            // which is 0 on a fresh start.
            switch (orderType) {
                case 1:
                    currentIndex = 3;
                    break;
                case 2:
                    currentIndex = 1;
                    break;
                case 3:
                    currentIndex = 2;
                    break;
                case 4:
                    currentIndex = 0;
                    break;
            }
            viewPager.setCurrentItem(currentIndex);
        }

    }

    /**
     * Both overloads skip super, so no view or fragment state is saved; after recreation, onCreate
     * builds five fresh fragments instead of the framework restoring the old ones alongside them.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        // do nothing
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // do nothing
    }

    /**
     * Sets the same flag on all five lists; onActivityResult calls this with true before reloading
     * the visible list.
     */
    public void setIsShouldRefresh(boolean shouldRefresh) {
        allOrderFragment.setIsShouldRefresh(shouldRefresh);
        underWayOrderFragment.setIsShouldRefresh(shouldRefresh);
        completeOrderFragment.setIsShouldRefresh(shouldRefresh);
        unPayOrderFragment.setIsShouldRefresh(shouldRefresh);
        closeOrderFragment.setIsShouldRefresh(shouldRefresh);
    }

    @Override
    public void clickRightbn() {
        super.clickRightbn();

    }

    /**
     * 开启计时器，用于刷新订单支付剩余时间
     */
    public void startPassTime() {
        // The guard makes repeated calls do nothing while a timer exists; stopPassTime clears the
        // field so a later call can start a new timer.
        if (scheduledExecutor == null) {
            scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
            // First tick at once, then one per second on the executor's single thread.
            scheduledExecutor.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    // Each tick is handed to the UI thread, so passSecond runs on the same thread
                    // as the fragments' other callbacks; only the all and awaiting-payment lists
                    // receive it.
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (allOrderFragment != null) {
                                allOrderFragment.passSecond();
                            }
                            if (unPayOrderFragment != null) {
                                unPayOrderFragment.passSecond();
                            }
                        }
                    });
                }
            }, 0, 1, TimeUnit.SECONDS);
        }
    }

    /**
     * 关闭计时器，当退出该Activity的时候使用
     */
    public void stopPassTime() {
        if (scheduledExecutor != null) {
            // After shutdown the periodic task is not scheduled again, though a tick already
            // posted to the UI thread may still run once.
            scheduledExecutor.shutdown();
            scheduledExecutor = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the background thread, which would otherwise keep posting ticks for a destroyed
        // activity.
        stopPassTime();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reloads only the current tab; the new intent's ORDERTYPE is not read, so the selected
        // tab does not change.
        if (fragments != null && currentIndex < fragments.size()) {
            OrderListFragmentV3 currentFragment = (OrderListFragmentV3) fragments.get(currentIndex);
            currentFragment.onRefresh();

        }
    }

    // 有返回结果时刷新界面
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DebugUtil.i("OrderManagerActivity", "onActivityResult-resultCode="+resultCode);
        // 0 is RESULT_CANCELED, so any other code, such as the RESULT_OK that
        // OrderTraderReviewActivityV2 sets after a successful review, marks every list for refresh
        // and reloads the visible one at once.
        if (resultCode != 0) {
            setIsShouldRefresh(true);
            OrderListFragmentV3 currentFragment = (OrderListFragmentV3) fragments.get(currentIndex);
            currentFragment.onRefresh();
        }
    }

}
