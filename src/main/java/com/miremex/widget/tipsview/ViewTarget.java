/*
 * Target whose rectangle follows a view's current on-screen position and size.
 */
package com.miremex.widget.tipsview;

import android.graphics.Rect;
import android.view.View;

/**
 * 以一个 View 为目标
 */
public class ViewTarget implements Target {

    private View view;

    public ViewTarget(View view) {
        this.view = view;
    }

    @Override
    public Rect getRect() {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }
}
