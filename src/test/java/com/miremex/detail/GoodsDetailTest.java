package com.miremex.detail;

import android.app.Activity;
import android.content.Intent;

import com.miremex.AppTest;
import com.miremex.TestApp;
import com.miremex.commodity.infodetail.GoodsDetailActivity;
import com.miremex.common.MainActivity;
import com.miremex.common.util.UIHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.ShopServer;

import static org.robolectric.Shadows.shadowOf;

public class GoodsDetailTest extends AppTest {

    /** The detail as the home feed opens it: UIHelper.showGoodsDetailActivity's intent, built. */
    static GoodsDetailActivity open(String infoId, int promotionType) {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        UIHelper.showGoodsDetailActivity(home, infoId, promotionType, "1");
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
    }

    @Test
    public void opensAProduct() {
        ShopServer server = TestApp.server();
        GoodsDetailActivity detail = open("2001", 0);
        TestApp.waitFor(() -> server.calls.contains("MayLikeCatInfoListByProductId"));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        System.out.println("CALLS " + server.calls);
        System.out.println("TEXTS\n" + TestApp.texts(detail));
    }
}
