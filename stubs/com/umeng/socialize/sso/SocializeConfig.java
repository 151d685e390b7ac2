// Stand-in for the Umeng share SDK, old API (com.umeng.socialize, not served by any registry):
// the settings of a UMSocialService (returned by getConfig, never named by the app). It keeps
// the single-sign-on handlers by request code; the toast and location switches do nothing.
package com.umeng.socialize.sso;

import java.util.HashMap;
import java.util.Map;

public class SocializeConfig {

    private final Map<Integer, UMSsoHandler> ssoHandlers = new HashMap<Integer, UMSsoHandler>();

    public void closeToast() {
    }

    public void setDefaultShareLocation(boolean shareLocation) {
    }

    public void setSsoHandler(UMSsoHandler handler) {
        ssoHandlers.put(handler.requestCode, handler);
    }

    /**
     * null for a request code no handler has.
     */
    public UMSsoHandler getSsoHandler(int requestCode) {
        return ssoHandlers.get(requestCode);
    }
}
