// Stand-in for the Umeng share SDK, old API (com.umeng.socialize, not served by any registry):
// Sina Weibo single sign-on.
package com.umeng.socialize.sso;

public class SinaSsoHandler extends UMSsoHandler {

    public SinaSsoHandler() {
        super(5701);
    }
}
