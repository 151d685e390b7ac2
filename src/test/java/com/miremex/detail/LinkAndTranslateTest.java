package com.miremex.detail;

import com.miremex.AppTest;
import com.miremex.R;
import com.miremex.TestApp;
import com.miremex.commodity.infodetail.GoodsDetailActivity;
import com.miremex.common.WebViewActivity;
import com.miremex.library.StaticDataUtil;

import org.junit.Test;

import server.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 5 and 6: the source link of a product that can't be bought here, and the description translation (infoType 7). */
public class LinkAndTranslateTest extends AppTest {

    @Test
    public void anAmazonProductsLinkOpensItsMallPage() {
        ShopServer server = TestApp.server();
        GoodsDetailActivity detail = Detail.open(server, "2005", 0);
        // the associates SDK is not initialised here, so the Amazon link falls back to the shop's go page
        Detail.click(detail, "相关链接");
        assertEquals(StaticDataUtil.getGOBASEURL() + "2005/",
                shadowOf(detail).getNextStartedActivity().getStringExtra(WebViewActivity.URL));
    }

    @Test
    public void theForeignDescriptionIsTranslatedAndBack() {
        ShopServer server = TestApp.server();
        GoodsDetailActivity detail = Detail.open(server, "2002", 0);
        String original = "しっとり保湿クリーム 50ml。乾燥肌におすすめです。";
        assertNotNull(Detail.text(detail, original));
        Detail.click(detail, "自动翻译");
        TestApp.waitFor(() -> Detail.text(detail, "滋润保湿面霜 50ml。推荐干性肌肤使用。") != null);
        assertNull(Detail.text(detail, original));
        Detail.click(detail, "查看原文");
        assertNotNull(Detail.text(detail, original));
        assertEquals(1, Detail.count(server, "GetTranslateResult"));

        // no translation yet on the server: the button offers a retry
        server.find("translations", "infoId", 2002).remove("result");
        GoodsDetailActivity other = Detail.open(server, "2002", 0);
        other.findViewById(R.id.btn_translate).performClick();
        TestApp.waitFor(() -> Detail.text(other, "重试") != null);
    }
}
