/*
 * Robolectric tests of the launch path. launch drives SplashActivity by hand: it checks that the
 * splash started SplashAdService, runs that service itself, and waits until the ShopServer has
 * logged getAppStartPage. It then advances the main looper and reads which activity was started.
 * showMain builds MainActivity and waits until its feed holds more than one item. The three tests
 * cover the guide on a first run, MainActivity once the first-run flag is cleared, and no activity
 * after the splash is destroyed early.
 */
package com.miremex;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.miremex.common.MainActivity;
import com.miremex.common.SplashActivity;
import com.miremex.common.splash.SplashAdService;
import com.miremex.common.starting_guide.GuideActivityV2;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import server.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The launcher: first run through the guide, a later run straight to the main screen. */
public class AppStartTest extends AppTest {

    /** Starts SplashActivity, runs the ad service it starts, and returns the activity it opens after 2 s. */
    private Intent launch(ShopServer server) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent service = shadowOf(splash).getNextStartedService();
        assertEquals(SplashAdService.class.getName(), service.getComponent().getClassName());
        // Robolectric only records the service intent, so the test creates the service and calls
        // onStart with start id 1 to run it.
        Robolectric.buildService(SplashAdService.class, service).create().get().onStart(service, 1);
        TestApp.waitFor(() -> server.calls.contains("getAppStartPage"));
        // 2100 ms reaches 100 ms past the splash's 2 s delay, so the delayed start has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        return shadowOf(splash).getNextStartedActivity();
    }

    private MainActivity showMain() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        RecyclerView feed = main.findViewById(R.id.info_rv);
        TestApp.waitFor(() -> feed.getAdapter().getItemCount() > 1);
        // An exact 480x2000 measure and layout makes the RecyclerView attach item views, so
        // texts() can read the feed.
        feed.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        feed.layout(0, 0, 480, 2000);
        System.out.println("MainActivity shows:\n" + TestApp.texts(main));
        return main;
    }

    @Test
    public void firstRunGoesThroughTheGuideToMain() {
        ShopServer server = TestApp.stored();
        Intent next = launch(server);
        assertEquals(GuideActivityV2.class.getName(), next.getComponent().getClassName());

        GuideActivityV2 guide = Robolectric.buildActivity(GuideActivityV2.class, next).setup().get();
        ViewPager pager = findPager(guide.getWindow().getDecorView());
        // Jumps to the last guide page, where findButton must then find the start button.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        Button start = findButton(pager);
        assertNotNull(start);
        start.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertNotNull(showMain().findViewById(R.id.tabs_main));
    }

    @Test
    public void laterRunGoesStraightToMain() {
        ShopServer server = TestApp.stored();
        // Clears the first-run flag before launching, so the splash picks MainActivity instead of
        // the guide.
        new com.miremex.common.util.FirstTimeUtil(org.robolectric.RuntimeEnvironment.getApplication()).setIsFristTimeRun(false);
        Intent next = launch(server);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        showMain();
    }

    @Test
    public void leavingTheSplashOpensNothingLater() {
        TestApp.stored();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // The splash is destroyed before its delay elapses; idling past that delay must then start
        // nothing.
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    private static ViewPager findPager(View view) {
        // Depth-first search that returns the first ViewPager in child order, or null if the tree
        // has none.
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewPager found = findPager(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Button findButton(View view) {
        // isShown also requires every ancestor to be visible, so buttons inside hidden containers
        // are skipped.
        if (view instanceof Button && view.isShown()) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = findButton(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
