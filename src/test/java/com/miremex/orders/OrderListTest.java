/*
 * Drives the app's order screens end to end under Robolectric against a ShopServer. Each flow logs
 * in, opens MainActivity's user-centre tab and clicks a cell of its order grid. It then builds the
 * OrderManagerActivityV2 that the click started and reads each status tab's OrderListFragmentV3 as
 * a comma-joined list of order ids. Orders are acted on through their cards' visible button texts,
 * and started confirm screens are answered with their results handed back by hand. Every manager
 * built through openOrders goes into the static opened list, and its pay countdown is stopped
 * after each test, here and in OrderRulesTest. Outcomes are checked in server.calls and in the
 * server's tables.
 */
package com.miremex.orders;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.miremex.AppTest;
import com.miremex.R;
import com.miremex.TestApp;
import com.miremex.common.MainActivity;
import com.miremex.common.WebViewActivity;
import com.miremex.common.bean.usercenter.UserInfoModel;
import com.miremex.common.bean.usercenter.order.UserOrderItemBean;
import com.miremex.common.util.UserDataUtil;
import com.miremex.library.StaticDataUtil;
import com.miremex.shopping.settlement.SettlementActivityV3;
import com.miremex.ui.usercenter.OrderDetailActivity;
import com.miremex.user.order.OrderCancelDialogActivity;
import com.miremex.user.order.OrderListFragmentV3;
import com.miremex.user.order.OrderManagerActivityV2;
import com.miremex.user.order.OrderTraderReviewActivityV2;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import server.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The order jobs, from the user centre's order grid after login. */
public class OrderListTest extends AppTest {

    /** Logs the seed user in through the app's login call. */
    static void login() {
        TestApp.login("testuser", "123456");
    }

    /** MainActivity with its 我的 tab shown and the order counts loaded. */
    static MainActivity userCentre(ShopServer server) {
        // setup() takes the activity through create, start and resume, so its tab bar can be
        // clicked at once.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.tab_usercenter_main)).performClick();
        // Both conditions are needed: the grid must exist and the stats call must have reached the
        // server, or the grid could still show texts without counts.
        TestApp.waitFor(() -> main.findViewById(R.id.gv_bill) != null && server.calls.contains("getOrderStatsByUser"));
        return main;
    }

    /** Order managers opened by a test; their pay-countdown timers are stopped after it. */
    static final List<OrderManagerActivityV2> opened = new ArrayList<>();

    @After
    public void stopTimers() {
        // Shared with OrderRulesTest, which calls stopAll from its own @After.
        stopAll();
    }

    /**
     * Stops the countdown of every recorded manager, then empties the list; the list is static, so
     * without clear() one test's managers would be stopped again by the next.
     */
    static void stopAll() {
        for (OrderManagerActivityV2 activity : opened) {
            activity.stopPassTime();
        }
        opened.clear();
    }

    static OrderManagerActivityV2 openOrders(int cell) {
        // Waits on the call log of the server that ShopServer.start() returns, so that server must
        // be the one answering the app.
        return openOrders(userCentre(ShopServer.start()), cell);
    }

    /** Clicks a cell of the user centre's order grid and opens the order manager it starts. */
    static OrderManagerActivityV2 openOrders(MainActivity main, int cell) {
        GridView grid = (GridView) main.findViewById(R.id.gv_bill);
        // Position and id are both the cell index, and getChildAt(cell) must be a laid-out child,
        // so cell is limited to the grid's visible cells.
        grid.performItemClick(grid.getChildAt(cell), cell, cell);
        // Robolectric only records started intents, so the intent the click started is built into
        // a real activity here; next() checks its target class first.
        OrderManagerActivityV2 activity = Robolectric.buildActivity(OrderManagerActivityV2.class, next(main, OrderManagerActivityV2.class)).setup().get();
        opened.add(activity);
        return activity;
    }

