/*
 * Logs under the fixed tag "LogUtils". Only the debug level can be switched off; info and error
 * always print.
 */
package com.miremex.library;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "LogUtils";

    /**
     * 为false时不输出d级日志
     */
    public static boolean allowD = true;

    public static void d(String content) {
        if (allowD) {
            Log.d(TAG, content);
        }
    }

    public static void i(String content) {
        Log.i(TAG, content);
    }

    public static void e(String content) {
        Log.e(TAG, content);
    }
}
