package com.miremex.legacy;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import com.miremex.AppTest;
import com.miremex.TestApp;
import com.miremex.common.util.UserDataUtil;
import com.miremex.library.AppDataHelper;
import com.miremex.library.StaticDataUtil;
import com.miremex.view.BaseFragmentActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

import server.ShopServer;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the legacy screens' tests. */
abstract class LegacyTest extends AppTest {

    ShopServer server;

    /** The stand-in, with the jump (GO) host of the app's settings pointed at it too. */
    ShopServer start() {
        server = TestApp.server();
        enableClicks();
        StaticDataUtil.setMainGoDomain(server.host());
        return server;
    }

    /**
     * Butterknife's debounced clicks turn back on by a task posted to the main looper; a test that ends right
     * after such a click drops that task, and the switch (static) stays off for every later test.
     */
    private static void enableClicks() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs the seed user in through the app's own login call, which saves the login as the app does. */
    static void login() {
        AppDataHelper.getAppDataHelper(RuntimeEnvironment.getApplication())
                .login("testuser", "123456", new Handler(Looper.getMainLooper()));
        TestApp.waitFor(() -> UserDataUtil.getInstance(RuntimeEnvironment.getApplication()).isLogin());
    }

    /** The oldest screens' host (the sliding-menu activity) with the fragment in its content. */
    static BaseFragmentActivity host(Fragment fragment) {
        BaseFragmentActivity host = Robolectric.buildActivity(BaseFragmentActivity.class).setup().get();
        if (fragment != null) {
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        }
        return host;
    }

    /** Builds the activity that the given one started last. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " but got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static String texts(Activity activity) {
        return TestApp.texts(activity);
    }

    /** Waits until the screen shows the text. */
    static void waitText(Activity activity, String text) {
        TestApp.waitFor(() -> texts(activity).contains(text));
    }

    /** Taps row i of a list (counted as its adapter counts, headers included). */
    static void tapRow(AdapterView<?> list, int i) {
        View row = list.getAdapter().getView(i, null, list);
        list.performItemClick(row, i, list.getAdapter().getItemId(i));
    }
}
