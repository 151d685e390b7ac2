/*
 * Reads and clears one crash log string kept in a private SharedPreferences file, through a single
 * shared instance.
 */
package com.miremex.util.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地保存的崩溃日志，上传成功后清空
 */
public class CrashLogCacheUtil {

    private static final String PREFS_NAME = "crash_log";
    private static final String CRASH_LOG_KEY = "crashLog";
    private static CrashLogCacheUtil crashLogCacheUtil;
    private SharedPreferences sp;

    private CrashLogCacheUtil(Context context) {
        // Uses the application context, so the shared instance does not keep hold of the Activity
        // that first asked for it.
        sp = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static CrashLogCacheUtil getCrashLogCacheUtil(Context context) {
        if (crashLogCacheUtil == null) {
            crashLogCacheUtil = new CrashLogCacheUtil(context);
        }
        return crashLogCacheUtil;
    }

    /**
     * 没有日志时返回 ""
     */
    public String getCrashLog() {
        return sp.getString(CRASH_LOG_KEY, "");
    }

    public void clearCrashLog() {
        // apply writes to disk in the background, but the value is gone from memory at once, so a
        // getCrashLog right after returns the empty string.
        sp.edit().remove(CRASH_LOG_KEY).apply();
    }
}
