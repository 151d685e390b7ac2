/*
 * Walks the user centre's entries, the settings list's logout and about rows, and each row of the
 * about screen. next checks which activity was started, by its class name. Dialogs come from
 * ShadowDialog and are confirmed with press. UserCenterTest's static helpers supply the tab, view
 * lookup and login.
 */
package com.miremex.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.miremex.AppTest;
import com.miremex.R;
import com.miremex.TestApp;
import com.miremex.common.MainActivity;
import com.miremex.common.WebViewActivity;
import com.miremex.common.starting_guide.GuideActivityV2;
import com.miremex.ui.setting.PushTagActivity;
import com.miremex.user.kefu.ConsultActivity;
import com.miremex.user.order.OrderManagerActivityV2;
import com.miremex.view.SettingActivity;
import com.miremex.view.UserCollectActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import server.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The user centre's entries, settings (about, logout) and the about screen's rows. */
public class SettingsAndAboutTest extends AppTest {

    /**
     * Returns null when nothing was started, so an equals assert fails cleanly rather than
     * throwing. Like getNextStartedActivity itself, it uses up the intent it reads.
     */
    private static String next(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * Clicks the positive button, then idles the main looper so work the listener posted, such as
     * starting an activity, runs before the asserts.
     */
    private static void press(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    /**
     * populateItems makes the ListView create its row views, so performItemClick has a child at
     * that position.
     */
    private static void clickRow(ListView list, int position) {
        shadowOf(list).populateItems();
        shadowOf(list).performItemClick(position);
    }

    @Test
    public void entriesOpenTheirScreensAndLogoutFromSettings() {
        ShopServer server = TestApp.server();
        ActivityController<MainActivity> main = UserCenterTest.userTab();
        UserCenterTest.view(main, R.id.tv_username).performClick();
        UserCenterTest.login(main, "testuser", "123456");
        MainActivity activity = main.get();

        UserCenterTest.view(main, R.id.order_manage_user_center_v34).performClick();
        assertEquals(OrderManagerActivityV2.class.getName(), next(activity));
        android.widget.GridView menu = (android.widget.GridView) UserCenterTest.view(main, R.id.gv_usermenu);
        // Grid position 0 opens collections. List positions 3, 4 and 6 open consult, push tags and
        // a web view.
        menu.performItemClick(null, 0, 0);
        assertEquals(UserCollectActivity.class.getName(), next(activity));
        ListView list = (ListView) UserCenterTest.view(main, R.id.lv_menu);
        list.performItemClick(null, 3, 3);
        Intent consult = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConsultActivity.class.getName(), consult.getComponent().getClassName());
        // The consult screen gets this trader id under TRADERIDKEY.
        assertEquals(168921, consult.getIntExtra(ConsultActivity.TRADERIDKEY, 0));
        list.performItemClick(null, 4, 4);
        assertEquals(PushTagActivity.class.getName(), next(activity));
        list.performItemClick(null, 6, 6);
        assertEquals(WebViewActivity.class.getName(), next(activity));

        UserCenterTest.view(main, R.id.iv_setting).performClick();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // Settings row 2 logs out and closes settings.
        clickRow((ListView) setting.findViewById(R.id.listview_simple_list), 2);
        assertTrue(setting.isFinishing());
        // Pause and resume make the tab refresh, after which the name label shows the login prompt
        // again.
        main.pause().resume();
        TestApp.waitFor(() -> "点击登录".equals(((TextView) UserCenterTest.view(main, R.id.tv_username)).getText().toString()));
    }

    @Test
    public void aboutFromSettings() {
        ShopServer server = TestApp.server();
        ActivityController<MainActivity> main = UserCenterTest.userTab();
        UserCenterTest.view(main, R.id.iv_setting).performClick();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup().get();
        // 剪贴板里有本站链接时，关于页询问是否跳转
        ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("link", "https://m.shop.example/mobile/followus.html"));
        clickRow((ListView) setting.findViewById(R.id.listview_simple_list), 1);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, shadowOf(setting).getNextStartedActivity()).setup().get();
        // The clipboard dialog opens during the about screen's setup, because the clipboard
        // already holds a link.
        AlertDialog clip = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) clip.findViewById(android.R.id.message)).getText().toString().contains("shop.example"));
        press(clip);
        assertEquals(WebViewActivity.class.getName(), next(about));

        assertEquals("V1.0", ((TextView) about.findViewById(R.id.versioncode_tv_about)).getText().toString());
        ListView rows = (ListView) about.findViewById(R.id.listview_about);
        clickRow(rows, 0);
        // Waits until the update request was made and a new AlertDialog, not the clipboard one, is
        // the latest dialog.
        TestApp.waitFor(() -> server.calls.contains("GetAppUpdateInfoWithPackageNameJson") && ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog() != clip);
        AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) update.findViewById(android.R.id.message)).getText().toString().contains("新增拼购"));
        press(update);
        // Confirming the update starts an intent whose data is the package URL from the reply.
        assertEquals("https://m.shop.example/app/shop-2.0.0.apk", shadowOf(about).getNextStartedActivity().getDataString());

        clickRow(rows, 1);
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class, shadowOf(about).getNextStartedActivity()).setup().get();
        ((EditText) feedback.findViewById(R.id.content_et_feedback)).setText("很好用");
        feedback.findViewById(R.id.submit_bn_feedback).performClick();
        TestApp.waitFor(feedback::isFinishing);
        // The first row of the server's feedbacks table holds the text typed.
        assertEquals("很好用", server.table("feedbacks").getJSONObject(0).getString("content"));

        clickRow(rows, 2);
        // Rows 2 and 3 both open web views, told apart by their TITLE extra.
        assertEquals("关注我们", shadowOf(about).getNextStartedActivity().getStringExtra(WebViewActivity.TITLE));
        clickRow(rows, 3);
        assertEquals("服务条款", shadowOf(about).getNextStartedActivity().getStringExtra(WebViewActivity.TITLE));
        clickRow(rows, 4);
        assertEquals(GuideActivityV2.class.getName(), next(about));
        // The hidden debug view is tapped eleven times before the test checks that DebugActivity
        // was started.
        for (int i = 0; i < 11; i++) {
            about.findViewById(R.id.debug_view).performClick();
        }
        assertEquals(DebugActivity.class.getName(), next(about));
    }
}
