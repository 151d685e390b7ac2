// Stand-in for the Umeng share SDK, old API (com.umeng.socialize, not served by any registry):
// Tencent Weibo single sign-on.
package com.umeng.socialize.sso;

public class TencentWBSsoHandler extends UMSsoHandler {

    public TencentWBSsoHandler() {
        super(5702);
    }
}
