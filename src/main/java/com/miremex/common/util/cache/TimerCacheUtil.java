/*
 * Caches strings in the "timercache" preferences file, pairing each key with a "key_deadline"
 * entry that holds its expiry time in milliseconds; reads after that time give null.
 */
package com.miremex.common.util.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 带有效期的字符串缓存，过期后取出为null
 */
public class TimerCacheUtil {

    private static TimerCacheUtil timerCacheUtil;

    private SharedPreferences sp;

    public static TimerCacheUtil getTimerCacheUtil(Context context) {
        if (timerCacheUtil == null) {
            timerCacheUtil = new TimerCacheUtil(context);
        }
        return timerCacheUtil;
    }

    private TimerCacheUtil(Context context) {
        sp = context.getApplicationContext().getSharedPreferences("timercache", Context.MODE_PRIVATE);
    }

    /**
     * @param saveTime 有效期，单位秒
     */
    public void putString(String key, String value, int saveTime) {
        // For saveTime 60 the deadline is now + 60000 ms; the 1000L makes the multiplication long,
        // not int.
        sp.edit().putString(key, value)
                .putLong(key + "_deadline", System.currentTimeMillis() + saveTime * 1000L)
                .apply();
    }

    public String getString(String key) {
        // A key never stored has deadline 0 and gives null; at exactly the deadline the value is
        // still returned.
        if (System.currentTimeMillis() > sp.getLong(key + "_deadline", 0)) {
            return null;
        }
        return sp.getString(key, null);
    }
}
