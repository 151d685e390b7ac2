/*
 * Drives the product SKU pop under Robolectric against the fake shop server from TestApp.server(),
 * opening a product detail the way the home screen does and then tapping its bottom buttons.
 * detail() turns the intent recorded on the home activity into a real GoodsDetailActivity, and
 * pop() reaches the pop and its presenter through private fields and waits for the SKU load to
 * finish. The tests then tap tags and buttons by their visible text and check three things: the
 * texts the pop shows, the intent started for the bill screen, and the server's recorded calls and
 * state tables.
 */
package com.miremex.cart;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miremex.AppTest;
import com.miremex.R;
import com.miremex.TestApp;
import com.miremex.commodity.infodetail.GoodsDetailActivity;
import com.miremex.common.MainActivity;
import com.miremex.common.util.UIHelper;
import com.miremex.shopping.bill.BillConfirmActivityV4;
import com.miremex.shopping.skuselect.ProductSkuSelectPop;
import com.miremex.shopping.skuselect.ProductSkuSelectPresenter;
import com.miremex.shopping.skuselect.adapter.ProductSkuListAdapter;
import com.miremex.common.bean.buying.commodity.SkuPropertyBean;
import com.miremex.ui.usercenter.login.UserLoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import com.alibaba.fastjson.JSONObject;

import server.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The SKU pop of a product's detail (GoodsDetailActivity's bottom buttons), add to cart, buy now.
 * Each test opens a product's detail as the home feed does and clicks its bottom buttons.
 */
public class SkuSelectTest extends AppTest {

    /** Logs the seed user in through the app's own login call. */
    static void login() {
        TestApp.login("testuser", "123456");
    }

