/*
 * Checks the share sheet of a web page. The bridge call showShareMenu with SHARE_JSON opens a
 * sheet whose grid names are compared in order. Clicking an item records one share in
 * ShareRecorder, whose platform, URLs, titles and texts are checked. When logged in, each share
 * also makes one AddScoreOrGold call and shows a score toast. Other tests cover copy link, the
 * system chooser, the fallback for a page without doShare(), and the grid and Weibo rules of
 * SharePopV2 built directly.
 */
package com.miremex.web;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.miremex.AppTest;
import com.miremex.R;
import com.miremex.TestApp;
import com.miremex.common.WebViewActivity;
import com.miremex.common.share.SharePopV2;
import com.umeng.socialize.ShareRecorder;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import server.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The share sheet of a web page: each platform through the Umeng stand-in, score once logged in, copy link, more. */
public class ShareTest extends AppTest {

    /**
     * Its miniAppPagePath puts the mini-program entry at the head of the grid. Its https image URL
     * comes back as http in every recorded share.
     */
    private static final String SHARE_JSON = "{\"shareUrl\":\"http://m.shop.example/activity/7.html\","
            + "\"shareImageUrl\":\"https://img.shop.example/a/7.jpg\",\"shareContent\":\"全场满200减30\","
            + "\"shareTitle\":\"春季大促\",\"miniAppPagePath\":\"pages/activity/activity?id=7\"}";

    @Test
    public void aPageSharesToEachPlatformAndEarnsScore() throws Exception {
        ShopServer server = TestApp.server();
        ShareRecorder.clear();
        WebTests.login();
        WebViewActivity web = WebTests.openPage("http://m.shop.example/activity/7.html", "春季大促");

        // The bridge returns the string "true", and the sheet lists seven entries.
        assertEquals("true", WebTests.js(web, "showShareMenu", SHARE_JSON));
        assertEquals(Arrays.asList("微信小程序", "微信朋友圈", "微信好友", "新浪微博", "QQ", "复制链接", "更多分享"),
                WebTests.gridNames(WebTests.sheet()));

        // Expected platform for grid positions 0 to 4. Both the mini-program entry and the friend
        // entry record WEIXIN, so the order must match the grid.
        SHARE_MEDIA[] platforms = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ};
        for (int i = 0; i < platforms.length; i++) {
            // A click dismisses the sheet, so each round after the first reopens it through the
            // bridge.
            if (i > 0) {
                WebTests.js(web, "showShareMenu", SHARE_JSON);
            }
            // Final copy for the lambda: after the n-th share the server has seen n AddScoreOrGold
            // calls, e.g. 3 after the third.
            final int calls = i + 1;
            WebTests.clickGridItem(WebTests.sheet(), i);
            ShareRecorder.Shared shared = ShareRecorder.getLast();
            assertEquals(platforms[i], shared.platform);
            assertEquals("http://img.shop.example/a/7.jpg", shared.imageUrl);
            // The SINA share records no url; its link goes into the text instead, as checked
            // below.
            assertEquals(platforms[i] == SHARE_MEDIA.SINA ? null : "http://m.shop.example/activity/7.html", shared.url);
            TestApp.waitFor(() -> Collections.frequency(server.calls, "AddScoreOrGold") == calls
                    && "分享成功，积分+5".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(WebTests.sheet().isShowing());
        }
        java.util.List<ShareRecorder.Shared> shares = ShareRecorder.getShares();
        // Shares are kept in click order: 0 mini program, 1 moments, 2 friend, 3 Weibo, 4 QQ.
        assertEquals("pages/activity/activity?id=7", shares.get(0).miniPath);
        assertEquals("比呀比海外购 | 春季大促", shares.get(1).title);
        assertEquals("春季大促", shares.get(2).title);
        assertEquals("全场满200减30", shares.get(2).description);
        // The Weibo text joins a hashtag, the title, a space, the content and the URL, with
        // nothing between the content and the URL.
        assertEquals("#比呀比海外购#春季大促 全场满200减30http://m.shop.example/activity/7.html", shares.get(3).text);
        assertEquals("比呀比海外购：", shares.get(4).title);
        // Five shares at 5 points each end at 125, so the seed user starts at 100.
        assertEquals(125, server.find("users", "userId", 1001).getIntValue("score"));
    }

