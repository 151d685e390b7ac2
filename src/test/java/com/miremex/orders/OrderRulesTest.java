/*
 * Checks edge cases the order screens rest on: DateTimeUtil.parseCountDown splitting seconds, the
 * empty view when the server holds no orders, and the two ways a review is refused. It reuses
 * OrderListTest's login, openOrders and waitForToast helpers. Because openOrders records managers
 * in OrderListTest's static list, this class's @After stops their countdowns too.
 */
package com.miremex.orders;

import android.content.Intent;
import android.widget.RatingBar;
import android.widget.TextView;

import com.miremex.AppTest;
import com.miremex.R;
import com.miremex.TestApp;
import com.miremex.common.bean.usercenter.order.OrderProductBean;
import com.miremex.common.bean.usercenter.order.UserOrderItemBean;
import com.miremex.library.DateTimeUtil;
import com.miremex.library.model.CountDownBean;
import com.miremex.user.order.OrderListFragmentV3;
import com.miremex.user.order.OrderManagerActivityV2;
import com.miremex.user.order.OrderTraderReviewActivityV2;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

import server.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules and error paths the order jobs rest on. */
public class OrderRulesTest extends AppTest {

    @After
    public void stopTimers() {
        OrderListTest.stopAll();
    }

    /**
     * Formats the four parts as, for example, "1d1h0m0s".
     */
    private static String split(int seconds) {
        CountDownBean c = DateTimeUtil.parseCountDown(seconds);
        return c.getDay() + "d" + c.getHour() + "h" + c.getMin() + "m" + c.getSec() + "s";
    }

    @Test
    public void countdownSplitsSecondsWithItsBoundaries() {
        // Negative input gives all zeros.
        assertEquals("0d0h0m0s", split(-5));
        // Whole units are not carried up: 60 stays 60s, 3600 stays 60m, and 86400 stays 24h. Past
        // them, 61 gives 1m1s, 3725 gives 1h2m5s and 90000 gives 1d1h.
        assertEquals("0d0h0m60s", split(60));
        assertEquals("0d0h1m1s", split(61));
        assertEquals("0d0h60m0s", split(3600));
        assertEquals("0d1h2m5s", split(3725));
        assertEquals("0d24h0m0s", split(86400));
        assertEquals("1d1h0m0s", split(90000));
    }

    @Test
    public void aStatusWithoutOrdersShowsTheEmptyView() {
        ShopServer server = TestApp.server();
        // Empties the server's orders before the app asks for them.
        server.table("orders").clear();
        OrderListTest.login();
        // Cell 3 opens 全部, fragment 0.
        OrderManagerActivityV2 activity = OrderListTest.openOrders(3); // 所有订单
        OrderListFragmentV3 all = (OrderListFragmentV3) activity.fragments.get(0);
        TestApp.waitFor(() -> all.getAdapter() != null);
        assertTrue(TestApp.texts(all.getView()).contains(RuntimeEnvironment.getApplication().getString(R.string.tips_no_order_maintitle)));
        // An empty first page triggers no further page requests.
        assertEquals(1, Collections.frequency(server.calls, "getUserOrderList"));
    }

    @Test
    public void aReviewIsRefusedForSensitiveTextAndWhenGivenTwice() {
        ShopServer server = TestApp.server();
        OrderListTest.login();
        UserOrderItemBean order = new UserOrderItemBean();
        // The server already holds a review for this order.
        order.setOrderId("900009"); // 已评价
        // An empty product list is enough for the review screen to open.
        order.setProductList(new ArrayList<OrderProductBean>());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderTraderReviewActivityV2.class).putExtra("orderModel", order);
        OrderTraderReviewActivityV2 review = Robolectric.buildActivity(OrderTraderReviewActivityV2.class, intent).setup().get();
        for (int id : new int[]{R.id.ratingBar_des, R.id.ratingBar_service, R.id.ratingBar_delivery, R.id.ratingBar_logistics}) {
            ((RatingBar) review.findViewById(id)).setRating(5);
        }
        ((TextView) review.findViewById(R.id.reviewcontent_et_ordertraderreview)).setText("<SCRIPT>");
        review.findViewById(R.id.right_layout_backbn_v2).performClick();
        assertEquals("包含敏感字符", ShadowToast.getTextOfLatestToast());
        // Text with sensitive characters is refused before any insert call is sent.
        assertFalse(server.calls.contains("OrdersCommodityReviewInsert"));

        ((TextView) review.findViewById(R.id.reviewcontent_et_ordertraderreview)).setText("很好");
        review.findViewById(R.id.right_layout_backbn_v2).performClick();
        OrderListTest.waitForToast("您已经评价过了哦");
        // The refused second review leaves the screen open and stores nothing.
        assertFalse(review.isFinishing());
        assertEquals(0, server.table("reviews").size());
    }
}
