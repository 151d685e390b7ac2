// Stand-in for the Umeng share SDK, old API (com.umeng.socialize, not served by any registry).
// postShare hands what is shared to ShareRecorder and reports onStart and onComplete(200) to the
// listener, as no platform can be reached here; deleteOauth has no grant to revoke and reports
// 200.
package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.ShareRecorder;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.ShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.SocializeConfig;

import java.util.HashMap;
import java.util.Map;

public class UMSocialService {

    private final SocializeConfig config = new SocializeConfig();
    private final SocializeEntity entity = new SocializeEntity();
    private String shareContent;
    private UMImage shareImage;
    private final Map<SHARE_MEDIA, ShareContent> shareMedia = new HashMap<SHARE_MEDIA, ShareContent>();

    UMSocialService() {
    }

    public SocializeConfig getConfig() {
        return config;
    }

    /**
     * Text for platforms that have no content of their own set.
     */
    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setShareImage(UMImage shareImage) {
        this.shareImage = shareImage;
    }

    /**
     * Content for the one platform it is made for.
     */
    public void setShareMedia(ShareContent content) {
        shareMedia.put(content.getPlatform(), content);
    }

    public void postShare(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
        ShareRecorder.Shared shared = new ShareRecorder.Shared();
        shared.platform = platform;
        ShareContent content = shareMedia.get(platform);
        if (content != null) {
            shared.text = content.getShareContent();
            shared.title = content.getTitle();
            shared.url = content.getTargetUrl();
            shared.setImage(content.getShareImage());
        } else {
            shared.text = shareContent;
            shared.setImage(shareImage);
        }
        ShareRecorder.record(shared);
        listener.onStart();
        listener.onComplete(platform, 200, entity);
    }

    public void deleteOauth(Context context, SHARE_MEDIA platform, SocializeListeners.SocializeClientListener listener) {
        listener.onStart();
        listener.onComplete(200, entity);
    }
}
