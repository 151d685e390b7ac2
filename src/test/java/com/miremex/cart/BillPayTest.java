/*
 * Robolectric tests of the bill and payment screens against the ShopServer that TestApp.server()
 * sets up. bill opens BillConfirmActivityV4 from SkuSelectTest.buyNow(2) and waits for the total
 * and the address; settlement opens SettlementActivityV3 for the given order ids; popView reaches
 * a PopupWindow the screen keeps in a private field. Tests click by visible text and wait on the
 * server's call log or the screen's texts. They then check the server's tables and state: totals,
 * the committed order, a refused commit, and the cancel records left by payments that are not
 * completed.
 */
package com.miremex.cart;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.miremex.AppTest;
import com.miremex.R;
import com.miremex.TestApp;
import com.miremex.shopping.bill.BillConfirmActivityV4;
import com.miremex.shopping.settlement.SettlementActivityV3;
import com.miremex.ui.usercenter.bean.UserAddressModel;
import com.miremex.user.order.OrderManagerActivityV2;
import com.miremex.widget.dialog.SimpleAlertDialog;
import com.unionpay.uppay.PayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import server.ShopServer;

import static com.miremex.cart.SkuSelectTest.click;
import static com.miremex.cart.SkuSelectTest.field;
import static com.miremex.cart.SkuSelectTest.find;
import static com.miremex.cart.SkuSelectTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Confirm the bill, commit the order, pay (every payment ends unpaid unless a test says paid). */
public class BillPayTest extends AppTest {

    static BillConfirmActivityV4 bill(ShopServer server) throws Exception {
        BillConfirmActivityV4 bill = Robolectric.buildActivity(BillConfirmActivityV4.class, SkuSelectTest.buyNow(2)).setup().get();
        // Both strings must appear, so the helper returns only once the priced bill and its
        // address are both on screen.
        TestApp.waitFor(() -> TestApp.texts(bill).contains("合计") && TestApp.texts(bill).contains("张三"));
        return bill;
    }

    /** The pay screen for orders, as UIHelper.showSettlementActivityV3 opens it. */
    static SettlementActivityV3 settlement(String... orderIds) {
        // Each id becomes one entry of the string-list extra, in the order given.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettlementActivityV3.class)
                .putStringArrayListExtra("orderIdListKey", new ArrayList<>(Arrays.asList(orderIds)));
        SettlementActivityV3 pay = Robolectric.buildActivity(SettlementActivityV3.class, intent).setup().get();
        // Either the payment options or the no-payment message ends the wait, so the helper serves
        // both payable and unpayable orders.
        TestApp.waitFor(() -> TestApp.texts(pay).contains("支付宝") || TestApp.texts(pay).contains("无需支付"));
        return pay;
    }

    static View popView(Object screen, String name) throws Exception {
        // Reads the screen's private PopupWindow by name through SkuSelectTest.field; the
        // assertion fails the test if that popup is not open.
        PopupWindow pop = (PopupWindow) field(screen, name);
        assertTrue(pop.isShowing());
        return pop.getContentView();
    }

    @Test
    public void confirmTheBillWithACouponAndSubmit() throws Exception {
        ShopServer server = TestApp.server();
        BillConfirmActivityV4 bill = bill(server);
        String shown = TestApp.texts(bill);
        // 2 x 69.00 + the first transfer line 15.00
        assertTrue(shown, shown.contains("海外商品需缴纳进口税费，点击查看说明\n张三") && shown.contains("婴儿纸尿裤 L码 54片\n红色 M")
                && shown.contains("标准线路") && shown.contains("合计：￥153.00"));

        // Opening the coupon popup and picking the 99-minus-10 coupon takes 10.00 off, so 153.00
        // becomes 143.00.
        click(bill.getWindow().getDecorView(), "优惠券");
        click(popView(bill, "couponSelectPop"), "满99减10");
        TestApp.waitFor(() -> TestApp.texts(bill).contains("合计：￥143.00"));
        // Switching the transfer line raises the total by 15.00, from 143.00 to 158.00.
        click(bill.getWindow().getDecorView(), "标准线路");
        click(popView(bill, "transferLinePop"), "快速线路");
        TestApp.waitFor(() -> TestApp.texts(bill).contains("合计：￥158.00"));

        bill.findViewById(R.id.submit_bn_bill_confirm_v4).performClick();
        // peek waits without consuming the intent, which the next line then takes.
        TestApp.waitFor(() -> shadowOf(bill).peekNextStartedActivity() != null);
        Intent next = shadowOf(bill).getNextStartedActivity();
        assertEquals(SettlementActivityV3.class.getName(), next.getComponent().getClassName());
        // the new order is the last of the stand-in's orders, numbered after the seed's
        JSONObject order = server.table("orders").getJSONObject(server.table("orders").size() - 1);
        // The pay screen receives exactly one id, the new order's.
        assertEquals(Arrays.asList(order.getString("orderId")), next.getStringArrayListExtra("orderIdListKey"));
        assertTrue(bill.isFinishing());
        // The stored order matches the screen: status 1, the 158.00 total and address 801.
        assertEquals(1, order.getIntValue("status"));
        assertEquals(158.0, order.getDoubleValue("amount"), 0.001);
        assertEquals(801, order.getIntValue("addressId"));
        // The order-source record is sent in a call of its own, so that call is awaited before the
        // first stored record is checked against the new order id.
        TestApp.waitFor(() -> server.calls.contains("OrderSourceInsertNoCarID"));
        assertEquals(order.getString("orderId"), server.state.getJSONArray("orderSources").getJSONObject(0).getString("OrderID"));
    }

