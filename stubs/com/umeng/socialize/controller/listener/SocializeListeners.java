// Stand-in for the Umeng share SDK, old API (com.umeng.socialize, not served by any registry):
// the listeners of UMSocialService.postShare and deleteOauth.
package com.umeng.socialize.controller.listener;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;

public class SocializeListeners {

    public interface SnsPostListener {
        void onStart();

        /**
         * eCode 200 means shared.
         */
        void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity);
    }

    public interface SocializeClientListener {
        void onStart();

        /**
         * status 200 means done.
         */
        void onComplete(int status, SocializeEntity entity);
    }
}
