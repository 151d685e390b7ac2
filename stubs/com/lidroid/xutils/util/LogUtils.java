// Stand-in for xUtils 2 (com.lidroid.xutils, not served by any registry): debug logging to
// android.util.Log.
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "xUtils";

    public static void d(String content) {
        Log.d(TAG, content);
    }
}
