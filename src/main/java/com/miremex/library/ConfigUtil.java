/*
 * Wraps the private "config" SharedPreferences file with typed getters and setters for API host
 * lists, the first-run flag, push settings and tags, list refresh flags, display options and the
 * debug host. Writes go through apply, so they reach disk asynchronously but later reads see them
 * at once. Lists are stored as one comma-joined string, so no item may contain a comma.
 */
package com.miremex.library;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 应用设置，保存在SharedPreferences "config" 里
 */
public class ConfigUtil {

    private static ConfigUtil configUtil;
    /**
     * Taken from the application context, so the static singleton does not pin an Activity.
     */
    private SharedPreferences sp;

    /**
     * The constructor is public, so callers may create extra instances; all of them read and write
     * the same preferences file.
     */
    public ConfigUtil(Context context) {
        sp = context.getApplicationContext().getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static ConfigUtil getInstance(Context context) {
        if (configUtil == null) {
            configUtil = new ConfigUtil(context);
        }
        return configUtil;
    }

    private void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    // ---------------- 接口域名列表 ----------------

    /**
     * 旧接口（WebService.asmx）的域名列表，如 {"api3.example","openapi.example"}；没有保存过时为null
     */
    public String[] getApi() {
        return getList("api");
    }

    public void setApi(String... api) {
        sp.edit().putString("api", TextUtils.join(",", api)).apply();
    }

    /**
     * 新接口（JSON）的域名列表；没有保存过时为null
     */
    public String[] getApiV2() {
        return getList("apiV2");
    }

    public void setApiV2(String... apiV2) {
        sp.edit().putString("apiV2", TextUtils.join(",", apiV2)).apply();
    }

    private String[] getList(String key) {
        String value = sp.getString(key, "");
        // An empty or missing value gives null rather than an empty array. For example, "a,b"
        // gives {"a","b"}, and for "a,b," split drops the trailing empty item.
        return TextUtils.isEmpty(value) ? null : value.split(",");
    }

    // ---------------- 首次运行 ----------------

    public boolean isFirstRun() {
        // Defaults to true until setIsntFirstRun stores false.
        return sp.getBoolean("isFirstRun", true);
    }

    public void setIsntFirstRun() {
        putBoolean("isFirstRun", false);
    }

    // ---------------- 推送 ----------------

    public boolean getPushState() {
        // Push, sound and vibration all default to on when they were never set.
        return sp.getBoolean("pushState", true);
    }

    public boolean getSoundsState() {
        return sp.getBoolean("soundsState", true);
    }

    public boolean getVibrationState() {
        return sp.getBoolean("vibrationState", true);
    }

    /**
     * 已选的推送标签（菜单URL），以","分隔
     */
    public String getPushTag() {
        return sp.getString("pushTag", "");
    }

    public List<String> getPushTagList() {
        String tag = getPushTag();
        if (TextUtils.isEmpty(tag)) {
            return new ArrayList<String>();
        }
        // Copied into an ArrayList because Arrays.asList is fixed-size, and callers add or remove
        // items.
        return new ArrayList<String>(Arrays.asList(tag.split(",")));
    }

    private void savePushTagList(List<String> list) {
        sp.edit().putString("pushTag", TextUtils.join(",", list)).apply();
    }

    public void addPushTag(String tag) {
        List<String> list = getPushTagList();
        // Skips duplicates, so adding a tag that is already present writes nothing.
        if (!list.contains(tag)) {
            list.add(tag);
            savePushTagList(list);
        }
    }

    /**
     * 全选时逐个加入
     */
    public void setPushTags(String tag) {
        addPushTag(tag);
    }

    public void delePushTag(String tag) {
        List<String> list = getPushTagList();
        // Removes only the first equal entry. If the tag is absent the list is unchanged, but it
        // is still written back.
        list.remove(tag);
        savePushTagList(list);
    }

    public void clearPushTag() {
        // After the key is removed, getPushTag falls back to "".
        sp.edit().remove("pushTag").apply();
    }

    public void setPushTagState(boolean state) {
        putBoolean("pushTagState", state);
    }

    public void setShouldPushTagRetry(boolean retry) {
        putBoolean("shouldPushTagRetry", retry);
    }

    // ---------------- 列表刷新 ----------------

    public void setRecShouldRefresh(boolean refresh) {
        putBoolean("recShouldRefresh", refresh);
    }

    public void setHaiShouldRefresh(boolean refresh) {
        putBoolean("haiShouldRefresh", refresh);
    }

    public void setRecTimeoutRetry(boolean retry) {
        putBoolean("recTimeoutRetry", retry);
    }

    public boolean getHaiTimeoutRetry() {
        return sp.getBoolean("haiTimeoutRetry", false);
    }

    public void setHaiTimeoutRetry(boolean retry) {
        putBoolean("haiTimeoutRetry", retry);
    }

    // ---------------- 显示 ----------------

    /**
     * 非WiFi下是否加载大图
     */
    public boolean getIsBigImage() {
        return sp.getBoolean("isBigImage", false);
    }

    public boolean IsSwipeBack() {
        return sp.getBoolean("isSwipeBack", true);
    }

    /**
     * 详情网页的文字缩放（百分比，100为默认大小）
     */
    public int getWebViewTextSize() {
        return sp.getInt("webViewTextSize", 100);
    }

    public void setWebViewTextSize(int textSize) {
        sp.edit().putInt("webViewTextSize", textSize).apply();
    }

    public int getTextSize() {
        // Reads the same stored webViewTextSize value as getWebViewTextSize.
        return getWebViewTextSize();
    }

    // ---------------- 调试 ----------------

    public boolean isDebugMode() {
        return sp.getBoolean("debugMode", false);
    }

    public String getDebugHostPrefix() {
        return "http://";
    }

    public String getCurrentDebugHost() {
        // Returns an empty string when no debug host was saved.
        return sp.getString("debugHost", "");
    }
}
