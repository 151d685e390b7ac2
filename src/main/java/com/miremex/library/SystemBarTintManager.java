/*
 * Colors an Activity's status bar from a color resource, gated by a flag that stays off until
 * setStatusBarTintEnabled(true) is called.
 */
package com.miremex.library;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏着色（API 21起由窗口直接绘制状态栏背景）
 */
public class SystemBarTintManager {

    private Window window;
    private boolean statusBarTintEnabled;

    public SystemBarTintManager(Activity activity) {
        window = activity.getWindow();
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        statusBarTintEnabled = enabled;
    }

    /**
     * 未启用着色时不做任何事
     */
    public void setStatusBarTintResource(int res) {
        if (statusBarTintEnabled) {
            // Window.setStatusBarColor only takes effect with this flag set, and both calls exist
            // only from API 21.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Resolves the color resource to an ARGB int through the window's context.
            window.setStatusBarColor(ContextCompat.getColor(window.getContext(), res));
        }
    }
}