    /**
     * Takes the intent the activity started most recently and fails unless it targets type;
     * getNextStartedActivity consumes the intent, so a second call sees a later one.
     */
    static Intent next(Activity activity, Class<?> type) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Clicks a status tab by its title and returns its list once loaded. */
    static OrderListFragmentV3 tab(OrderManagerActivityV2 activity, String title) {
        // The tab is clicked by its title text, found anywhere under the tab strip.
        click(activity.findViewById(R.id.tabs_ordermanager), title);
        // The fragment index is the title's place in this fixed list: 全部 0, 进行中 1, 已完成 2, 待付款 3,
        // 已关闭 4. Any other title gives -1, and get then throws.
        OrderListFragmentV3 fragment = (OrderListFragmentV3) activity.fragments.get(
                Arrays.asList("全部", "进行中", "已完成", "待付款", "已关闭").indexOf(title));
        // The adapter is read as set once the list has loaded, so callers can read its data right
        // after.
        TestApp.waitFor(() -> fragment.getAdapter() != null);
        return fragment;
    }

    /**
     * Returns the ids in adapter order, for example "900002,900001". An empty list gives "".
     */
    static String ids(OrderListFragmentV3 fragment) {
        StringBuilder out = new StringBuilder();
        for (UserOrderItemBean order : fragment.getAdapter().getmDatas()) {
            // A comma goes before every id but the first.
            out.append(out.length() == 0 ? "" : ",").append(order.getOrderId());
        }
        return out.toString();
    }

    static RecyclerView list(OrderListFragmentV3 fragment) {
        return (RecyclerView) fragment.getView().findViewById(R.id.order_rv);
    }

