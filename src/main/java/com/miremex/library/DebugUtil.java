/*
 * A static logging gate shared by the whole process. Every method reads the same flag, so toggling
 * it affects all callers at once.
 */
package com.miremex.library;

import android.util.Log;

/**
 * 调试日志，只在setDebug(true)后输出
 */
public class DebugUtil {

    private static final String TAG = "DebugUtil";
    private static boolean DEBUG = false;

    public static void setDebug(boolean debug) {
        DEBUG = debug;
    }

    public static boolean isDEBUG() {
        return DEBUG;
    }

    public static void i(String msg) {
        // Logs under the fixed tag "DebugUtil".
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        // The flag is checked on each call, so callers still build the message string even when
        // nothing is logged.
        if (DEBUG) {
            Log.i(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (DEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (DEBUG) {
            Log.e(tag, msg);
        }
    }
}
