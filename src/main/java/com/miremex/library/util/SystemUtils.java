/*
 * Checks the device maker from Build.MANUFACTURER, ignoring case.
 */
package com.miremex.library.util;

import android.os.Build;

public class SystemUtils {

    /**
     * 是否小米（MIUI）手机
     */
    public static boolean isMiui() {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