    /** The card of an order in a list. */
    static View card(OrderListFragmentV3 fragment, String orderId) {
        // The position is the id's index in ids(). An id not in the list gives -1, for which no
        // view holder ever appears.
        int position = Arrays.asList(ids(fragment).split(",")).indexOf(orderId);
        // RecyclerView binds holders only for rows in view, so the row is scrolled to first and
        // the wait lets layout bind it.
        list(fragment).scrollToPosition(position);
        TestApp.waitFor(() -> list(fragment).findViewHolderForAdapterPosition(position) != null);
        return list(fragment).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Depth-first search for the first shown TextView whose text equals text exactly; buttons
     * count, as they are TextViews. isShown() is false under any hidden ancestor, so hidden
     * subtrees never match. Returns null when nothing matches.
     */
    static View find(View view, String text) {
        if (view.isShown() && view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * If the matched label sits directly in a del_layout view, that parent is clicked instead of
     * the label.
     */
    static void click(View root, String text) {
        View view = find(root, text);
        // On failure the message lists every text under root, to show what was on screen.
        assertTrue("no " + text + " in\n" + TestApp.texts(root), view != null);
        (view.getParent() instanceof View && ((View) view.getParent()).getId() == R.id.del_layout ? (View) view.getParent() : view).performClick();
    }

    /** Clicks a button of the dialog shown last, once it shows the text. */
    static void answer(String message, String button) {
        // Waiting for the message as well as for a showing dialog keeps an older dialog, still the
        // latest one, from being answered by mistake.
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && TestApp.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(message));
        // The button is found by its text under the dialog's decor view.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), button);
    }

    /** Answers the cancel confirm that the screen started for a result, hands its result back and returns it. */
    static int confirmCancel(Activity from, String button) {
        // Reads the confirm screen's started intent from the screen that started it; the same
        // intent object is later handed to receiveResult.
        Intent intent = next(from, OrderCancelDialogActivity.class);
        OrderCancelDialogActivity confirm = Robolectric.buildActivity(OrderCancelDialogActivity.class, intent).setup().get();
        assertTrue(TestApp.texts(confirm).contains("确定取消该订单？"));
        click(confirm.getWindow().getDecorView(), button);
        // The confirm screen sets its result code and intent before finishing, so both are read
        // only after isFinishing is true.
        TestApp.waitFor(confirm::isFinishing);
        // receiveResult delivers the result to from's onActivityResult, standing in for Android
        // returning from the confirm screen.
        shadowOf(from).receiveResult(intent, shadowOf(confirm).getResultCode(), shadowOf(confirm).getResultIntent());
        // The tests expect RESULT_CANCELED for 取消 and 1 for 确定.
        return shadowOf(confirm).getResultCode();
    }

    static void waitForToast(String text) {
        TestApp.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static JSONObject order(ShopServer server, int orderId) {
        // Returns the orders row with that orderId; the tests expect null once the order is
        // deleted.
        return server.find("orders", "orderId", orderId);
    }

    @Test
    public void listsMyOrdersByStatusAndPages() {
        ShopServer server = TestApp.server();
        login();
        MainActivity main = userCentre(server);
        // The grid shows counts only for 待付款 (2) and 进行中 (5); the other two cells have none.
        TestApp.waitFor(() -> TestApp.texts(main.findViewById(R.id.gv_bill)).equals("待付款\n2\n进行中\n5\n已完成\n所有订单\n"));
        // Cell 0 opens the manager on its 待付款 list, which is fragment 3.
        OrderManagerActivityV2 activity = openOrders(main, 0); // 待付款
        OrderListFragmentV3 unpaid = (OrderListFragmentV3) activity.fragments.get(3);
        TestApp.waitFor(() -> unpaid.getAdapter() != null);
        assertEquals("900002,900001", ids(unpaid));
        TextView countdown = (TextView) card(unpaid, "900001").findViewById(R.id.pay_time_left_tv);
        String first = countdown.getText().toString();
        // Allows 29 or 30 minutes, so the check passes whichever second of the first minute it
        // runs in.
        assertTrue(first, first.matches("付款时间还剩(29|30)分\\d+秒"));
        // The text must change while the test waits, which shows the countdown is ticking.
        TestApp.waitFor(() -> !countdown.getText().toString().equals(first));

        OrderListFragmentV3 all = tab(activity, "全部");
        // The first page holds 10 of the 13 orders.
        assertEquals(10, all.getAdapter().getmDatas().size());
        // Scrolling far past the end makes the list ask for the next page, which brings the last
        // 3.
        list(all).scrollBy(0, 100000);
        TestApp.waitFor(() -> all.getAdapter().getmDatas().size() == 13);
        assertEquals("900002,900001,900003,900004,900005,900006,900007,900008,900009,900010,900011,900012,900013", ids(all));
        // Counts the list requests made so far, so the next scroll can be shown to add none.
        int requests = Collections.frequency(server.calls, "getUserOrderList");
        list(all).scrollBy(0, 100000);
        // A wait whose condition holds at once, so that work the scroll queued can run before the
        // count is compared.
        TestApp.waitFor(() -> true);
        assertEquals("the last page was reached", requests, Collections.frequency(server.calls, "getUserOrderList"));

        // The per-tab lists split the 13 orders: 5 underway, 4 done, 2 closed, plus the 2 unpaid
        // ones.
        assertEquals("900003,900004,900005,900006,900007", ids(tab(activity, "进行中")));
        assertEquals("900008,900009,900010,900013", ids(tab(activity, "已完成")));
        assertEquals("900011,900012", ids(tab(activity, "已关闭")));
    }

    @Test
    public void actsOnOrders() {
        ShopServer server = TestApp.server();
        login();
        // Opens the 待付款 cell; that list is fragment 3.
        OrderManagerActivityV2 activity = openOrders(0); // 待付款
        OrderListFragmentV3 unpaid = (OrderListFragmentV3) activity.fragments.get(3);
        TestApp.waitFor(() -> unpaid.getAdapter() != null);

        click(card(unpaid, "900002"), "去支付");
        Intent pay = next(activity, SettlementActivityV3.class);
        // Paying passes a list holding only this order's id to the settlement screen.
        assertEquals(Arrays.asList("900002"), pay.getStringArrayListExtra(SettlementActivityV3.ORDERID_LIST_LEY));

        // 取消 leaves the order as it is; 确定 cancels it, and the tabs show it closed at once
        click(card(unpaid, "900001"), "取消订单");
        // 取消 returns RESULT_CANCELED and leaves the order alone: no CancelOrder call reaches the
        // server.
        assertEquals(Activity.RESULT_CANCELED, confirmCancel(activity, "取消"));
        assertFalse(server.calls.contains("CancelOrder"));
        click(card(unpaid, "900001"), "取消订单");
        assertEquals(1, confirmCancel(activity, "确定"));
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        // The server now stores status 7 for the cancelled order.
        assertEquals(7, order(server, 900001).getIntValue("status"));
        // The unpaid list drops the order without being reopened.
        TestApp.waitFor(() -> ids(unpaid).equals("900002"));
        assertEquals("900001,900011,900012", ids(tab(activity, "已关闭")));

        OrderListFragmentV3 underway = tab(activity, "进行中");
        click(card(underway, "900006"), "确认收货");
        // Confirming receipt shows two dialogs in turn: the question, then the success notice.
        answer("是否确认收货？", "确认");
        answer("已确认收货，交易成功", "确定");
        TestApp.waitFor(() -> ids(underway).equals("900003,900004,900005,900007"));
        // The server now stores status 6 for the received order.
        assertEquals(6, order(server, 900006).getIntValue("status"));

        OrderListFragmentV3 done = tab(activity, "已完成");
        click(card(done, "900008"), "再次购买");
        // Order 900008 holds a lapsed item, so buying again first asks whether to add only the
        // others.
        answer("以下商品已失效，是否将其余商品加入购物车？", "继续购买");
        waitForToast("失效商品未加入购物车");
        assertEquals("https://m.shop.example/cart", next(activity, WebViewActivity.class).getStringExtra(WebViewActivity.URL));
        // Only the still valid item reaches the cart: sku 30001, count 2.
        JSONObject cart = server.table("carts").getJSONObject(0);
        assertEquals(30001, cart.getIntValue("skuId"));
        assertEquals(2, cart.getIntValue("count"));

        click(card(done, "900010"), "查看物流");
        assertEquals("https://m.shop.example/logistics?orderId=900010", next(activity, WebViewActivity.class).getStringExtra(WebViewActivity.URL));
        // The 评价 button is shown only on orders not yet reviewed.
        assertNull("a reviewed order offers no review", find(card(done, "900009"), "评价"));
        click(card(done, "900010"), "评价");
        Intent review = next(activity, OrderTraderReviewActivityV2.class);
        assertEquals("900010", ((UserOrderItemBean) review.getSerializableExtra("orderModel")).getOrderId());

        click(card(done, "900009"), "删除订单");
        // Deleting asks first; after it the order leaves the list and its server row is gone.
        answer("确定删除该订单？", "删除");
        waitForToast("操作成功！");
        TestApp.waitFor(() -> ids(done).equals("900006,900008,900010,900013"));
        assertNull(order(server, 900009));
    }

    @Test
    public void reviewsAnOrder() {
        ShopServer server = TestApp.server();
        login();
        // Cell 2 opens the 已完成 list, fragment 2.
        OrderManagerActivityV2 manager = openOrders(2); // 已完成
        OrderListFragmentV3 done = (OrderListFragmentV3) manager.fragments.get(2);
        TestApp.waitFor(() -> done.getAdapter() != null);
        click(card(done, "900010"), "评价");
        Intent intent = next(manager, OrderTraderReviewActivityV2.class);
        OrderTraderReviewActivityV2 review = Robolectric.buildActivity(OrderTraderReviewActivityV2.class, intent).setup().get();
        assertTrue(TestApp.texts(review).contains("进口黑巧克力"));
        View submit = review.findViewById(R.id.right_layout_backbn_v2);

        submit.performClick();
        // With nothing filled in, submitting names the first missing rating.
        assertEquals("描述相符未打分", ShadowToast.getTextOfLatestToast());
        ((RatingBar) review.findViewById(R.id.ratingBar_des)).setRating(5);
        ((RatingBar) review.findViewById(R.id.ratingBar_service)).setRating(4);
        ((RatingBar) review.findViewById(R.id.ratingBar_delivery)).setRating(4);
        ((RatingBar) review.findViewById(R.id.ratingBar_logistics)).setRating(3);
        submit.performClick();
        // All four ratings set is still not enough: the overall choice below is also needed.
        assertEquals("您还未对商品进行评价", ShadowToast.getTextOfLatestToast());
        // This button's choice is stored as reviewType 2.
        review.findViewById(R.id.medium_bn_ordertradereview).performClick();
        ((TextView) review.findViewById(R.id.reviewcontent_et_ordertraderreview)).setText("味道不错，物流慢了点");
        submit.performClick();
        waitForToast("评价成功！");
        assertTrue(review.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(review).getResultCode());
        JSONObject stored = server.table("reviews").getJSONObject(0);
        assertEquals(900010, stored.getIntValue("orderId"));
        assertEquals("味道不错，物流慢了点", stored.getString("content"));
        assertEquals(2, stored.getIntValue("reviewType"));
        // The fourth rating, 3, is stored as decLogisticsSpeed.
        assertEquals(3.0, stored.getDoubleValue("decLogisticsSpeed"), 0);

        // Handing RESULT_OK back to the manager makes the list refresh, after which 900010 no
        // longer offers 评价.
        shadowOf(manager).receiveResult(intent, Activity.RESULT_OK, null);
        TestApp.waitFor(() -> find(card(done, "900010"), "评价") == null);
    }

    @Test
    public void showsAnOrdersDetail() {
        ShopServer server = TestApp.server();
        login();
        // Cell 1 opens the 进行中 list, fragment 1.
        OrderManagerActivityV2 manager = openOrders(1); // 进行中
        OrderListFragmentV3 underway = (OrderListFragmentV3) manager.fragments.get(1);
        TestApp.waitFor(() -> underway.getAdapter() != null);
        card(underway, "900006").performClick();
        Intent intent = next(manager, OrderDetailActivity.class);
        // Clicking a card opens the detail screen with the order id passed as an int extra.
        assertEquals(900006, intent.getIntExtra("orderID", 0));
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        TestApp.waitFor(() -> TestApp.texts(detail).contains("已发货"));
        String shown = TestApp.texts(detail);
        System.out.println(shown);
        assertTrue(shown.contains("订单编号：900006"));
        assertTrue(shown.contains("张三"));
        // The ID number is shown with its middle digits masked.
        assertTrue("the ID number is masked", shown.contains("3101**********1234"));
        assertTrue(shown.contains("口红 经典红色"));
        assertTrue(shown.contains("实付：￥321.50"));

        click(detail.getWindow().getDecorView(), "确认收货");
        answer("是否确认收货？", "确认");
        waitForToast("操作成功！");
        // After confirming receipt the detail screen changes its status text, and the server
        // stores status 6.
        TestApp.waitFor(() -> TestApp.texts(detail).contains("交易成功"));
        assertEquals(6, order(server, 900006).getIntValue("status"));
        click(detail.getWindow().getDecorView(), "评价订单");
        // The review screen gets the whole order model, first product included.
        UserOrderItemBean toReview = (UserOrderItemBean) next(detail, OrderTraderReviewActivityV2.class).getSerializableExtra("orderModel");
        assertEquals("900006", toReview.getOrderId());
        assertEquals("口红 经典红色", toReview.getProductList().get(0).getInfoTitle());
    }

    @Test
    public void cancelsAPaidOrderFromItsDetail() {
        ShopServer server = TestApp.server();
        login();
        OrderManagerActivityV2 manager = openOrders(1); // 进行中
        OrderListFragmentV3 underway = (OrderListFragmentV3) manager.fragments.get(1);
        TestApp.waitFor(() -> underway.getAdapter() != null);
        card(underway, "900003").performClick();
        ActivityController<OrderDetailActivity> detail = Robolectric.buildActivity(OrderDetailActivity.class,
                next(manager, OrderDetailActivity.class)).setup();
        TestApp.waitFor(() -> TestApp.texts(detail.get()).contains("已付款"));

        click(detail.get().getWindow().getDecorView(), "取消订单");
        // The detail screen is paused while its confirm screen is up and resumed after the result,
        // the order Android uses when returning from a started activity.
        detail.pause();
        assertEquals(1, confirmCancel(detail.get(), "确定"));
        detail.resume();
        TestApp.waitFor(() -> TestApp.texts(detail.get()).contains("交易关闭，用户取消订单"));
        // Once cancelled, the detail screen no longer offers 取消订单.
        assertNull(find(detail.get().getWindow().getDecorView(), "取消订单"));
        assertEquals(7, order(server, 900003).getIntValue("status"));
    }
}
