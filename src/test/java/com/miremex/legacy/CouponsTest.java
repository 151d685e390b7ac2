/*
 * Drives the oldest coupon screens against the server's "users" and "gifts" tables. The first test
 * lists coupons, opens one, confirms the points claim in an alert dialog and checks the coupon
 * code shown. It also checks the score and count stored afterwards. The second test covers three
 * refusals: a logged-out user, an expired coupon and a user without enough points. None of them
 * may change the stored coupon count.
 */
package com.miremex.legacy;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import com.miremex.R;
import com.miremex.TestApp;
import com.miremex.common.util.UIHelper;
import com.miremex.view.BaseFragmentActivity;
import com.miremex.view.QuanDetailActivity;
import com.miremex.view.QuanListActivity;
import com.miremex.view.ShowQuanDialogActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Oldest coupons: the coupon channel list, a coupon's detail and claiming it with points. */
public class CouponsTest extends LegacyTest {

    @Test
    public void listCouponsOpenOneAndClaimIt() {
        start();
        login();
        // An empty host serves only as the context for UIHelper's launcher, whose started intent
        // next() then picks up.
        BaseFragmentActivity from = host(null);
        UIHelper.showQuanListActivity(from, "");
        QuanListActivity list = next(from, QuanListActivity.class);
        waitText(list, "亚马逊满199减20券");
        assertTrue(texts(list).contains("已过期"));
        tapRow((ListView) list.findViewById(R.id.listview_quan), 0);

        // The detail screen shows 5 coupons left, and a successful claim must leave 4 in the gifts
        // table.
        QuanDetailActivity detail = next(list, QuanDetailActivity.class);
        waitText(detail, "剩余券数：5张");
        detail.findViewById(R.id.submit_quandetail).performClick();
        // The claim first asks for confirmation. The positive button sends the request, and the
        // code screen starts only after the server replies, hence the wait.
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);

        ShowQuanDialogActivity shown = next(detail, ShowQuanDialogActivity.class);
        assertTrue(texts(shown).contains("券码：SAVE20-1"));
        // The detail text and the stored score must both read 70 after the claim.
        assertTrue(texts(detail).contains("您的积分：70"));
        assertEquals(70, server.find("users", "userId", 1001).getIntValue("score"));
        assertEquals(4, server.find("gifts", "giftId", 701).getIntValue("count"));
    }

    /**
     * The detail screen reads giftID as a String extra, so ids are passed as strings.
     */
    private QuanDetailActivity detail(String giftID) {
        Intent intent = new Intent();
        intent.putExtra("giftID", giftID);
        return Robolectric.buildActivity(QuanDetailActivity.class, intent).setup().get();
    }

    @Test
    public void aClaimNeedsLoginPointsAndAnOpenCoupon() {
        start();
        QuanDetailActivity loggedOut = detail("701");
        waitText(loggedOut, "剩余券数：5张");
        // Before login the tap only shows a toast, with no dialog or request.
        loggedOut.findViewById(R.id.submit_quandetail).performClick();
        assertEquals("登陆后，即可领取优惠券", ShadowToast.getTextOfLatestToast());

        login();
        QuanDetailActivity expired = detail("703");
        waitText(expired, "已过期");
        // For the expired coupon the submit button is made non-clickable rather than reporting an
        // error.
        assertTrue(!expired.findViewById(R.id.submit_quandetail).isClickable());

        QuanDetailActivity costly = detail("702");
        waitText(costly, "积分：-200");
        costly.findViewById(R.id.submit_quandetail).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The refusal comes back as a new dialog that replaces the confirmation as the latest one,
        // so the test waits for both the request and a message containing 不足.
        TestApp.waitFor(() -> server.calls.contains("UserExchangeApplyJson") && ShadowAlertDialog.getLatestDialog() != null
                && shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage().toString().contains("不足"));
        assertEquals("对不起，您的积分不足", shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage().toString());
        // The refused claim leaves the count at 1.
        assertEquals(1, server.find("gifts", "giftId", 702).getIntValue("count"));
    }
}
