/*
 * Stores one-time flags in a private SharedPreferences file; each flag has a getter and a setter
 * that share a fixed key string. The getters supply defaults, so an unset flag reads as first time
 * (true) or as not yet shown (false). The setters write with apply, which updates the in-memory
 * values at once and persists them in the background.
 */
package com.miremex.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 记录各种"第一次"：首次运行、引导提示是否已显示等
 */
public class FirstTimeUtil {

    private static final String PREFS_NAME = "firsttime";

    private SharedPreferences sp;

    public FirstTimeUtil(Context context) {
        // Uses the application context, so an instance kept past an activity's life does not hold
        // on to that activity.
        sp = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    // 是否第一次运行
    public boolean isFirstTimeRun() {
        // Defaults to true, so a fresh install or cleared data counts as the first run until
        // setIsFristTimeRun(false) is called.
        return sp.getBoolean("isFirstTimeRun", true);
    }

    public void setIsFristTimeRun(boolean isFirstTimeRun) {
        sp.edit().putBoolean("isFirstTimeRun", isFirstTimeRun).apply();
    }

    // 是否已提示过完善手机号
    public boolean hasShowMobileComleteTips() {
        // The getter and the setter must use this exact key string. If only one of them is
        // changed, the flag always reads its default of false.
        return sp.getBoolean("hasShowMobileCompleteTips", false);
    }

    public void sethasShowMobileCompleteTips(boolean hasShow) {
        sp.edit().putBoolean("hasShowMobileCompleteTips", hasShow).apply();
    }

    // 是否第一次显示立即购买的提示
    public boolean isFirstTimeShowLijigoumaiTips() {
        return sp.getBoolean("isFirstTimeShowLijigoumaiTips", true);
    }

    public void setIsFirstTimeShowLijigoumaiTips(boolean isFirstTime) {
        sp.edit().putBoolean("isFirstTimeShowLijigoumaiTips", isFirstTime).apply();
    }

    // 详情页引导是否已显示
    public boolean isGuide02shown() {
        return sp.getBoolean("isGuide02shown", false);
    }

    public void setGuide02shown(boolean shown) {
        sp.edit().putBoolean("isGuide02shown", shown).apply();
    }

    // 弹出菜单引导是否已显示
    public boolean isGuideOfPopMenushown() {
        return sp.getBoolean("isGuideOfPopMenushown", false);
    }

    public void setGuideOfPopMenushown(boolean shown) {
        sp.edit().putBoolean("isGuideOfPopMenushown", shown).apply();
    }
}
