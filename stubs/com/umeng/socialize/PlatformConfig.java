// Stand-in for the Umeng share SDK (com.umeng.socialize, not served by any registry): the
// platforms' app keys are taken and not used, as no platform is reached.
package com.umeng.socialize;

public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
