package com.miremex.detail;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.miremex.R;
import com.miremex.TestApp;
import com.miremex.commodity.infodetail.GoodsDetailActivity;
import com.miremex.common.MainActivity;
import com.miremex.common.util.UIHelper;

import org.robolectric.Robolectric;

import server.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the detail tests: opening a product as the home feed does, logging in, finding and clicking texts. */
final class Detail {

    private Detail() {
    }

    /** Opens a product from the home screen with the intent UIHelper.showGoodsDetailActivity builds, and waits for it to load. */
    static GoodsDetailActivity open(ShopServer server, String infoId, int promotionType) {
        GoodsDetailActivity detail = launch(infoId, promotionType);
        ViewGroup firstPage = detail.findViewById(R.id.container_first_page);
        TestApp.waitFor(() -> firstPage.getChildCount() > 0);
        return detail;
    }

    /** Opens a product from the home screen without waiting for it to load. */
    static GoodsDetailActivity launch(String infoId, int promotionType) {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        UIHelper.showGoodsDetailActivity(home, infoId, promotionType, "1");
        return Robolectric.buildActivity(GoodsDetailActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    /** Builds the activity that the given one started last, checking its class. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Saves the seed user testuser/123456 as logged in, as AppDataHelper saves a login reply. */
    static void login(ShopServer server) {
        TestApp.login("testuser", "123456");
    }

    static int count(ShopServer server, String call) {
        int n = 0;
        for (String c : server.calls) {
            if (c.equals(call)) {
                n++;
            }
        }
        return n;
    }

    /** The shown TextView with exactly this text, or null. */
    static TextView text(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = text(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static TextView text(Activity activity, String text) {
        return text(activity.getWindow().getDecorView(), text);
    }

    /** Clicks the shown text, or the nearest of its parents that takes clicks. */
    static void click(Activity activity, String text) {
        View view = text(activity, text);
        assertNotNull("no " + text, view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }
}
