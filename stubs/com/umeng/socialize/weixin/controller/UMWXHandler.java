// Stand-in for the Umeng share SDK, old API (com.umeng.socialize, not served by any registry):
// registers WeChat (friend or moments) as a platform; there is no WeChat to register with here,
// so the settings are taken and not used.
package com.umeng.socialize.weixin.controller;

import android.content.Context;

public class UMWXHandler {

    public UMWXHandler(Context context, String appId, String appSecret) {
    }

    public void setTitle(String title) {
    }

    public void setTargetUrl(String targetUrl) {
    }

    public void setToCircle(boolean toCircle) {
    }

    public void addToSocialSDK() {
    }
}
