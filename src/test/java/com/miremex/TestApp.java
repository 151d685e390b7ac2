package com.miremex;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miremex.common.util.UserDataUtil;
import com.miremex.library.AppDataHelper;
import com.miremex.library.ConfigUtil;
import com.miremex.library.net.APIUtil;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import server.ShopServer;

/** Test helpers: the shop stand-in pointed at through the app's own host settings, and waiting. */
public final class TestApp {

    private TestApp() {
    }

    /** Starts the stand-in (in its seed state) and stores it as the app's host setting, as a device would hold it. */
    public static ShopServer stored() {
        ShopServer server = ShopServer.start();
        server.reset();
        ConfigUtil config = ConfigUtil.getInstance(RuntimeEnvironment.getApplication());
        config.setApi(server.host());
        config.setApiV2(server.host());
        return server;
    }

    /** As stored(), then hands the setting on as SplashActivity does, for a test that opens a screen without the launcher. */
    public static ShopServer server() {
        ShopServer server = stored();
        Context context = RuntimeEnvironment.getApplication();
        ConfigUtil config = ConfigUtil.getInstance(context);
        APIUtil.getApiUtil(context).setMainDomain(config.getApi()[0]);
        APIUtil.getApiUtil(context).setMainDomainV2(config.getApiV2()[0]);
        return server;
    }

    /** Logs a user in through the app's own login call (as the login screen does) and waits for it. */
    public static void login(String userName, String password) {
        Context context = RuntimeEnvironment.getApplication();
        AppDataHelper.getAppDataHelper(context).login(userName, password, new Handler(Looper.getMainLooper()));
        waitFor(() -> UserDataUtil.getInstance(context).isLogin());
    }

    public interface Condition {
        boolean holds();
    }

    /** Runs the main looper until the condition holds (network replies arrive on other threads). */
    public static void waitFor(Condition condition) {
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.holds()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** All texts shown in a view tree, in order. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    public static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
