/*
 * Drives push handling against the local ShopServer. After login, the user-centre tab registers
 * the device and its tags. PushDelivery.deliver then reports whether a broadcast to a tag or alias
 * was delivered, and the test checks which activity an opened notification starts and the click
 * row the server stores. The second test drives PushUtil directly through tag changes, repeated
 * initTag calls, alias clearing and the push switch. The helper at the end reads PushUtil's
 * private upload flag, so a wait can end only once no upload is pending.
 */
package com.miremex.web;

import android.app.Application;
import android.content.Intent;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSONObject;
import com.miremex.AppTest;
import com.miremex.R;
import com.miremex.TestApp;
import com.miremex.commodity.infodetail.GoodsDetailActivity;
import com.miremex.common.MainActivity;
import com.miremex.common.WebViewActivity;
import com.miremex.common.util.push.PushUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.PushDelivery;
import server.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push: the app registers its tags and alias from the user centre; an opened notification opens its target and the click reaches the stand-in. */
public class PushTest extends AppTest {

    /**
     * JPushInterface, the SharedPreferences checks and shadowOf all use this one Application, so
     * the registration id read here is the one the app uploaded.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aNotificationForAProductOpensItsDetailAndRecordsTheClick() {
        ShopServer server = TestApp.server();
        WebTests.login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.tab_usercenter_main)).performClick();
        TestApp.waitFor(() -> server.find("pushDevices", "registrationID", JPushInterface.getRegistrationID(app)) != null);
        assertTrue(server.find("pushDevices", "registrationID", JPushInterface.getRegistrationID(app))
                .getString("tags").contains("海淘_今日头条"));

        PushDelivery.register(app);
        // A received message, unlike an opened notification, is delivered but starts nothing. The
        // main looper is idled first so that any posted start would already have run.
        assertTrue(PushDelivery.deliver(app, "全体", PushDelivery.ACTION_MESSAGE_RECEIVED, "公告", "欢迎", "{}"));
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(app).getNextStartedActivity());

        // The extra JSON holds only infoid, so the click later recorded has pushType "101" and
        // pushParam equal to that id, and the started intent carries the id as INFOID.
        assertTrue(PushDelivery.deliver(app, "全体", PushDelivery.ACTION_NOTIFICATION_OPENED, "限时特价",
                "纸尿裤直降20元", "{\"infoid\":\"2001\"}"));
        ShadowLooper.idleMainLooper();
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2001", detail.getStringExtra(GoodsDetailActivity.INFOID));
        // Building the detail activity from the intent makes it call getGoodsDetailInfo; the click
        // row then copies the notification's title and content.
        Robolectric.buildActivity(GoodsDetailActivity.class, detail).setup();
        TestApp.waitFor(() -> server.calls.contains("getGoodsDetailInfo"));
        TestApp.waitFor(() -> server.table("pushClicks").size() == 1);
        JSONObject click = server.table("pushClicks").getJSONObject(0);
        assertEquals("101", click.getString("pushType"));
        assertEquals("2001", click.getString("pushParam"));
        assertEquals("限时特价", click.getString("pushTitle"));
        assertEquals("纸尿裤直降20元", click.getString("pushContent"));
        // The test ends only after the pushUtil preferences no longer hold pushMessageClickData.
        TestApp.waitFor(() -> !app.getSharedPreferences("pushUtil", 0).contains("pushMessageClickData"));
    }

    /** Tags and alias persist with JPush and are uploaded once per change; the switch stops delivery; a link push opens the page. */
    @Test
    public void tagsAliasAndSwitchRules() {
        ShopServer server = TestApp.server();
        WebTests.login();
        PushUtil pushUtil = PushUtil.getPushUtil(app);
        // The wait needs the upload call made and the isUploading flag cleared. Exactly one
        // uploadPushData must follow two initTag calls, so the second call with unchanged tags
        // uploads nothing.
        pushUtil.applyPushTag(new LinkedHashSet<>(Arrays.asList("数码", "母婴")));
        pushUtil.initTag();
        pushUtil.initTag();
        TestApp.waitFor(() -> server.calls.contains("uploadPushData") && !uploading(pushUtil));
        assertEquals(1, Collections.frequency(server.calls, "uploadPushData"));
        assertEquals(new LinkedHashSet<>(Arrays.asList("数码", "母婴")), pushUtil.getPushTagSet());
        // The prefixed form of a tag in the set is delivered, as is the alias of user 1001; a tag
        // outside the set is refused.
        assertTrue(PushDelivery.deliver(app, "海淘_数码", PushDelivery.ACTION_MESSAGE_RECEIVED, "t", "a", "{}"));
        assertTrue(PushDelivery.deliver(app, "miremex_1001", PushDelivery.ACTION_MESSAGE_RECEIVED, "t", "a", "{}"));
        assertFalse(PushDelivery.deliver(app, "海淘_美妆", PushDelivery.ACTION_MESSAGE_RECEIVED, "t", "a", "{}"));

        // Replacing the set with a single tag is a change, so a second upload follows and that
        // tag's broadcast now gets through.
        pushUtil.applyPushTag(new LinkedHashSet<>(Collections.singletonList("美妆")));
        pushUtil.initTag();
        TestApp.waitFor(() -> Collections.frequency(server.calls, "uploadPushData") == 2);
        assertTrue(PushDelivery.deliver(app, "海淘_美妆", PushDelivery.ACTION_MESSAGE_RECEIVED, "t", "a", "{}"));

        // JPushInterface posts its result to the main thread, so the looper is idled before
        // checking that the alias broadcast is refused.
        pushUtil.clearAlias();
        ShadowLooper.idleMainLooper();
        assertFalse(PushDelivery.deliver(app, "miremex_1001", PushDelivery.ACTION_MESSAGE_RECEIVED, "t", "a", "{}"));
        // While push is off, even a broadcast to everyone is refused; pushOn restores delivery for
        // the link push below.
        pushUtil.pushOff();
        assertFalse(PushDelivery.deliver(app, "全体", PushDelivery.ACTION_NOTIFICATION_OPENED, "t", "a", "{}"));
        pushUtil.pushOn();

        // This extra names pushType 102 with a URL as pushParam, which opens WebViewActivity on
        // that URL; the click row also carries the logged-in user's id, 1001.
        assertTrue(PushDelivery.deliver(app, "全体", PushDelivery.ACTION_NOTIFICATION_OPENED, "春季大促", "满200减30",
                "{\"pushType\":102,\"pushParam\":\"http://m.shop.example/activity/7.html\"}"));
        ShadowLooper.idleMainLooper();
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://m.shop.example/activity/7.html", page.getStringExtra(WebViewActivity.URL));
        TestApp.waitFor(() -> server.table("pushClicks").size() == 1);
        JSONObject click = server.table("pushClicks").getJSONObject(0);
        assertEquals("102", click.getString("pushType"));
        assertEquals(1001, click.getIntValue("userId"));
    }

    /** True while PushUtil waits for the reply of its upload (a change made meanwhile waits for the next tag result). */
    private static boolean uploading(PushUtil pushUtil) {
        try {
            // Any failure to read the field becomes an AssertionError, which fails the wait at
            // once instead of leaving it to poll.
            java.lang.reflect.Field field = PushUtil.class.getDeclaredField("isUploading");
            field.setAccessible(true);
            return field.getBoolean(pushUtil);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