    /**
     * Looks the field up on the runtime class only, since getDeclaredField does not search
     * superclasses, so a field that a parent class declares throws NoSuchFieldException.
     */
    static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /**
     * Runs the main looper's queued work five times over, so that work posted by an earlier pass
     * also runs before a test asserts on the screen.
     */
    static void idle() {
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Searches depth-first in child order and returns the first match, so when two shown views
     * carry the same text the one earlier in the tree wins. isShown also requires every ancestor
     * to be visible, so tags on a hidden page are never matched. Returns null when nothing
     * matches.
     */
    static TextView find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks a text, or the nearest clickable view around it (a tag's container, a list row). */
    static void click(View root, String text) {
        // The text must be on screen, because a null from find fails at the first
        // hasOnClickListeners call. From there it climbs parents until one has a listener, which
        // reaches a tag's container or a list row.
        View v = find(root, text);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        // Lets the click's posted work settle, so callers can assert right away.
        idle();
    }

    /** Opens a product with the intent UIHelper.showGoodsDetailActivity builds from the home screen; waits for its detail. */
    static GoodsDetailActivity detail(String infoId) {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Under Robolectric startActivity only records the intent on the home activity's shadow,
        // and the next line builds the detail from that same intent with its extras.
        UIHelper.showGoodsDetailActivity(home, infoId, 0, "1");
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // The add-to-cart button becoming visible is taken as the sign that the detail's data has
        // arrived.
        TestApp.waitFor(() -> detail.findViewById(R.id.btn_goto_mart).getVisibility() == View.VISIBLE);
        return detail;
    }

    /** Opens the detail's SKU pop with its bottom button 加入购物车 (btn_goto_mart) or 立即购买 (btn_zhijie_goumai). */
    static ProductSkuSelectPop pop(GoodsDetailActivity detail, boolean addToCart) throws Exception {
        click(detail.getWindow().getDecorView(), addToCart ? "加入购物车" : "立即购买");
        // The pop is not exposed, so it is read from the detail's productSkuSelectController and
        // then from that controller's productSkuSelectPopup field.
        ProductSkuSelectPop pop = (ProductSkuSelectPop) field(field(detail, "productSkuSelectController"), "productSkuSelectPop");
        assertTrue(pop.isShowing());
        Object presenter = field(pop, "productSkuSelectPresenter");
        // Polls the presenter's private isloading flag until the SKU request is done. A reflection
        // failure is rethrown as an AssertionError from inside the lambda.
        TestApp.waitFor(() -> {
            try {
                return !(Boolean) field(presenter, "isloading");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // Lets the tag lists built after loading finish laying out before they are searched.
        idle();
        return pop;
    }

    /** From product 2001's detail: buy now with 红色/M, logged in; returns the bill screen's intent. */
    static Intent buyNow(int count) throws Exception {
        login();
        GoodsDetailActivity detail = detail("2001");
        ProductSkuSelectPop pop = pop(detail, false);
        View root = pop.getContentView();
        click(root, "红色");
        click(root, "M");
        // The quantity starts at 1, so there are count - 1 taps. For example, buyNow(2) taps "+"
        // once and the bill JSON carries quantity 2.
        for (int i = 1; i < count; i++) {
            click(root, "+");
        }
        root.findViewById(R.id.buy_now_bn).performClick();
        // Returns the intent recorded by the buy-now click without building the bill activity.
        return shadowOf(detail).getNextStartedActivity();
    }

    @Test
    public void chooseColourAndSizeThenAddToCart() throws Exception {
        ShopServer server = TestApp.server();
        login();
        GoodsDetailActivity detail = detail("2001");
        ProductSkuSelectPop pop = pop(detail, true);
        View root = pop.getContentView();
        // Before any selection the pop shows the SKUs' price range rather than a single price.
        assertTrue(TestApp.texts(root).contains("¥59.00~69.00"));

        click(root, "蓝色");
        // With blue chosen, the M tag is disabled because that combination has no stock; choosing
        // red enables it again.
        assertFalse("blue/M is out of stock", find(root, "M").isEnabled());
        click(root, "红色");
        assertTrue(find(root, "M").isEnabled());
        click(root, "M");
        String shown = TestApp.texts(root);
        assertTrue(shown, shown.contains("¥69.00") && shown.contains("仅剩5件") && shown.contains("库存紧张，请尽快下单"));
        // Five taps from 1 would reach 6. The shown count stays at 5 because this SKU's stock of 5
        // caps it.
        for (int i = 0; i < 5; i++) {
            click(root, "+");
        }
        assertTrue("at most the SKU's maxBuyCount (its stock, 5)", TestApp.texts(root).contains("¥69.00 x 5"));

        root.findViewById(R.id.add_cart_bn).performClick();
        // Waits for three things together: the cart-count request, the pop closing and the badge
        // update, because the add and the refresh that follows it run asynchronously.
        TestApp.waitFor(() -> server.calls.contains("getBuyCarProductSumQuantity") && !pop.isShowing()
                && "5".equals(((TextView) detail.findViewById(R.id.bv_cart_count_info_detail)).getText().toString()));
        assertTrue(((android.widget.PopupWindow) field(detail, "addCartOkTipsPop")).isShowing());
        assertEquals(5, server.state.getJSONArray("carts").getJSONObject(0).getIntValue("count"));
        assertEquals("30002", server.state.getJSONArray("carts").getJSONObject(0).getString("skuId"));
        // The order-source insert can arrive after the badge refresh, so it gets its own wait.
        TestApp.waitFor(() -> server.calls.contains("OrderSourceByCarInsert"));
        assertEquals("2001", server.state.getJSONArray("orderSources").getJSONObject(0).getString("InfoID"));
    }

    @Test
    public void buyNowAsksForALoginThenOpensTheBillWithTheSku() throws Exception {
        ShopServer server = TestApp.server();
        // The first pass runs logged out, so buy now must route to the login screen. buyNow then
        // logs in and opens a fresh detail.
        GoodsDetailActivity detail = detail("2001");
        ProductSkuSelectPop pop = pop(detail, false);
        click(pop.getContentView(), "红色");
        click(pop.getContentView(), "S");
        pop.getContentView().findViewById(R.id.buy_now_bn).performClick();
        assertEquals(UserLoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        Intent bill = buyNow(2);
        assertEquals(BillConfirmActivityV4.class.getName(), bill.getComponent().getClassName());
        assertEquals(1, bill.getIntExtra("from_source", 0));
        String json = bill.getStringExtra("sku_list_json");
        assertTrue(json, json.contains("\"skuId\":\"30002\"") && json.contains("\"quantity\":2") && json.contains("\"fromSource\":1"));
    }

    /** The pop's rules: what a selection must hold, the single group of SKU names, a refused add. */
    @Test
    public void selectionRules() throws Exception {
        ShopServer server = TestApp.server();
        login();
        GoodsDetailActivity detail = detail("2001");
        ProductSkuSelectPop pop = pop(detail, true);
        ProductSkuSelectPresenter presenter = (ProductSkuSelectPresenter) field(pop, "productSkuSelectPresenter");
        // With nothing chosen, the check fails and toasts a prompt naming both groups. After a
        // colour is chosen, only the size is asked for.
        assertFalse(presenter.isCanAddCart());
        assertEquals("请选择颜色、尺码。", ShadowToast.getTextOfLatestToast());
        click(pop.getContentView(), "蓝色");
        assertFalse(presenter.isCanAddCart());
        assertEquals("请选择尺码。", ShadowToast.getTextOfLatestToast());
        // a size the disabled tag stands for, chosen anyway: no SKU matches
        ProductSkuListAdapter adapter = (ProductSkuListAdapter) field(presenter, "productSkuListAdapter");
        List<SkuPropertyBean> groups = (List<SkuPropertyBean>) field(presenter, "skuPropertyBeanList");
        ((ProductSkuListAdapter.OnTagClickListener) field(adapter, "onTagClickListener")).onTagClick(1, groups.get(1), true);
        assertFalse(presenter.isCanAddCart());
        assertEquals("您选择的属性已无货", ShadowToast.getTextOfLatestToast());

        // no property groups: one group of the SKU names
        pop.dismiss();
        // Product 2002 has no property groups, so the pop shows a single group built from the SKU
        // names.
        pop = pop(detail("2002"), true);
        assertTrue(TestApp.texts(pop.getContentView()).contains("商品属性\n标准规格"));

        // more than the stock: the server's alert with its buttons; "知道了" closes the pop
        pop.dismiss();
        // Seeds 5 of red/S (sku 30001) into the cart. One more would exceed the stock of 5, so the
        // server refuses the add and the count stays at 5.
        server.table("carts").add(com.alibaba.fastjson.JSON.parseObject(
                "{\"cartProductId\":7001,\"userId\":1001,\"skuId\":\"30001\",\"infoId\":2001,\"count\":5}"));
        pop = pop(detail, true);
        click(pop.getContentView(), "红色");
        click(pop.getContentView(), "S");
        pop.getContentView().findViewById(R.id.add_cart_bn).performClick();
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View alert = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(TestApp.texts(alert).contains("库存不足，该商品仅剩5件，可以先收藏\n收藏商品\n知道了"));
        click(alert, "知道了");
        assertFalse(pop.isShowing());
        assertEquals(5, server.state.getJSONArray("carts").getJSONObject(0).getIntValue("count"));

        // the price changed meanwhile: added, with the server's note; its button counts as a success
        pop = pop(detail, true);
        click(pop.getContentView(), "红色");
        click(pop.getContentView(), "M");
        ((JSONObject) server.find("products", "infoId", 2001).getJSONArray("skus").get(1)).put("price", 79.0);
        pop.getContentView().findViewById(R.id.add_cart_bn).performClick();
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog().isShowing());
        alert = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(TestApp.texts(alert).contains("已加入购物车，商品价格已变为￥79.00"));
        click(alert, "知道了");
        assertFalse(pop.isShowing());
        // The badge sums quantities: 5 from the seeded row plus the 1 just added gives 6.
        TestApp.waitFor(() -> "6".equals(((TextView) detail.findViewById(R.id.bv_cart_count_info_detail)).getText().toString()));

        // a refused SKU request (the product was taken down meanwhile): its message, and a tap on it asks again
        GoodsDetailActivity gone = detail("2003");
        // The detail is opened first and the product removed afterwards, so only the pop's SKU
        // request is refused.
        server.table("products").remove(server.find("products", "infoId", 2003));
        pop = pop(gone, true);
        int asked = server.calls.size();
        click(pop.getContentView(), "商品已下架");
        // The call list only grows, so a getProductSkuInfo at an index of at least the earlier
        // size proves the tap sent a new request.
        TestApp.waitFor(() -> server.calls.lastIndexOf("getProductSkuInfo") >= asked);
    }
}
