/*
 * Opens products from the home screen against the fake server through the Detail helpers, passing
 * each one's promotion type as the second argument. The tests check the blocks across the detail's
 * two pages, and how the price block and bottom bar change with the promotion type and sale
 * status. They also cover an unknown product and the items of the top "more" menu. Assertions read
 * the rendered texts, view visibility, recorded popups and the intents the detail starts.
 */
package com.miremex.detail;

import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.miremex.AppTest;
import com.miremex.R;
import com.miremex.TestApp;
import com.miremex.commodity.infodetail.GoodsDetailActivity;
import com.miremex.common.MainActivity;
import com.miremex.common.WebViewActivity;
import com.miremex.common.bean.goodsdetail.GoodsInfoBean;
import com.miremex.common.share.SharePopV2;
import com.miremex.user.kefu.ConsultActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import server.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: the product detail opened from the home feed, its blocks, price block and bottom bar by promotion and sale status, the more menu. */
public class GoodsDetailTest extends AppTest {

    @Test
    public void aFeedProductShowsItsBlocksOnTwoPages() {
        ShopServer server = TestApp.server();
        GoodsDetailActivity detail = Detail.open(server, "2001", 0);
        // Detail.open only waits for the first page, so the recommended product on the second page
        // is waited for separately.
        TestApp.waitFor(() -> Detail.text(detail, "宝宝奶瓶 240ml") != null);

        String shown = TestApp.texts(detail);
        for (String s : new String[]{"婴儿纸尿裤 L码 54片", "¥59.00~69.00", "¥82.60", "包邮", "正品", "由亚马逊发货，海外直邮",
                "正品保证", "帮宝适", "亚马逊", "商品评价(1)", "红色 S", "发货快，包装完好", "讨论区(2)", "吸水性很好",
                "晒单(1)", "海外商品多久到货？", "为你推荐", "加入购物车", "立即购买"}) {
            assertTrue(s + " in\n" + shown, shown.contains(s));
        }
        // The description is not a TextView, so it is read from the HTML last passed to the
        // WebView's loadDataWithBaseURL.
        String html = shadowOf((WebView) detail.findViewById(R.id.wv_content_info_detail_old)).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("婴儿纸尿裤 L码 54片 商品详情"));
        assertNull(Detail.text(detail, "自动翻译"));
        assertEquals(View.GONE, detail.findViewById(R.id.btn_sold_out).getVisibility());

        // the service row explains each service; the brand card lists the brand's products
        detail.findViewById(R.id.service_layout).performClick();
        // Popups are recorded on the application's shadow, and the latest one is the service
        // explanation.
        PopupWindow services = shadowOf(detail.getApplication()).getLatestPopupWindow();
        assertTrue(services.isShowing());
        assertTrue(TestApp.texts(services.getContentView()).contains("服务说明"));
        services.dismiss();
        Detail.click(detail, "查看品牌全部商品");
        assertEquals("com.miremex.commodity.home.InfoListActivity",
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // the drag tip slides to the second page (the may-like list)
        Detail.click(detail, "继续拖动，查看更多");
        assertFalse(detail.verticalSlide.isShowView1());
    }

