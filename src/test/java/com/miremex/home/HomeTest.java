/*
 * Tests the home tab of MainActivity against the server from TestApp.server(): hot words and top
 * tabs, the flash-sale countdown, and paging of the block feed to its last page. It also covers
 * the once-a-day popup ad, the message badge, taps on each kind of block, the refresh paths and
 * network errors. Most tests first call feed, which waits for the first page, then reach blocks by
 * adapter position through row, which scrolls and lays out again so the holder exists.
 * scrollUntilCalled drives paging by scrolling until the server has counted the wanted number of
 * requests to an endpoint. The tests then read server.calls to see how many pages were fetched.
 */
package com.miremex.home;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.miremex.AppTest;
import com.miremex.R;
import com.miremex.TestApp;
import com.miremex.commodity.home.HomeShowFragmentV6;
import com.miremex.commodity.home.InfoListActivity;
import com.miremex.commodity.home.MainPagerFragmentV3;
import com.miremex.commodity.home.adapter.HomeShowAdapterV6;
import com.miremex.commodity.infodetail.GoodsDetailActivity;
import com.miremex.common.MainActivity;
import com.miremex.common.bean.homeshow.FlexibleViewBean;
import com.miremex.commodity.home.adapter.viewholder.FlashSaleViewHolder;
import com.miremex.library.net.APIUtil;
import com.miremex.ui.usercenter.bean.InfoListParams;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.LocalTime;
import java.util.Collections;

import server.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab: search bar, top tabs and the feed of configured blocks (HomePageShowV3). */
public class HomeTest extends AppTest {

