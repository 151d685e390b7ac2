// Stand-in for the Umeng share SDK (com.umeng.socialize, not served by any registry). share()
// hands what is shared to ShareRecorder and reports onStart and onResult to the listener, as
// no platform can be reached here. The content is cleared after each share.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private SHARE_MEDIA platform;
    private String text;
    private UMImage image;
    private UMWeb web;
    private UMMin min;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction withMedia(UMMin min) {
        this.min = min;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * With no platform set nothing is shared and the listener hears nothing.
     */
    public void share() {
        if (platform == null) {
            return;
        }
        ShareRecorder.Shared shared = new ShareRecorder.Shared();
        shared.platform = platform;
        shared.text = text;
        shared.setImage(image);
        if (web != null) {
            shared.url = web.getUrl();
            shared.title = web.getTitle();
            shared.description = web.getDescription();
            shared.setImage(web.getThumb());
        }
        if (min != null) {
            shared.url = min.getUrl();
            shared.title = min.getTitle();
            shared.description = min.getDescription();
            shared.setImage(min.getThumb());
            shared.miniPath = min.getPath();
        }
        ShareRecorder.record(shared);
        SHARE_MEDIA sharedTo = platform;
        platform = null;
        text = null;
        image = null;
        web = null;
        min = null;
        if (listener != null) {
            listener.onStart(sharedTo);
            listener.onResult(sharedTo);
        }
    }
}
