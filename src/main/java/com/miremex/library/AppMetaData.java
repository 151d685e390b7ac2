/*
 * Reads the application's manifest meta-data once into a Bundle and serves the channel, app ID and
 * third-party keys from it. The singleton is built from the application context, so later calls
 * with any Context return the same values. A missing key yields "" from the string getters and 0
 * from getAppID.
 */
package com.miremex.library;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * 读取AndroidManifest里application的meta-data（渠道、应用ID、第三方平台的key）
 */
public class AppMetaData {

    private static AppMetaData appMetaData;
    /**
     * Never null after construction, because the constructor falls back to an empty Bundle when
     * the lookup fails or the manifest has no meta-data.
     */
    private Bundle metaData;

    private AppMetaData(Context context) {
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            metaData = ai.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // 清单里没有任何meta-data时为null
        if (metaData == null) {
            metaData = new Bundle();
        }
    }

    public static AppMetaData getAppMetaData(Context context) {
        if (appMetaData == null) {
            // Uses the application context so the static field does not keep an Activity alive.
            appMetaData = new AppMetaData(context.getApplicationContext());
        }
        return appMetaData;
    }

    /**
     * 数字形式的值（如QQ的AppID）在Bundle里是Integer，这里统一转成字符串；没有时为""
     */
    private String getString(String key) {
        Object value = metaData.get(key);
        return value == null ? "" : value.toString();
    }

    public int getAppID() {
        // Bundle.getInt returns 0 when the key is missing or holds a value that is not an integer.
        return metaData.getInt("APP_ID");
    }

    public String getAppChannel() {
        return getString("UMENG_CHANNEL");
    }

    public String weixin_AppID() {
        return getString("WEIXIN_APPID");
    }

    public String weixin_AppSecret() {
        return getString("WEIXIN_APPSECRET");
    }

    public String qq_AppKey() {
        return getString("QQ_APPKEY");
    }

    public String qq_AppSecret() {
        return getString("QQ_APPSECRET");
    }

    public String sina_AppKey() {
        return getString("SINA_APPKEY");
    }

    public String sina_AppSecret() {
        return getString("SINA_APPSECRET");
    }

    public String amazon_AppKey() {
        return getString("AMAZON_APPKEY");
    }

    /**
     * 配置了微信AppID的包才能走微信App支付
     */
    public boolean canUseWxPay() {
        return !TextUtils.isEmpty(weixin_AppID());
    }
}