    @Test
    public void homeTabShowsHotWordTabsAndFeedPagedToTheLastPage() {
        ShopServer server = TestApp.server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView feed = feed(main);
        TextView keyword = main.findViewById(R.id.keyword_tv_searchbar);
        // The search bar's keyword is filled in from the server's hot word once it arrives.
        TestApp.waitFor(() -> "记忆棉枕头".equals(keyword.getText().toString()));
        String shown = TestApp.texts(main);
        for (String text : new String[]{"推荐", "最新", "专场", "榜单", "美妆", "围巾", "限时放送", "智能手环"}) {
            assertTrue(text, shown.contains(text));
        }
        // 秒杀倒计时：每天 10:00–22:00 进行中，其余时间未开始；每秒走一次
        TextView countDown = main.findViewById(R.id.count_down_tips_tv);
        // The expected prefix is chosen from the wall clock, so the check holds at any hour: at
        // 09:59 the text starts with "距开始", and at 10:00 it starts with "仅剩".
        LocalTime now = LocalTime.now();
        boolean running = !now.isBefore(LocalTime.of(10, 0)) && now.isBefore(LocalTime.of(22, 0));
        assertTrue(countDown.getText().toString().startsWith(running ? "仅剩" : "距开始"));
        String before = countDown.getText().toString();
        // A changed text shows that the countdown updates on its own.
        TestApp.waitFor(() -> !before.equals(countDown.getText().toString()));

        // After the second request, the feed holds 10 + 10 blocks plus the footer row, which is
        // 21.
        scrollUntilCalled(server, feed, "HomePageShowV3", 2);
        TestApp.waitFor(() -> feed.getAdapter().getItemCount() == 21);
        scrollUntilCalled(server, feed, "HomePageShowV3", 3);
        // 3 pages of 10, 10 and 8 blocks, then the footer
        TestApp.waitFor(() -> feed.getAdapter().getItemCount() == 29);
        feed.scrollBy(0, 100000);
        assertTrue(TestApp.texts(feed).contains("已经到底了"));
        // Five more scrolls past the end must not send a fourth request; the frequency check below
        // stays at 3.
        for (int i = 0; i < 5; i++) {
            feed.scrollBy(0, 100000);
            TestApp.waitFor(() -> true);
        }
        assertEquals(3, Collections.frequency(server.calls, "HomePageShowV3"));

        // every block binds in its holder
        HomeShowAdapterV6 adapter = (HomeShowAdapterV6) feed.getAdapter();
        StringBuilder all = new StringBuilder();
        // row scrolls to each position in turn, so every holder is created and bound, not only the
        // ones first on screen.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            all.append(TestApp.texts(row(feed, i)));
        }
        for (String text : new String[]{"北欧风陶瓷餐具套装", "3人团", "最新订单", "婴儿纸尿裤 L码 54片",
                "品牌聚集地", "坚果礼盒 1.2kg", "为你推荐", "记忆棉枕头"}) {
            assertTrue(text, all.toString().contains(text));
        }
    }

    @Test
    public void popupAdAfterTheFeedShowsOnceADayAndOpensItsLink() throws Exception {
        ShopServer server = TestApp.server();
        // Seeds the server's popup page with an image, a link and a title before the activity
        // starts.
        server.state.getJSONObject("popupPage").fluentPut("imageUrl", "http://img.shop.example/ad/1.jpg")
                .fluentPut("linkUrl", "http://www.shop.example/youhui/2004/").fluentPut("title", "耳机限时特惠");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        feed(main);
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog ad = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(TestApp.texts(ad.getWindow().getDecorView()).contains("耳机限时特惠"));
        // The positive button follows the ad's link, which opens a goods detail screen.
        ad.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());

        // the same day: once the feed has loaded and any ad request has ended, none was made
        server.calls.clear();
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        feed(again);
        // Reads the private popupAdLoading flag by reflection and waits until it is false. This
        // way, the absence of getAppPopupPage cannot simply mean the request has not been sent
        // yet.
        Field loading = MainActivity.class.getDeclaredField("popupAdLoading");
        loading.setAccessible(true);
        TestApp.waitFor(() -> {
            try {
                return !loading.getBoolean(again);
            } catch (IllegalAccessException e) {
                // Turns the checked reflection exception into a test failure, since the lambda
                // cannot throw it.
                throw new AssertionError(e);
            }
        });
        assertTrue(server.calls.contains("HomePageShowV3") && !server.calls.contains("getAppPopupPage"));
    }

    @Test
    public void messageBadgeShowsTheLoggedInUsersUnreadMessages() {
        ShopServer server = TestApp.server();
        TestApp.login("testuser", "123456");
        // Three messages for user 1001, one of them marked read, so the badge should count the 2
        // unread ones.
        server.table("messages").add(new JSONObject().fluentPut("userId", "1001").fluentPut("type", "system"));
        server.table("messages").add(new JSONObject().fluentPut("userId", "1001").fluentPut("type", "mine"));
        server.table("messages").add(new JSONObject().fluentPut("userId", "1001").fluentPut("type", "mine").fluentPut("read", true));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        feed(main);
        View badge = main.findViewById(R.id.badge_msgcenter);
        TestApp.waitFor(() -> "2".equals(TestApp.texts(badge).trim()));
        // The user-center red dot is also shown while there are unread messages.
        assertEquals(View.VISIBLE, main.findViewById(R.id.reddot_usercenter_main).getVisibility());
    }

    @Test
    public void feedClicksOpenDetailListsAndFunctions() {
        ShopServer server = TestApp.server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView feed = feed(main);
        HomeShowAdapterV6 adapter = (HomeShowAdapterV6) feed.getAdapter();

        // 商品 -> 商品详情，来源为模块的 mark
        RecyclerView flashGoods = row(feed, position(adapter, 208)).findViewById(R.id.goods_rv);
        flashGoods.getChildAt(0).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2010", detail.getStringExtra(GoodsDetailActivity.INFOID));
        assertEquals(1, detail.getIntExtra(GoodsDetailActivity.PROMOTIONTYPE, 0));
        assertEquals("4", detail.getStringExtra(GoodsDetailActivity.SOURCETYPE));

        // 轮播图 -> 站内链接：分类列表
        ViewPager banner = (ViewPager) ((ViewGroup) row(feed, position(adapter, 101))).getChildAt(0);
        banner.getChildAt(0).performClick();
        Intent catList = shadowOf(main).getNextStartedActivity();
        assertEquals("muying", params(catList).getCatUrl());
        assertEquals("母婴专场", catList.getStringExtra(InfoListActivity.EXTRA_TITLE));

        // 功能菜单 -> 关键词列表
        item(findText(row(feed, position(adapter, 102)), "围巾")).performClick();
        assertEquals("围巾", params(shadowOf(main).getNextStartedActivity()).getKeyWord());

        // "更多"、单张图片（第 2 页）-> 链接
        row(feed, position(adapter, 208)).findViewById(R.id.more_layout).performClick();
        Intent flashList = shadowOf(main).getNextStartedActivity();
        assertEquals("flash", params(flashList).getTagUrl());
        // Builds the list screen from the "more" intent, to check that the flash tag lists 3 rows.
        RecyclerView flashRv = Robolectric.buildActivity(InfoListActivity.class, flashList).setup().get()
                .findViewById(R.id.recyclerview_base_recyclerview);
        TestApp.waitFor(() -> flashRv.getAdapter().getItemCount() == 3);
        assertTrue(TestApp.texts(flashRv).contains("无线蓝牙耳机"));
        // Block 103 is on the second page, so the feed is paged to 21 rows before it is looked up.
        scrollUntilCalled(server, feed, "HomePageShowV3", 2);
        TestApp.waitFor(() -> feed.getAdapter().getItemCount() == 21);
        row(feed, position(adapter, 103)).performClick();
        assertEquals("jd", params(shadowOf(main).getNextStartedActivity()).getMallUrl());

        // the category list opened by the banner lists that category; a tap opens the detail
        Activity list = Robolectric.buildActivity(InfoListActivity.class, catList).setup().get();
        RecyclerView rv = list.findViewById(R.id.recyclerview_base_recyclerview);
        TestApp.waitFor(() -> rv.getAdapter().getItemCount() == 3);
        assertTrue(TestApp.texts(rv).contains("宝宝奶瓶 240ml"));
        assertTrue(TestApp.texts(rv).contains("婴儿纸尿裤 L码 54片"));
        rv.getChildAt(0).performClick();
        Intent fromList = shadowOf(list).getNextStartedActivity();
        assertEquals("2007", fromList.getStringExtra(GoodsDetailActivity.INFOID));
        // From the category list, the detail opens with source type 2.
        assertEquals("2", fromList.getStringExtra(GoodsDetailActivity.SOURCETYPE));
        assertTrue(server.calls.contains("GetInfoListWithHomeshowAndIstop_exceptMallUrlJsonNoTop"));
    }

    @Test
    public void pullToRefreshBackToTopAndRefreshAfterTenMinutesAway() throws Exception {
        ShopServer server = TestApp.server();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        RecyclerView feed = feed(main);
        scrollUntilCalled(server, feed, "HomePageShowV3", 2);
        TestApp.waitFor(() -> feed.getAdapter().getItemCount() == 21);
        scrollUntilCalled(server, feed, "HomePageShowV3", 3);
        TestApp.waitFor(() -> feed.getAdapter().getItemCount() == 29);

        // The back-to-top button belongs to the home fragment, which is the first child fragment
        // of the main pager.
        ImageView backTop = home(main).getBackTopIv();
        feed.scrollBy(0, 100000);
        assertEquals(View.VISIBLE, backTop.getVisibility());
        backTop.performClick();
        // Laying the list out again applies the jump to the top before the first visible position
        // is read.
        relayout(feed);
        assertEquals(0, ((LinearLayoutManager) feed.getLayoutManager()).findFirstVisibleItemPosition());

        // 下拉刷新：从第 1 页重新加载
        SwipeRefreshLayout swipe = main.findViewById(R.id.swipe_layout);
        // The swipe gesture is not performed; instead, the private mListener field is read by
        // reflection and its onRefresh is called directly.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // The refresh sends a fourth request and resets the feed to the first page: 10 blocks plus
        // the footer is 11 rows.
        TestApp.waitFor(() -> Collections.frequency(server.calls, "HomePageShowV3") == 4
                && feed.getAdapter().getItemCount() == 11);

        // 离开不到 10 分钟不刷新，超过则回来时刷新
        controller.pause().resume();
        TestApp.waitFor(() -> true);
        assertEquals(4, Collections.frequency(server.calls, "HomePageShowV3"));
        controller.pause();
        // Writes a pause time 600 seconds in the past, in epoch seconds, between pause and resume,
        // so the resume sees ten minutes away and sends a fifth request.
        com.miremex.library.util.NftsCacheUtil.getNftsCacheUtil(main).put("pausetime", System.currentTimeMillis() / 1000 - 600);
        controller.resume();
        TestApp.waitFor(() -> Collections.frequency(server.calls, "HomePageShowV3") == 5);
    }

    @Test
    public void feedNetworkErrorsShowRetryAndKeepTheList() {
        ShopServer server = TestApp.server();
        APIUtil apiUtil = APIUtil.getApiUtil(RuntimeEnvironment.getApplication());
        // Port 1 on localhost refuses connections, so every request fails and the error view with
        // its retry button appears.
        apiUtil.setMainDomainV2("127.0.0.1:1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.waitFor(() -> TestApp.texts(main).contains("网络不给力"));
        apiUtil.setMainDomainV2(server.host());
        // The retry text is searched from the root view, so views outside the feed list are also
        // covered.
        findText(main.findViewById(R.id.swipe_layout).getRootView(), "重新加载").performClick();
        RecyclerView feed = feed(main);
        assertTrue(server.calls.contains("HomePageShowV3"));

        // 加载更多失败：列表保留，尾部提示上拉重试，再上拉取到同一页
        apiUtil.setMainDomainV2("127.0.0.1:1");
        feed.scrollBy(0, 100000);
        TestApp.waitFor(() -> TestApp.texts(feed).contains("加载失败，上拉重试"));
        // 11 rows remain: the first page of 10 blocks and the footer, which now shows the retry
        // hint.
        assertEquals(11, feed.getAdapter().getItemCount());
        apiUtil.setMainDomainV2(server.host());
        // The failed attempt never reached the server, so after switching back, the same page
        // arrives as the endpoint's second request.
        scrollUntilCalled(server, feed, "HomePageShowV3", 2);
        TestApp.waitFor(() -> feed.getAdapter().getItemCount() == 21);
    }

    @Test
    public void flashSaleCountDownText() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FlashSaleViewHolder holder = new FlashSaleViewHolder(main, (ViewGroup) main.findViewById(R.id.container_main));
        FlexibleViewBean bean = new FlexibleViewBean();
        // Status 2 with a countDown of 90061 seconds, which is 86400 + 3600 + 60 + 1: one day and
        // 01:01:01, shown with the day count before the clock.
        bean.setItem("{\"status\":2,\"countDown\":90061,\"goods\":[]}");
        bean.setViewCode(208);
        holder.setData(bean);
        TextView tips = holder.itemView.findViewById(R.id.count_down_tips_tv);
        assertEquals("距开始1天01 : 01 : 01", tips.getText().toString());
        // Passing 3662 seconds leaves 90061 - 3662 = 86399, which is 23:59:59; the day part is
        // dropped once less than a full day remains.
        holder.passSecond(3662);
        assertEquals("距开始23 : 59 : 59", tips.getText().toString());
    }

    /** The home feed list, after its first page has arrived. */
    static RecyclerView feed(MainActivity main) {
        RecyclerView feed = main.findViewById(R.id.info_rv);
        // The wait is for more than one row in the adapter.
        TestApp.waitFor(() -> feed.getAdapter().getItemCount() > 1);
        return feed;
    }

    /**
     * Takes the first child fragment of the current pager fragment as the home feed fragment; the
     * casts throw if the current fragment is of another kind.
     */
    static HomeShowFragmentV6 home(MainActivity main) {
        MainPagerFragmentV3 pager = (MainPagerFragmentV3) main.getCurrentFragment();
        return (HomeShowFragmentV6) pager.getChildFragmentManager().getFragments().get(0);
    }

    /**
     * Searches the adapter's data in order and returns the index of the first block with that view
     * code. That index is used as the adapter position, and the test fails if no block matches.
     */
    static int position(HomeShowAdapterV6 adapter, int viewCode) {
        for (int i = 0; i < adapter.getmData().size(); i++) {
            FlexibleViewBean bean = adapter.getmData().get(i);
            if (bean.getViewCode() == viewCode) {
                return i;
            }
        }
        throw new AssertionError("no block " + viewCode);
    }

    /**
     * Asserts that the intent targets InfoListActivity, then returns its serialized params for the
     * field checks.
     */
    static InfoListParams params(Intent intent) {
        assertEquals(InfoListActivity.class.getName(), intent.getComponent().getClassName());
        return (InfoListParams) intent.getSerializableExtra(InfoListActivity.EXTRA_INFO_LIST_PARAMS);
    }

    /** The item view of one list position, laid out. */
    static View row(RecyclerView list, int position) {
        // Scrolls first so the holder for that position is created, then lays the list out again
        // so the new rows are bound, since no real frame runs.
        list.scrollToPosition(position);
        relayout(list);
        View view = list.findViewHolderForAdapterPosition(position).itemView;
        assertNotEquals(null, view);
        return view;
    }

    /**
     * Measures with the view's current width and height as exact specs and lays it out at its
     * current bounds, so pending scrolls and data changes are applied without resizing it.
     */
    static void relayout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.EXACTLY));
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }

    /** Scrolls a list down until its n-th request of an endpoint has gone out. */
    static void scrollUntilCalled(ShopServer server, RecyclerView list, String endpoint, int n) {
        TestApp.waitFor(() -> {
            // Scrolling 1 pixel up and then far down makes every pass a real scroll, even when the
            // list already sits at the bottom.
            list.scrollBy(0, -1);
            list.scrollBy(0, 100000);
            return Collections.frequency(server.calls, endpoint) >= n;
        });
        // Then requires exactly n, so an extra request sent during the repeated scrolls fails the
        // test.
        assertEquals(n, Collections.frequency(server.calls, endpoint));
    }

    /** The list item that holds a view. */
    static View item(View view) {
        // Climbs parents until it reaches the view whose parent is a RecyclerView, which is the
        // list row itself.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * Depth-first search in child order that returns the first TextView whose whole text equals
     * the string, or null when none does.
     */
    static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
