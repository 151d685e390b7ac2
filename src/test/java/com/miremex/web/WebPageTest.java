/*
 * Opens WebViewActivity pages through WebTests.openPage and drives them in two ways: by calling
 * BYB bridge methods, or by passing URLs straight to the WebView's client. The first test follows
 * commitOrder into BillConfirmActivityV4 and its order call on the server. The second checks how
 * each kind of link is routed, the login round trip, and hideShare.
 */
package com.miremex.web;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.miremex.AppTest;
import com.miremex.R;
import com.miremex.TestApp;
import com.miremex.common.WebViewActivity;
import com.miremex.library.util.Const;
import com.miremex.shopping.bill.BillConfirmActivityV4;
import com.miremex.ui.usercenter.login.UserLoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An in-app web page: opened by the URL router, its JS bridge "BYB" and its links. */
public class WebPageTest extends AppTest {

    @Test
    public void pageCommitOrderOpensTheBill() throws Exception {
        ShopServer server = TestApp.server();
        // The page sits on the test server's own host.
        String url = "http://" + server.host() + "/activity/spring.html";
        WebViewActivity web = WebTests.openPage(url, "春季大促");
        assertTrue(TestApp.texts(web).contains("春季大促"));

        String skus = "[{\"skuId\":\"30001\",\"quantity\":2,\"promotionType\":0}]";
        // The SKU JSON reaches the bill unchanged, with FROMSOURCE 1.
        WebTests.js(web, "commitOrder", skus);
        Intent bill = shadowOf(web).getNextStartedActivity();
        assertEquals(BillConfirmActivityV4.class.getName(), bill.getComponent().getClassName());
        assertEquals(skus, bill.getStringExtra(BillConfirmActivityV4.SKU_LIST_JSON_KEY));
        assertEquals(1, bill.getIntExtra(BillConfirmActivityV4.FROMSOURCE_KEY, 0));
        // Building the bill activity from the intent is what issues commitOrderByBuyCarProduct.
        Robolectric.buildActivity(BillConfirmActivityV4.class, bill).setup();
        TestApp.waitFor(() -> server.calls.contains("commitOrderByBuyCarProduct"));
    }

    /** Links of a page: login and back to the redirect, the share link, other shop pages, outside sites, other schemes; hideShare. */
    @Test
    public void linksOfThePageAndHideShare() throws Exception {
        TestApp.server();
        WebViewActivity web = WebTests.openPage("http://m.shop.example/activity/42.html", "签到有礼");
        WebView webView = (WebView) web.findViewById(R.id.agreement_wv);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // An outside site returns false, so the WebView loads it itself and no activity starts.
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://www.example.org/news"));
        assertNull(shadowOf(web).getNextStartedActivity());
        // Another scheme, here tel:, leaves the WebView through an ACTION_VIEW intent.
        client.shouldOverrideUrlLoading(webView, "tel:4008001234");
        assertEquals(Intent.ACTION_VIEW, shadowOf(web).getNextStartedActivity().getAction());
        // Another page of the shop host opens a new WebViewActivity with that URL as its extra.
        client.shouldOverrideUrlLoading(webView, "http://m.shop.example/help/faq.html");
        assertEquals("http://m.shop.example/help/faq.html",
                shadowOf(web).getNextStartedActivity().getStringExtra(WebViewActivity.URL));
        // A share link with pagePath opens a sheet that leads with the mini-program entry, even
        // with an empty image.
        client.shouldOverrideUrlLoading(webView, "http://m.shop.example/share?title=T&url=http%3A%2F%2Fm.shop.example%2Fa"
                + "&image=&content=C&pagePath=pages%2Findex%2Findex");
        assertEquals("微信小程序", WebTests.gridNames(WebTests.sheet()).get(0));
        // Without pagePath, the first entry shares to a platform, and clicking it loads
        // onShareSuccess into the page.
        client.shouldOverrideUrlLoading(webView, "http://m.shop.example/share?title=T&url=http%3A%2F%2Fm.shop.example%2Fa"
                + "&image=http%3A%2F%2Fimg.shop.example%2Fa.jpg&content=C");
        WebTests.clickGridItem(WebTests.sheet(), 0);
        assertEquals("javascript:onShareSuccess()", shadowOf(webView).getLastLoadedUrl());

        String back = "http://m.shop.example/activity/42.html?from=login";
        // The login link carries the return URL encoded; the login activity gets it decoded as
        // REDIRECTURL.
        client.shouldOverrideUrlLoading(webView, "http://m.shop.example/login?redirecturl=" + android.net.Uri.encode(back));
        Intent login = shadowOf(web).getNextStartedActivity();
        assertEquals(UserLoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(back, login.getStringExtra(Const.Bundle.REDIRECTURL));

        WebTests.login();
        // After login, a RESULT_OK carrying the redirect makes the page load that URL.
        shadowOf(web).receiveResult(login, Activity.RESULT_OK, new Intent().putExtra(Const.Bundle.REDIRECTURL, back));
        assertEquals(back, shadowOf(webView).getLastLoadedUrl());

        assertEquals(View.VISIBLE, web.getRightbn_layout().getVisibility());
        // hideShare, called through the bridge, sets the share button to GONE.
        WebTests.js(web, "hideShare");
        assertEquals(View.GONE, web.getRightbn_layout().getVisibility());
    }
}