    @Test
    public void payWithUnionPayEndsUnpaid() throws Exception {
        ShopServer server = TestApp.server();
        SkuSelectTest.login();
        SettlementActivityV3 pay = settlement("900001");
        String shown = TestApp.texts(pay);
        assertTrue(shown, shown.contains("￥74.00") && shown.contains("支付宝\n") && shown.contains("银联在线支付\n")
                && shown.contains("微信小程序\n") && !shown.contains("微信支付\n"));

        click(pay.getWindow().getDecorView(), "银联在线支付");
        pay.findViewById(R.id.submit_bn).performClick();
        // Waits for both the server's orderPay call and the plugin activity started for a result.
        TestApp.waitFor(() -> server.calls.contains("orderPay") && shadowOf(pay).peekNextStartedActivityForResult() != null);
        Intent plugin = shadowOf(pay).getNextStartedActivityForResult().intent;
        // The PayActivity built from the plugin intent finishes during setup; its result code and
        // intent are handed back to the pay screen as its activity result.
        Activity unionPay = Robolectric.buildActivity(PayActivity.class, plugin).setup().get();
        assertTrue(unionPay.isFinishing());
        shadowOf(pay).receiveResult(plugin, shadowOf(unionPay).getResultCode(), shadowOf(unionPay).getResultIntent());

        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        // The cancel call is awaited on its own; it records this order's id, and the order keeps
        // status 1.
        TestApp.waitFor(() -> server.calls.contains("cancelPay"));
        assertEquals("900001", server.state.getJSONArray("payCancels").getJSONObject(0).getString("orderIdList"));
        assertEquals(1, server.find("orders", "orderId", 900001).getIntValue("status"));
    }

