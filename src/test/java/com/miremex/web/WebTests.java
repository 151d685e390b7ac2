/*
 * Helpers shared by the web tests: log in, open a page through the URL router, call bridge
 * methods, and read or click the share sheet's grid. The helpers that act idle the main looper
 * afterwards, so UI work they post has run before the caller asserts.
 */
package com.miremex.web;

import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.miremex.R;
import com.miremex.TestApp;
import com.miremex.common.MainActivity;
import com.miremex.common.WebViewActivity;
import com.miremex.common.bean.usercenter.UserInfoModel;
import com.miremex.common.util.UIHelper;
import com.miremex.common.util.UserDataUtil;
import com.miremex.library.StaticDataUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the web tests. */
final class WebTests {

    private WebTests() {
    }

    /** Logs the seed user (testuser / 123456) in through the app's login call. */
    static void login() {
        TestApp.login("testuser", "123456");
    }

    /** A link that the URL router does not know, opened from the main screen. */
    static WebViewActivity openPage(String url, String title) {
        // A fresh MainActivity hands the URL to the router. The next started activity must be
        // WebViewActivity, which is built from that intent; a set WebViewClient shows the page
        // setup ran.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        UIHelper.gotoView(url, title, main);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView webView = (WebView) web.findViewById(R.id.agreement_wv);
        assertNotNull(shadowOf(webView).getWebViewClient());
        return web;
    }

    /** Calls a method of the page's "BYB" object as WebView does: a @JavascriptInterface method, on its own thread. */
    static Object js(WebViewActivity web, String name, String... args) throws Exception {
        WebView webView = (WebView) web.findViewById(R.id.agreement_wv);
        final Object bridge = shadowOf(webView).getJavascriptInterface("BYB");
        Method found = null;
        // Matches on name, argument count and the annotation; among overloads with the same count,
        // the last one found wins. Every argument is passed as a String.
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(name) && m.getParameterTypes().length == args.length
                    && m.isAnnotationPresent(JavascriptInterface.class)) {
                found = m;
            }
        }
        assertNotNull(name + " is not a @JavascriptInterface method", found);
        final Method method = found;
        final Object[] params = args;
        final AtomicReference<Object> result = new AtomicReference<>();
        final AtomicReference<Throwable> error = new AtomicReference<>();
        // Runs on its own thread named JavaBridge and joins it, as WebView calls bridge methods
        // off the main thread; work posted to the main thread waits for the idle below.
        Thread thread = new Thread(() -> {
            try {
                result.set(method.invoke(bridge, params));
            } catch (Throwable t) {
                error.set(t);
            }
        }, "JavaBridge");
        thread.start();
        thread.join();
        // Exceptions thrown by the bridge method arrive wrapped in InvocationTargetException and
        // are rethrown as AssertionError with that cause.
        if (error.get() != null) {
            throw new AssertionError(error.get());
        }
        ShadowLooper.idleMainLooper();
        return result.get();
    }

    /** The share sheet shown last. */
    static PopupWindow sheet() {
        // Idles first so that a popup shown by posted work is already the latest one.
        ShadowLooper.idleMainLooper();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static RecyclerView grid(PopupWindow sheet) {
        View content = sheet.getContentView();
        // A popup never laid out has width 0 and a RecyclerView with no children. Measuring it
        // 1080 wide with unbounded height lays out every item, so getChildAt sees each one.
        if (content.getWidth() == 0) {
            content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
        }
        return (RecyclerView) content.findViewById(R.id.recyclerview_pop_share_v2);
    }

    static List<String> gridNames(PopupWindow sheet) {
        RecyclerView grid = grid(sheet);
        List<String> names = new ArrayList<>();
        // Names come in grid order, one per laid-out child.
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.name_tv_item_share)).getText().toString());
        }
        return names;
    }

    static void clickGridItem(PopupWindow sheet, int index) {
        // The index counts laid-out children; idling afterwards runs the work the click posts.
        grid(sheet).getChildAt(index).performClick();
        ShadowLooper.idleMainLooper();
    }
}