    @Test
    public void copyLinkFillsTheClipboardAndMoreOpensTheChooser() throws Exception {
        // There is no login here, so neither copy link nor more may earn score.
        ShopServer server = TestApp.server();
        WebViewActivity web = WebTests.openPage("http://m.shop.example/activity/7.html", "春季大促");
        WebTests.js(web, "showShareMenu", SHARE_JSON);
        // Position 5 of the seven-entry grid is copy link.
        WebTests.clickGridItem(WebTests.sheet(), 5);
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://m.shop.example/activity/7.html", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("链接复制成功", ShadowToast.getTextOfLatestToast());

        WebTests.js(web, "showShareMenu", SHARE_JSON);
        // Position 6 starts a chooser that wraps a send intent whose text is the content, two
        // spaces, then the URL.
        WebTests.clickGridItem(WebTests.sheet(), 6);
        Intent chooser = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("全场满200减30  http://m.shop.example/activity/7.html", send.getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(server.calls.contains("AddScoreOrGold"));
    }

    /** The share button asks the page's doShare(); a page without one gets the app's own share, and logged out earns nothing. */
    @Test
    public void shareButtonFallsBackWhenThePageHasNoDoShare() throws Exception {
        ShopServer server = TestApp.server();
        ShareRecorder.clear();
        WebViewActivity web = WebTests.openPage("http://m.shop.example/activity/8.html", "新人专享");
        WebView webView = (WebView) web.findViewById(R.id.agreement_wv);
        // Calling onPageFinished by hand marks the page as loaded, so the share button asks the
        // page through javascript:doShare().
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "http://m.shop.example/activity/8.html");
        web.getRightbn_layout().performClick();
        assertEquals("javascript:doShare()", shadowOf(webView).getLastEvaluatedJavascript());
        // Feeding the ReferenceError as a console message is what brings up the app's own sheet;
        // with no page path it has six entries.
        shadowOf(webView).getWebChromeClient().onConsoleMessage(new ConsoleMessage(
                "Uncaught ReferenceError: doShare is not defined", "http://m.shop.example/activity/8.html", 1,
                ConsoleMessage.MessageLevel.ERROR));

        PopupWindow sheet = WebTests.sheet();
        assertEquals(Arrays.asList("微信朋友圈", "微信好友", "新浪微博", "QQ", "复制链接", "更多分享"), WebTests.gridNames(sheet));
        WebTests.clickGridItem(sheet, 0);
        ShareRecorder.Shared shared = ShareRecorder.getLast();
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, shared.platform);
        // The fallback title includes the page title, and since there is no image URL the icon136
        // drawable is shared.
        assertEquals("比呀比海外购 | 示例商城：新人专享", shared.title);
        assertEquals(R.drawable.icon136, shared.imageResId);
        // Logged out, the toast asks for login and no score call is made, yet onShareSuccess is
        // still loaded into the page.
        assertEquals("登陆后分享，可获得积分或金币", ShadowToast.getTextOfLatestToast());
        assertEquals("javascript:onShareSuccess()", shadowOf(webView).getLastLoadedUrl());
        assertFalse(server.calls.contains("AddScoreOrGold"));
    }

    /** The mini-program entry leads the grid only with a page path; Weibo text is cut to 110 characters. */
    @Test
    public void gridAndWeiboRules() throws Exception {
        TestApp.server();
        ShareRecorder.clear();
        WebViewActivity web = WebTests.openPage("http://m.shop.example/activity/9.html", "活动");
        // 150 copies of one character, longer than the 110-character Weibo limit.
        String longText = new String(new char[150]).replace('\0', '好');
        // Only the constructor that takes a page path gets the mini-program entry; the other two
        // start with moments.
        SharePopV2 withPath = new SharePopV2(web, "http://u", longText, "T", "http://i.jpg", "pages/index/index");
        SharePopV2 withImageUrl = new SharePopV2(web, "http://u", longText, "T", "http://i.jpg");
        SharePopV2 withImageRes = new SharePopV2(web, "http://u", longText, "T", R.drawable.icon136);
        assertEquals("微信小程序", WebTests.gridNames(show(web, withPath)).get(0));
        assertEquals("微信朋友圈", WebTests.gridNames(show(web, withImageUrl)).get(0));
        assertEquals(6, WebTests.gridNames(show(web, withImageRes)).size());

        // In the six-entry grid, position 2 is Weibo.
        WebTests.clickGridItem(show(web, withImageRes), 2);
        String weibo = ShareRecorder.getLast().text;
        // The content keeps 107 characters and gains "...", 110 in all, before the URL.
        assertEquals("#比呀比海外购#T " + longText.substring(0, 107) + "...http://u", weibo);
        assertEquals(R.drawable.icon136, ShareRecorder.getLast().imageResId);
    }

    /**
     * Anchors the sheet to the back button and returns it, so the grid helpers read this same
     * popup.
     */
    private static PopupWindow show(WebViewActivity web, SharePopV2 pop) {
        pop.showAtBottom(web.getBackbn());
        return pop;
    }
}
