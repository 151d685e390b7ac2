/*
 * Lombok @Data generates the accessors, and the two constructors cover the two image forms.
 */
package com.miremex.common.bean;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 要分享的内容。图片给网址 shareImageUrl 或本地资源 shareImageRes 之一；
 * miniAppPagePath 不为空时分享面板里有"微信小程序"。网页 JS 传来的 JSON 也解析成它。
 */
@Data
@NoArgsConstructor
public class ShareBean {

    private String shareUrl;
    private String shareImageUrl;
    private int shareImageRes;
    private String shareContent;
    private String shareTitle;
    private String miniAppPagePath;

    /**
     * Local-image form: shareImageUrl and miniAppPagePath stay null.
     */
    public ShareBean(String shareUrl, int shareImageRes, String shareContent, String shareTitle) {
        this.shareUrl = shareUrl;
        this.shareImageRes = shareImageRes;
        this.shareContent = shareContent;
        this.shareTitle = shareTitle;
    }

    /**
     * Remote-image form: shareImageRes stays 0.
     */
    public ShareBean(String shareUrl, String shareImageUrl, String shareContent, String shareTitle, String miniAppPagePath) {
        this.shareUrl = shareUrl;
        this.shareImageUrl = shareImageUrl;
        this.shareContent = shareContent;
        this.shareTitle = shareTitle;
        this.miniAppPagePath = miniAppPagePath;
    }
}
