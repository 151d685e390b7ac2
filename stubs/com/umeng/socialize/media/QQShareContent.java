// Stand-in for the Umeng share SDK, old API (com.umeng.socialize, not served by any registry):
// the content of a share to QQ.
package com.umeng.socialize.media;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class QQShareContent extends ShareContent {

    @Override
    public SHARE_MEDIA getPlatform() {
        return SHARE_MEDIA.QQ;
    }
}
