package com.miremex.legacy;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.miremex.R;
import com.miremex.TestApp;
import com.miremex.common.util.UIHelper;
import com.miremex.ui.buying.commodity_select.CommoditySelectActivity;
import com.miremex.ui.info_detail.InfoDetailActivity;
import com.miremex.view.BaseFragmentActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Item detail v2: shown from the stand-in, voted, starred, shared, and on to the variant pick. */
public class InfoDetailV2Test extends LegacyTest {

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void detailVotesStarsSharesAndBuys() {
        start();
        login();
        BaseFragmentActivity from = host(null);
        UIHelper.showInfoDetailBaseActivity(from, 2003);
        InfoDetailActivity detail = next(from, InfoDetailActivity.class);
        waitText(detail, "纯棉男士T恤");
        assertTrue(texts(detail).contains("赞 12"));

        detail.findViewById(R.id.btn_popup_vote).performClick();
        waitText(detail, "赞 13");
        assertEquals(13, server.find("products", "infoId", 2003).getIntValue("votes"));

        detail.findViewById(R.id.btn_star).performClick();
        waitText(detail, "已收藏");
        assertNotNull(server.find("collects", "infoId", 2003));

        detail.findViewById(R.id.btn_top_more).performClick();
        tapRow((ListView) latestPopup().getContentView().findViewById(R.id.lv_menu), 0);
        latestPopup().getContentView().findViewById(R.id.copylink_popshare).performClick();
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://www.shop.example/youhui/2003/", clipboard.getText().toString());

        detail.findViewById(R.id.btn_goto_mart).performClick();
        Intent buy = shadowOf(detail).getNextStartedActivity();
        assertEquals(CommoditySelectActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals(2003, buy.getIntExtra("infoId", 0));
        assertEquals("fushi", buy.getStringExtra("info_detail_catUrl"));
    }
}
