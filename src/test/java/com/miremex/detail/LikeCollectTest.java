/*
 * Checks the detail's like and collect buttons against the fake server. Logged out, both buttons
 * route to the login screen and send none of the like, collect or status requests. Logged in, a
 * like raises the product's votes once, and a collect toggles a mark stored per user and product.
 * A reopened detail then takes its liked and collected state and the cart badge from the server.
 * The helpers read each button's title and text colour from the title child of
 * ChangeColorIconWithText.
 */
package com.miremex.detail;

import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.miremex.AppTest;
import com.miremex.R;
import com.miremex.TestApp;
import com.miremex.commodity.infodetail.GoodsDetailActivity;
import com.miremex.ui.usercenter.login.UserLoginActivity;
import com.miremex.widget.ChangeColorIconWithText;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import server.DetailEndpoints;
import server.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 2: like, collect, the user's goods status and the cart badge; logged-out taps go to the login screen. */
public class LikeCollectTest extends AppTest {

    @Test
    public void loggedOutTapsGoToTheLoginScreen() {
        ShopServer server = TestApp.server();
        GoodsDetailActivity detail = Detail.open(server, "2001", 0);
        detail.findViewById(R.id.btn_popup_vote).performClick();
        assertEquals(UserLoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        detail.findViewById(R.id.btn_star).performClick();
        assertEquals(UserLoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // Asserts that the logged-out taps sent no request at all, not just that they opened
        // login.
        assertFalse(server.calls.contains("VoteJsonV2") || server.calls.contains("SetCollectInfoJson") || server.calls.contains("checkUserGoodsStatus"));
    }

    @Test
    public void likeAndCollectChangeStateOnTheServerAndScreen() {
        ShopServer server = TestApp.server();
        GoodsDetailActivity detail = Detail.open(server, "2001", 0);
        detail.findViewById(R.id.btn_popup_vote).performClick();
        Detail.login(server);
        // Seeds a cart row of 2 for user 1001 so the reopened detail's badge must show 2.
        JSONObject cartItem = new JSONObject();
        cartItem.put("userId", 1001);
        cartItem.put("count", 2);
        server.table("carts").add(cartItem);

        detail.findViewById(R.id.btn_popup_vote).performClick();
        // The product's votes go from 10 to 11, both on the button and in the server table.
        TestApp.waitFor(() -> title(detail, R.id.btn_popup_vote).equals("赞 11"));
        assertEquals("点赞成功！积分+1", ShadowToast.getTextOfLatestToast());
        assertEquals(11, server.find("products", "infoId", 2001).getIntValue("votes"));
        detail.findViewById(R.id.btn_popup_vote).performClick();
        // A second like is refused with a toast and leaves the count at 11.
        TestApp.waitFor(() -> "您已经赞过了".equals(ShadowToast.getTextOfLatestToast()));

        detail.findViewById(R.id.btn_star).performClick();
        TestApp.waitFor(() -> title(detail, R.id.btn_star).equals("已收藏"));
        assertNotNull(DetailEndpoints.mark(server, "collects", "1001", "2001"));
        detail.findViewById(R.id.btn_star).performClick();
        TestApp.waitFor(() -> title(detail, R.id.btn_star).equals("收藏"));
        assertNull(DetailEndpoints.mark(server, "collects", "1001", "2001"));
        // The third tap collects again, so the reopened detail must find the mark set.
        detail.findViewById(R.id.btn_star).performClick();
        TestApp.waitFor(() -> DetailEndpoints.mark(server, "collects", "1001", "2001") != null);

        // opened again: the user's status (liked, collected) and the cart badge come from the server
        GoodsDetailActivity again = Detail.open(server, "2001", 0);
        TestApp.waitFor(() -> title(again, R.id.btn_star).equals("已收藏"));
        assertEquals("赞 11", title(again, R.id.btn_popup_vote));
        // voteStatus 1 lights the like icon as collectStatus 1 lights the star; the cart stays plain
        assertEquals(color(again, R.id.btn_star), color(again, R.id.btn_popup_vote));
        // The cart button stays in the plain colour, so matching colours on like and star mean
        // both are lit.
        assertNotEquals(color(again, R.id.btn_goto_cart), color(again, R.id.btn_popup_vote));
        TestApp.waitFor(() -> "2".equals(((TextView) again.findViewById(R.id.bv_cart_count_info_detail)).getText().toString()));
    }

    private static TextView titleView(GoodsDetailActivity detail, int id) {
        // The title is the second child of ChangeColorIconWithText, at index 1.
        return (TextView) ((ChangeColorIconWithText) detail.findViewById(id)).getChildAt(1);
    }

    private static String title(GoodsDetailActivity detail, int id) {
        return titleView(detail, id).getText().toString();
    }

    private static int color(GoodsDetailActivity detail, int id) {
        return titleView(detail, id).getCurrentTextColor();
    }
}
