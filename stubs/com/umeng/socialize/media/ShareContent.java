// Part of the stand-in for the Umeng share SDK (com.umeng.socialize, not served by any
// registry): what the old API's platform contents (QQ, WeChat friend, WeChat moments) share
// with each other; UMSocialService.setShareMedia keeps one per platform.
package com.umeng.socialize.media;

import com.umeng.socialize.bean.SHARE_MEDIA;

public abstract class ShareContent {

    private String shareContent;
    private String title;
    private UMImage shareImage;
    private String targetUrl;

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setShareImage(UMImage shareImage) {
        this.shareImage = shareImage;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getTitle() {
        return title;
    }

    public UMImage getShareImage() {
        return shareImage;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    /**
     * The platform this content is for.
     */
    public abstract SHARE_MEDIA getPlatform();
}