    /** Another address from the address list; a code checked by the server; a refused commit shows its message and prices again. */
    @Test
    public void billBranches() throws Exception {
        ShopServer server = TestApp.server();
        int orders = server.table("orders").size();
        BillConfirmActivityV4 bill = bill(server);
        click(bill.getWindow().getDecorView(), "张三");
        // Clicking the address row starts the address list for a result; the reply hands back
        // address 802 under result code 515.
        Intent addresses = shadowOf(bill).getNextStartedActivityForResult().intent;
        UserAddressModel other = new UserAddressModel();
        other.setiAddressNumber(802);
        other.setStrContacts("李四");
        shadowOf(bill).receiveResult(addresses, 515, new Intent().putExtra("UserAddressModel", other));
        // Runs the main looper so the returned address is applied before the texts are read.
        idle();
        assertTrue(TestApp.texts(bill).contains("李四") && !TestApp.texts(bill).contains("张三"));

        // Three codes go in turn through one popup: an unknown code and one needing a 199.00 order
        // each leave a toast, and SAVE10 takes 153.00 to 143.00.
        click(bill.getWindow().getDecorView(), "优惠码");
        View input = popView(bill, "codeInputPop");
        ((EditText) input.findViewById(R.id.code_et)).setText("NOPE");
        input.findViewById(R.id.confirm_bn).performClick();
        TestApp.waitFor(() -> "优惠码不存在".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) input.findViewById(R.id.code_et)).setText("SAVE20");
        input.findViewById(R.id.confirm_bn).performClick();
        TestApp.waitFor(() -> "订单满199元才可使用该优惠码".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) input.findViewById(R.id.code_et)).setText("SAVE10");
        input.findViewById(R.id.confirm_bn).performClick();
        TestApp.waitFor(() -> TestApp.texts(bill).contains("合计：￥143.00"));
        assertTrue(TestApp.texts(bill).contains("已使用 SAVE10"));

        // the chosen address is not the user's: refused; meanwhile the stock ran out: the new price is refused too
        ((JSONObject) server.find("products", "infoId", 2001).getJSONArray("skus").get(1)).put("stock", 1);
        bill.findViewById(R.id.submit_bn_bill_confirm_v4).performClick();
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SimpleAlertDialog);
        View alert = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(TestApp.texts(alert).contains("请选择收货地址"));
        // Counts the calls so far, so the later lastIndexOf check proves the commit call was made
        // again after the alert was confirmed.
        int priced = server.calls.size();
        click(alert, "确定");
        TestApp.waitFor(() -> server.calls.lastIndexOf("commitOrderByBuyCarProduct") >= priced
                && TestApp.texts(bill).contains("婴儿纸尿裤 L码 54片 库存不足"));
        // Neither attempt adds an order: the table keeps the size taken at the start.
        assertEquals(orders, server.table("orders").size());
    }

    /** Not payable (201), back with an unpaid order, other keys, and a payment a test makes succeed. */
    @Test
    public void payRules() throws Exception {
        ShopServer server = TestApp.server();
        SkuSelectTest.login();
        // Order 123 gets the no-payment message, and its back button finishes the screen without
        // asking.
        SettlementActivityV3 none = settlement("123");
        assertTrue(TestApp.texts(none).contains("订单已支付或已取消，无需支付"));
        none.findViewById(R.id.back_bn_backbn_v2).performClick();
        assertTrue(none.isFinishing());

        SettlementActivityV3 pay = settlement("900001");
        // A key other than back leaves the screen open.
        pay.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(pay.isFinishing());
        pay.findViewById(R.id.back_bn_backbn_v2).performClick();
        // Leaving an unpaid order asks first; the positive button keeps the screen open.
        Dialog ask = ShadowDialog.getLatestDialog();
        String asked = TestApp.texts(ask.getWindow().getDecorView());
        assertTrue(asked, asked.contains("该订单未完成支付，确定离开？") && asked.contains("我要付款")
                && asked.contains("去意已决") && asked.contains("查看订单"));
        ((android.support.v7.app.AlertDialog) ask).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(pay.isFinishing());

        // Alipay's answer, cancelled (the served PayTask itself asks alipay.com for its cashier, so no test runs it)
        Handler alipay = (Handler) field(pay, "AliPayHandler");
        // Posts to the screen's private handler as its payment callback would, with what 1 and a
        // result string, then runs the looper so the message is handled.
        alipay.sendMessage(Message.obtain(alipay, 1, "resultStatus={6001};memo={用户中途取消};result={}"));
        idle();
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        TestApp.waitFor(() -> server.calls.contains("cancelPay"));
        // Checks the first payCancels entry, the one this cancel created, for payType 1.
        assertEquals(1, server.state.getJSONArray("payCancels").getJSONObject(0).getIntValue("payType"));

        // the WeChat mini program (no WeChat pay here): its help page, then the question on return
        click(pay.getWindow().getDecorView(), "微信小程序");
        pay.findViewById(R.id.submit_bn).performClick();
        // The mini-program choice starts a help screen for a result; returning cancelled still
        // brings up the completion question.
        Intent help = shadowOf(pay).getNextStartedActivityForResult().intent;
        shadowOf(pay).receiveResult(help, Activity.RESULT_CANCELED, null);
        assertTrue(TestApp.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("是否已在小程序完成支付？"));
        // Dismissed without answering, so the test moves on to the next payment with the screen
        // still open.
        ShadowDialog.getLatestDialog().dismiss();

        // a test alone makes UnionPay answer paid
        click(pay.getWindow().getDecorView(), "银联在线支付");
        pay.findViewById(R.id.submit_bn).performClick();
        TestApp.waitFor(() -> shadowOf(pay).peekNextStartedActivityForResult() != null);
        Intent plugin = shadowOf(pay).getNextStartedActivityForResult().intent;
        // RESULT_OK carrying pay_result success makes the screen open OrderManagerActivityV2 and
        // finish.
        shadowOf(pay).receiveResult(plugin, Activity.RESULT_OK, new Intent().putExtra("pay_result", "success"));
        assertEquals(OrderManagerActivityV2.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        assertTrue(pay.isFinishing());
    }
}
