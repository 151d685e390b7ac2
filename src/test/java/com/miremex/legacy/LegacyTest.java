package com.miremex.legacy;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import com.miremex.AppTest;
import com.miremex.TestApp;
import com.miremex.view.BaseFragmentActivity;

import org.robolectric.Robolectric;



import server.ShopServer;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the legacy screens' tests. */
abstract class LegacyTest extends AppTest {

    ShopServer server;

    /** The stand-in, pointed at through the app's host setting. */
    ShopServer start() {
        server = TestApp.server();
        return server;
    }

    /** Logs the seed user in through the app's own login call, which saves the login as the app does. */
    static void login() {
        TestApp.login("testuser", "123456");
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
