/*
 * Adapts SharePopV2 so callers get share results as SHARE_MEDIA values instead of platform type
 * codes. Both constructors pass straight through to SharePopV2. Only setShareCallBack adds
 * behaviour: it wraps the caller's listener in an anonymous SharePopV2 callback. That callback
 * translates each platform code through toShareMedia before forwarding it.
 */
package com.miremex.ui.common;

import android.app.Activity;

import com.miremex.common.share.SharePopV2;
import com.miremex.common.share.ShareUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 中间一代页面用的分享弹窗：就是 SharePopV2，只是分享结果按 SHARE_MEDIA 回调
 */
public class SharePop extends SharePopV2 {

    /**
     * Takes the share image as a resource id; the other constructor takes an image url instead.
     */
    public SharePop(Activity context, String shareUrl, String shareContent, String shareTitle, int shareImageRes) {
        super(context, shareUrl, shareContent, shareTitle, shareImageRes);
    }

    public SharePop(Activity context, String shareUrl, String shareContent, String shareTitle, String shareImageUrl) {
        super(context, shareUrl, shareContent, shareTitle, shareImageUrl);
    }

    /**
     * 把 SharePopV2 按平台类型的回调转成按 SHARE_MEDIA 的回调
     */
    public void setShareCallBack(final ShareCallBack shareCallBack) {
        // Hands the wrapper to the inherited setter. The caller's listener is reached only through
        // this anonymous object and is dereferenced on every result, so a null listener throws on
        // the first callback.
        setShareCallBack(new com.miremex.common.share.ShareCallBack() {
            @Override
            public void onSuccess(int sharePlatFormType) {
                shareCallBack.onSuccess(toShareMedia(sharePlatFormType));
            }

            @Override
            public void onFail(int sharePlatFormType) {
                shareCallBack.onFail(toShareMedia(sharePlatFormType));
            }

            @Override
            public void onCancel(int sharePlatFormType) {
                shareCallBack.onCancel(toShareMedia(sharePlatFormType));
            }
        });
    }

    /**
     * 没有对应平台(复制链接、更多)时为 null
     */
    private static SHARE_MEDIA toShareMedia(int sharePlatFormType) {
        // WeChat chat and WeChat mini-program codes both map to WEIXIN, so a listener cannot tell
        // them apart. Any code not listed falls to default, so listeners must handle a null media.
        switch (sharePlatFormType) {
            case ShareUtil.PLATFORM_WEIXIN:
            case ShareUtil.PLATFORM_WX_MINI_APP:
                return SHARE_MEDIA.WEIXIN;
            case ShareUtil.PLATFORM_WXCIRCLE:
                return SHARE_MEDIA.WEIXIN_CIRCLE;
            case ShareUtil.PLATFORM_QQ:
                return SHARE_MEDIA.QQ;
            case ShareUtil.PLATFORM_WEIBO:
                return SHARE_MEDIA.SINA;
            default:
                return null;
        }
    }

    public interface ShareCallBack {
        void onSuccess(SHARE_MEDIA media);

        void onFail(SHARE_MEDIA media);

        void onCancel(SHARE_MEDIA media);
    }
}
