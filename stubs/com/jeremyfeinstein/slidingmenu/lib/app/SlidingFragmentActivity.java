// Stand-in for the SlidingMenu library (not served by any registry): a plain support
// FragmentActivity that hands out its SlidingMenu.
package com.jeremyfeinstein.slidingmenu.lib.app;

import android.support.v4.app.FragmentActivity;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class SlidingFragmentActivity extends FragmentActivity {

    private final SlidingMenu slidingMenu = new SlidingMenu();

    public SlidingMenu getSlidingMenu() {
        return slidingMenu;
    }
}
