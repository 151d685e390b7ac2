/*
 * Tests the 我的 tab of MainActivity and provides the static helpers userTab, view and login, which
 * other tests in the package reuse. The flow builds the main screen and shows the tab. Tapping the
 * name label starts login, and login completes it and returns the result. The test then waits for
 * server calls to fill in the profile, order badges and push device, and exercises check-in.
 */
package com.miremex.user;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.miremex.AppTest;
import com.miremex.R;
import com.miremex.TestApp;
import com.miremex.common.MainActivity;
import com.miremex.common.util.UserDataUtil;
import com.miremex.ui.usercenter.login.UserLoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 我的 tab: login from it, the profile, check-in, order badges, push data. */
public class UserCenterTest extends AppTest {

    /** MainActivity with the 我的 tab shown. */
    static ActivityController<MainActivity> userTab() {
        // setup runs create, start and resume. Clicking the tab and idling the looper lets the
        // fragment switch run.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.tab_usercenter_main).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        return main;
    }

    static View view(ActivityController<MainActivity> main, int id) {
        // Searches only the current fragment's view, so the id must belong to the shown tab. It
        // returns null when the id is not found.
        return main.get().getCurrentFragment().getView().findViewById(id);
    }

    /** Logs in on the login screen the way a user does and hands its result back to the opener. */
    static void login(ActivityController<MainActivity> main, String userName, String password) {
        // The caller must already have clicked something that starts the login screen, or this
        // assert fails.
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(UserLoginActivity.class.getName(), next.getComponent().getClassName());
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class, next).setup().get();
        ((EditText) login.findViewById(R.id.username_et_login)).setText(userName);
        ((EditText) login.findViewById(R.id.password_et_login)).setText(password);
        login.findViewById(R.id.login_bn_login).performClick();
        TestApp.waitFor(login::isFinishing);
        // Results are not passed back between separately built activities, so the code and intent
        // are handed over by hand.
        shadowOf(main.get()).receiveResult(next, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        // Pause and resume make the tab reload with the new login state.
        main.pause().resume();
    }

    @Test
    public void logInFromTheTabThenProfileCheckInAndBadges() {
        ShopServer server = TestApp.server();
        ActivityController<MainActivity> main = userTab();
        TextView name = (TextView) view(main, R.id.tv_username);
        assertEquals("点击登录", name.getText().toString());

        name.performClick();
        login(main, "testuser", "123456");
        UserDataUtil user = UserDataUtil.getInstance(RuntimeEnvironment.getApplication());
        assertTrue(user.isLogin());
        assertEquals("1001", user.getUserID());

        // 资料来自GetUserInfo(用保存的appPwd)，订单角标来自getOrderStatsByUser
        TestApp.waitFor(() -> server.calls.contains("GetUserInfo") && server.calls.contains("getOrderStatsByUser"));
        TestApp.waitFor(() -> "测试用户".equals(name.getText().toString()));
        assertEquals("100", ((TextView) view(main, R.id.tv_jifen)).getText().toString());
        GridView bill = (GridView) view(main, R.id.gv_bill);
        // The first bill item's badge count must reach 2 from the order stats reply.
        TestApp.waitFor(() -> ((UserCenterBillBean) bill.getAdapter().getItem(0)).getNewEventCount() == 2);

        // 登录后推送别名和标签，并上传registrationID
        TestApp.waitFor(() -> server.table("pushDevices").size() == 1);
        assertTrue(server.table("pushDevices").getJSONObject(0).getString("tags").contains("全体"));
        // The push alias joins a fixed prefix with the user id 1001.
        assertEquals("miremex_1001", RuntimeEnvironment.getApplication()
                .getSharedPreferences("jpush_stand_in", 0).getString("alias", ""));

        view(main, R.id.container_checkIn).performClick();
        // The first check-in shows a one-day streak and adds 5 points: 100 becomes 105.
        TestApp.waitFor(() -> ((TextView) view(main, R.id.tv_checkin)).getText().toString().equals("连续签到1天"));
        assertEquals("105", ((TextView) view(main, R.id.tv_jifen)).getText().toString());
        // A second check-in the same day is refused with a toast, and the server's score stays
        // 105.
        view(main, R.id.container_checkIn).performClick();
        TestApp.waitFor(() -> "今天已经签到过了".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(105, server.find("users", "userId", 1001).getIntValue("score"));
    }
}