    @Test
    public void priceBlockAndBottomBarFollowPromotionAndSaleStatus() {
        ShopServer server = TestApp.server();
        // Promotion type 1 shows the flash-sale countdown. The wait for "58" seconds shows that
        // the timer keeps ticking after the first render.
        GoodsDetailActivity flash = Detail.open(server, "2004", 1);
        assertNotNull(Detail.text(flash, "限时秒杀"));
        assertNotNull(Detail.text(flash, "距结束还剩"));
        TextView sec = flash.findViewById(R.id.sec_tv);
        assertEquals("01", ((TextView) flash.findViewById(R.id.hour_tv)).getText().toString());
        assertEquals("59", ((TextView) flash.findViewById(R.id.mins_tv)).getText().toString());
        TestApp.waitFor(() -> "58".equals(sec.getText().toString()));

        // Promotion type 2 shows the group block, and the two bottom buttons carry the solo and
        // group prices with their labels.
        GoodsDetailActivity group = Detail.open(server, "2006", 2);
        assertNotNull(Detail.text(group, "2人团"));
        assertNotNull(Detail.text(group, "小王"));
        assertNotNull(Detail.text(group, "还有1人拼成"));
        assertEquals("¥246.50\n单独购买", ((TextView) group.findViewById(R.id.btn_goto_mart)).getText().toString());
        assertEquals("¥199.00\n开团购买", ((TextView) group.findViewById(R.id.btn_zhijie_goumai)).getText().toString());

        // A sold-out flash item counts down to its start and hides add-to-cart, and its sold-out
        // button opens the list of similar goods.
        GoodsDetailActivity soldOut = Detail.open(server, "2010", 1);
        assertNotNull(Detail.text(soldOut, "距开始还剩"));
        assertNotNull(Detail.text(soldOut, "1天"));
        assertEquals(View.GONE, soldOut.findViewById(R.id.btn_goto_mart).getVisibility());
        Detail.click(soldOut, "售罄了，找相似");
        assertEquals("com.miremex.commodity.home.InfoListActivity",
                shadowOf(soldOut).getNextStartedActivity().getComponent().getClassName());

        GoodsDetailActivity link = Detail.open(server, "2005", 0);
        assertNotNull(Detail.text(link, "相关链接"));
        assertEquals(View.GONE, link.findViewById(R.id.btn_zhijie_goumai).getVisibility());
    }

    @Test
    public void anUnknownProductShowsTheServersMessage() {
        ShopServer server = TestApp.server();
        // launch skips open's wait for first-page content, and the test waits for the server's
        // message instead.
        GoodsDetailActivity detail = Detail.launch("9999", 0);
        TestApp.waitFor(() -> Detail.text(detail, "商品不存在或已下架") != null);
        assertEquals(View.GONE, detail.findViewById(R.id.btn_goto_mart).getVisibility());
    }

    @Test
    public void theMoreMenuSharesAndOpensConsultHelpAndHome() {
        ShopServer server = TestApp.server();
        GoodsDetailActivity detail = Detail.open(server, "2001", 0);
        // Menu positions: 0 shares, 1 goes home, 2 consults, 3 opens help. The menu is reopened
        // through menu() before each item.
        menu(detail).performItemClick(null, 0, 0);
        PopupWindow share = shadowOf(detail.getApplication()).getLatestPopupWindow();
        assertTrue(share instanceof SharePopV2 && share.isShowing());
        share.dismiss();

        ListView menu = menu(detail);
        menu.performItemClick(null, 2, 2);
        ConsultActivity consult = Detail.follow(detail, ConsultActivity.class);
        assertEquals(168921, consult.getIntent().getIntExtra(ConsultActivity.TRADERIDKEY, 0));
        assertEquals("2001", ((GoodsInfoBean) consult.getIntent().getSerializableExtra(ConsultActivity.GOODSINFODETAILMODELKEY)).getInfoId());

        menu(detail).performItemClick(null, 3, 3);
        assertEquals("https://m.mall.example/help.html",
                shadowOf(detail).getNextStartedActivity().getStringExtra(WebViewActivity.URL));

        menu(detail).performItemClick(null, 1, 1);
        assertEquals(MainActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // The home item starts MainActivity and also finishes the detail.
        assertTrue(detail.isFinishing());
    }

    /** Taps the top "more" button and returns the menu list it shows. */
    private static ListView menu(GoodsDetailActivity detail) {
        ShadowLooper.idleMainLooper(); // ButterKnife takes one click per frame
        detail.findViewById(R.id.btn_top_more).performClick();
        // The menu is the latest popup the application recorded after the tap.
        PopupWindow pop = shadowOf(detail.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        return pop.getContentView().findViewById(R.id.lv_menu);
    }
}
