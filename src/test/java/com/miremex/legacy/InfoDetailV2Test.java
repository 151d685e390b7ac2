/*
 * Opens the newer item detail screen for item 2003 and drives its vote, star, share and buy
 * buttons. Each action is checked against the server's tables, the recorded calls, the clipboard
 * or the started intent. The second test opens the more menu's text-size popup and checks that the
 * seek bar and the default button write the zoom stored in ConfigUtil.
 */
package com.miremex.legacy;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.PopupWindow;

import com.miremex.R;
import com.miremex.TestApp;
import com.miremex.common.util.UIHelper;
import com.miremex.library.ConfigUtil;
import com.miremex.ui.buying.commodity_select.CommoditySelectActivity;
import com.miremex.ui.info_detail.InfoDetailActivity;
import com.miremex.view.BaseFragmentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Item detail v2: shown from the stand-in, voted, starred, shared, and on to the variant pick. */
public class InfoDetailV2Test extends LegacyTest {

    /**
     * Each menu step opens a new popup, so the latest popup is read again after every tap.
     */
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
        // The screen also asks for the cart count. Waiting for that call makes sure the screen's
        // load has gone out before the buttons are used.
        TestApp.waitFor(() -> server.calls.contains("GetCartCount"));

        detail.findViewById(R.id.btn_popup_vote).performClick();
        // One vote moves the count from 12 to 13, both on screen and in the products table.
        waitText(detail, "赞 13");
        assertEquals(13, server.find("products", "infoId", 2003).getIntValue("votes"));

        // the seed has 2003 starred already; the screen's local record starts empty, so start from unstarred
        server.table("collects").remove(server.find("collects", "infoId", 2003));
        detail.findViewById(R.id.btn_star).performClick();
        waitText(detail, "已收藏");
        assertTrue(server.calls.contains("SetCollectInfoJson"));

        detail.findViewById(R.id.btn_top_more).performClick();
        // Row 0 of the more menu opens the share popup, and its copy-link button puts the item's
        // detail URL on the clipboard.
        tapRow((ListView) latestPopup().getContentView().findViewById(R.id.lv_menu), 0);
        latestPopup().getContentView().findViewById(R.id.copylink_popshare).performClick();
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://www.shop.example/youhui/2003/", clipboard.getText().toString());

        detail.findViewById(R.id.btn_goto_mart).performClick();
        Intent buy = shadowOf(detail).getNextStartedActivity();
        assertEquals(CommoditySelectActivity.class.getName(), buy.getComponent().getClassName());
        // The buy button passes the item id and its category under the same extras that
        // CommoditySelectActivity is built with in the buying tests.
        assertEquals(2003, buy.getIntExtra("infoId", 0));
        assertEquals("fushi", buy.getStringExtra("info_detail_catUrl"));
    }

    @Test
    public void textSizeMenuSetsTheDetailZoom() {
        start();
        Intent intent = new Intent();
        intent.putExtra("infoid", 2001);
        InfoDetailActivity detail = Robolectric.buildActivity(InfoDetailActivity.class, intent).setup().get();
        waitText(detail, "婴儿纸尿裤 L码 54片");
        // The menu is opened by calling the screen's method directly, with the more button as the
        // anchor.
        detail.showInfoDetailMenu(detail.findViewById(R.id.btn_top_more), 2001);
        ((ViewGroup) latestPopup().getContentView()).getChildAt(1).performClick();
        PopupWindow setting = latestPopup();
        SeekBar seekBar = (SeekBar) setting.getContentView().findViewById(R.id.textsize_seekbar_popsetting);
        // setProgress alone doesn't end a drag, so the stop-tracking callback is called by hand.
        // That callback applies the value: 150 gives the toast "1.5倍" and stores 150.
        seekBar.setProgress(150);
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        assertEquals("1.5倍", ShadowToast.getTextOfLatestToast());
        assertEquals(150, ConfigUtil.getInstance(detail).getWebViewTextSize());
        // The default button resets both the stored size and the seek bar to 100.
        setting.getContentView().findViewById(R.id.default_popsetting).performClick();
        assertEquals(100, ConfigUtil.getInstance(detail).getWebViewTextSize());
        assertEquals(100, seekBar.getProgress());
        detail.HideMorebn(true);
        assertEquals(View.GONE, detail.findViewById(R.id.btn_top_more).getVisibility());
    }
}
