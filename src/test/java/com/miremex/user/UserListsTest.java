/*
 * Opens the consult, collections, subscriptions and push-tag screens the way the user centre does,
 * and asserts on the text they show. withText searches a view tree depth first for a TextView with
 * exactly the given text. clickable climbs from a found label to the nearest ancestor with a click
 * listener, so the row holding a label can be tapped. Server tables confirm deletions and uploads.
 */
package com.miremex.user;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.miremex.AppTest;
import com.miremex.R;
import com.miremex.TestApp;
import com.miremex.common.MainActivity;
import com.miremex.library.ConfigUtil;
import com.miremex.ui.setting.PushTagActivity;
import com.miremex.ui.usercenter.MySubInfoActivity;
import com.miremex.user.kefu.ConsultActivity;
import com.miremex.view.UserCollectActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import server.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Consult, my collections, my subscriptions and push tags, opened as the user centre opens them. */
public class UserListsTest extends AppTest {

    /** The user centre, logged in as testuser. */
    private static MainActivity loggedIn() {
        // Opens the tab, taps the name label and logs in as testuser through UserCenterTest.login.
        ActivityController<MainActivity> main = UserCenterTest.userTab();
        UserCenterTest.view(main, R.id.tv_username).performClick();
        UserCenterTest.login(main, "testuser", "123456");
        return main.get();
    }

    /**
     * Searches in pre-order, returning the first match, or null if no TextView in the tree has
     * that exact text.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View clickable(View view) {
        // The view or one of its ancestors must have a click listener. Otherwise the climb reaches
        // a parent that is not a View and fails with an exception.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    public void consultListsTheTradersContactsAndCopiesWeixin() {
        TestApp.server();
        // Consult is opened without logging in.
        MainActivity main = UserCenterTest.userTab().get();
        ((ListView) main.findViewById(R.id.lv_menu)).performItemClick(null, 3, 3);
        ConsultActivity consult = Robolectric.buildActivity(ConsultActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        View root = consult.getWindow().getDecorView();
        TestApp.waitFor(() -> withText(root, "微信客服小美") != null);
        String texts = TestApp.texts(consult);
        // The joined texts are the assert message, so a failure shows what was rendered.
        assertTrue(texts, texts.contains("示例商城") && texts.contains("客服QQ") && texts.contains("400-800-1234"));

        // Tapping the row copies its weixin id to the clipboard and shows a confirmation dialog.
        clickable(withText(root, "微信客服小美")).performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("shop_kefu01", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "微信号已复制到剪切板") != null);
    }

    @Test
    public void collectionsListAndDeleteOne() {
        ShopServer server = TestApp.server();
        MainActivity main = loggedIn();
        android.widget.GridView menu = (android.widget.GridView) main.findViewById(R.id.gv_usermenu);
        menu.performItemClick(null, 0, 0);
        UserCollectActivity collect = Robolectric.buildActivity(UserCollectActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ListView list = (ListView) collect.findViewById(R.id.listview_usercollect);
        TestApp.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        shadowOf(list).populateItems();
        String texts = TestApp.texts(list);
        // Item order is checked by index: the shirt comes before the cream.
        assertTrue(texts, texts.indexOf("纯棉男士T恤") < texts.indexOf("保湿精华面霜 50ml"));

        // 长按 -> 删除：行立即消失，服务端的收藏也删除
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // Idling runs the deletion the dialog click posted.
        ShadowLooper.idleMainLooper();
        TestApp.waitFor(() -> server.table("collects").size() == 1);
        // Only the collect with infoId 2002 remains on the server.
        assertEquals(2002, server.table("collects").getJSONObject(0).getIntValue("infoId"));
        shadowOf(list).populateItems();
        assertTrue(!TestApp.texts(list).contains("纯棉男士T恤"));
    }

    @Test
    public void mySubscriptionsFeedAndItsManageButton() {
        ShopServer server = TestApp.server();
        // Built directly, not through the user centre.
        MySubInfoActivity sub = Robolectric.buildActivity(MySubInfoActivity.class).setup().get();
        TestApp.waitFor(() -> server.calls.contains("GetInfoListWithHomeshowAndIstop_exceptMallUrlJson"));
        ListView list = (ListView) sub.findViewById(R.id.listview_haitao);
        // Waits for at least 12 rows of the subscription feed.
        TestApp.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 12);
        shadowOf(list).populateItems();
        assertTrue(TestApp.texts(list).contains("婴儿纸尿裤 L码 54片"));

        sub.findViewById(R.id.right_layout_barsetting).performClick();
        assertEquals(PushTagActivity.class.getName(), shadowOf(sub).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pushTagsFromTheUserCentre() {
        ShopServer server = TestApp.server();
        // Removing category index 5 makes the server's list differ in size from the built-in one,
        // so reaching 5 rows shows the server list arrived.
        server.table("categories").remove(5);
        MainActivity main = loggedIn();
        ((ListView) main.findViewById(R.id.lv_menu)).performItemClick(null, 4, 4);
        ActivityController<PushTagActivity> controller = Robolectric.buildActivity(PushTagActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        PushTagActivity tags = controller.get();
        ListView list = (ListView) tags.findViewById(R.id.pushtag_listview);
        // 先显示内置的6个标签，服务端的列表到达后换成它的5个
        TestApp.waitFor(() -> list.getAdapter().getCount() == 5);
        shadowOf(list).populateItems();
        // Tapping row 1 stores only that tag's key in ConfigUtil.
        shadowOf(list).performItemClick(1);
        assertEquals(Arrays.asList("meizhuang"), ConfigUtil.getInstance(tags).getPushTagList());

        CheckBox all = (CheckBox) tags.findViewById(R.id.check_box);
        assertEquals(View.VISIBLE, all.getVisibility());
        // Select-all changes the label to deselect-all and stores all 5 tags.
        all.performClick();
        assertEquals("全不选", all.getText().toString());
        assertEquals(5, ConfigUtil.getInstance(tags).getPushTagList().size());

        // 离开页面时把标签设给推送并上传
        controller.pause().stop();
        // After pause and stop, the uploaded device row must include a server tag with its prefix.
        TestApp.waitFor(() -> server.table("pushDevices").size() == 1
                && server.table("pushDevices").getJSONObject(0).getString("tags").contains("海淘_shuma"));
    }
}
