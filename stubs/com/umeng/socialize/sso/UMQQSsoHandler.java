// Stand-in for the Umeng share SDK, old API (com.umeng.socialize, not served by any registry):
// registers QQ as a platform; there is no QQ to register with here.
package com.umeng.socialize.sso;

import android.app.Activity;

public class UMQQSsoHandler extends UMSsoHandler {

    public UMQQSsoHandler(Activity activity, String appId, String appKey) {
        super(5703);
    }

    public void addToSocialSDK() {
    }
}
