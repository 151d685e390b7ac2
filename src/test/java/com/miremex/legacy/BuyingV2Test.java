/*
 * Walks the item purchase flow screen by screen: variant pick, trader choice, bill, coupon choice
 * and order submission. Each screen is built by next() from the intent the previous one started.
 * The coupon screen's result is handed back to the bill by hand. The checks read the screens'
 * texts and the order the server stored in its "orders" table. The second test covers a submit
 * with no variant chosen and a trader list that has nothing to offer.
 */
package com.miremex.legacy;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.miremex.R;
import com.miremex.TestApp;
import com.miremex.ui.buying.bill.BillConfirmActivity;
import com.miremex.ui.buying.commodity_select.CommoditySelectActivity;
import com.miremex.ui.buying.settlement.SettlementActivity;
import com.miremex.ui.buying.trader_list.TraderSelectActivity;
import com.miremex.ui.buying.youhui.ChooseCouponActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The v2 buying flow: pick a variant and count, a trader, price the bill, use a coupon, place the order. */
public class BuyingV2Test extends LegacyTest {

    /** The visible view showing exactly this text. */
    static View withText(View view, String text) {
        // A depth-first search that returns the first match in child order. It stops at a view
        // that isn't VISIBLE, so text inside a GONE or INVISIBLE parent is never found. Only the
        // full text matches. Any TextView subclass, such as Button, can match.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Taps the view with this text, or its direct parent when the text view itself takes no
     * clicks, as with a label inside a clickable cell. It throws a NullPointerException when no
     * visible view shows the text.
     */
    private static void click(android.app.Activity activity, String text) {
        View view = withText(activity.getWindow().getDecorView(), text);
        ((View) (view.isClickable() ? view : view.getParent())).performClick();
    }

    private static CommoditySelectActivity select(int infoId, String catUrl) {
        Intent intent = new Intent();
        intent.putExtra("info_detail_url", "http://www.shop.example/youhui/" + infoId + "/");
        intent.putExtra("infoId", infoId);
        intent.putExtra("info_detail_catUrl", catUrl);
        return Robolectric.buildActivity(CommoditySelectActivity.class, intent).setup().get();
    }

    @Test
    public void pickVariantTraderCouponAndPlaceTheOrder() {
        start();
        login();
        // The price moves from 171.50 to 181.50 once "红色 M" is picked. One "+" tap then raises the
        // count, which the stored order later confirms as 2.
        CommoditySelectActivity select = select(2004, "shuma");
        waitText(select, "无线蓝牙耳机");
        assertTrue(texts(select).contains("人民币 171.50"));
        click(select, "红色 M");
        assertTrue(texts(select).contains("人民币 181.50"));
        click(select, "+");
        select.findViewById(R.id.btn_select_trader).performClick();

        TraderSelectActivity traders = next(select, TraderSelectActivity.class);
        waitText(traders, "示例商城自营");
        tapRow((ListView) traders.findViewById(R.id.listview_simple_list), 0);

        BillConfirmActivity bill = next(traders, BillConfirmActivity.class);
        // The bill starts at 378.00, and the 满199减20 coupon takes off 20, giving the 358.00 that
        // the stored order amount must equal.
        waitText(bill, "¥ 378.00");
        assertTrue(texts(bill).contains("世纪大道100号"));
        bill.findViewById(R.id.coupon_tv_bill_list).performClick();
        // Peeking leaves the intent in place for next() below. The same intent is later passed to
        // receiveResult, so the bill sees the coupon choice as the reply to its own request.
        Intent chooseIntent = shadowOf(bill).peekNextStartedActivity();
        ChooseCouponActivity choose = next(bill, ChooseCouponActivity.class);
        waitText(choose, "满199减20  SAVE20");
        tapRow((ListView) choose.findViewById(R.id.listview_simple_list), 0);
        // The title bar's right button confirms the choice and sets the result that is read below.
        choose.findViewById(R.id.right_layout_barsetting).performClick();
        // Activities built one by one don't pass results to each other, so the result is delivered
        // to the bill manually.
        shadowOf(bill).receiveResult(chooseIntent, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        waitText(bill, "¥ 358.00");

        bill.findViewById(R.id.btn_submit_bill).performClick();
        // Submission goes through the server, so the test waits until the bill has started its
        // next screen.
        TestApp.waitFor(() -> shadowOf(bill).peekNextStartedActivity() != null);
        Intent settle = shadowOf(bill).getNextStartedActivity();
        assertEquals(SettlementActivity.class.getName(), settle.getComponent().getClassName());
        // The settlement intent carries the new order's id under "add_order_success_result", and
        // that id is used to look up the stored order.
        JSONObject order = server.find("orders", "orderId", settle.getStringExtra("add_order_success_result"));
        assertEquals(1, order.getIntValue("status"));
        assertEquals(358.0, order.getDoubleValue("amount"), 0.001);
        assertEquals(2, order.getJSONArray("items").getJSONObject(0).getIntValue("count"));
    }

    @Test
    public void aVariantMustBeChosenAndStockMustLast() {
        start();
        CommoditySelectActivity select = select(2004, "shuma");
        // No login here. A tap on "红色 S" followed by the trader button must stop with the toast
        // and start nothing.
        waitText(select, "红色 S");
        click(select, "红色 S");
        select.findViewById(R.id.btn_select_trader).performClick();
        assertEquals("请选择商品属性", ShadowToast.getTextOfLatestToast());

        // Built directly from the extras it reads, for a tag and count for which the server lists
        // no trader, so the empty-list text appears.
        Intent intent = new Intent();
        intent.putExtra("p_iCommodityTagID", 30034);
        intent.putExtra("p_iCount", 1);
        TraderSelectActivity soldOut = Robolectric.buildActivity(TraderSelectActivity.class, intent).setup().get();
        waitText(soldOut, "暂无可代购的商家");
    }
}
