// Stand-in for the Umeng share SDK, old API (com.umeng.socialize, not served by any registry):
// a platform's single-sign-on handler, found again by its request code when the platform's
// login screen answers; no login screen is opened here, so there is nothing to take back.
package com.umeng.socialize.sso;

import android.content.Intent;

public abstract class UMSsoHandler {

    final int requestCode;

    UMSsoHandler(int requestCode) {
        this.requestCode = requestCode;
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
