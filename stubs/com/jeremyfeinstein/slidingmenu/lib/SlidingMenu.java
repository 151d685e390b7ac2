// Stand-in for the SlidingMenu library (not served by any registry): keeps whether the menu is
// shown and the views whose swipes it must leave alone; no menu is drawn.
package com.jeremyfeinstein.slidingmenu.lib;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class SlidingMenu {

    private boolean menuShowing = false;
    private final List<View> ignoredViews = new ArrayList<View>();

    /**
     * Opens the menu when it is closed, closes it when it is open.
     */
    public void toggle() {
        menuShowing = !menuShowing;
    }

    public void addIgnoredView(View view) {
        ignoredViews.add(view);
    }
}
