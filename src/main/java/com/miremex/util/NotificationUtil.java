/*
 * Compares a version code stored in the notification preferences with the installed app's version
 * code.
 */
package com.miremex.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

public class NotificationUtil {

    private static final String PREFS_NAME = "notification";
    private static final String NEW_VERSION_CODE_KEY = "newVersionCode";

    /**
     * 已知的最新版本号（NEW_VERSION_CODE_KEY）是否大于当前安装的版本号。没有记录时为 false。
     */
    public static boolean hasNewVersion(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        int newVersionCode = sp.getInt(NEW_VERSION_CODE_KEY, 0);
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Example: a stored 12 and an installed 10 give true; with no stored value the default 0
        // gives false.
        return newVersionCode > versionCode;
    }
}
