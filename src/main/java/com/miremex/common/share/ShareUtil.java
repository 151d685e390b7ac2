/*
 * Wraps Umeng's ShareAction so callers share a title, text, link and image to WeChat friends,
 * Moments, a WeChat mini program, Weibo or QQ by plain int platform codes. The doShare overloads
 * turn an image URL or resource id into a UMImage and funnel into the seven-argument version,
 * which picks the Umeng media and payload type. Umeng's listener results are mapped back to int
 * codes and passed to the ShareCallBack stored by the latest doShare call, so the listener
 * forwards to whichever callback that call set.
 */
package com.miremex.common.share;

import android.app.Activity;
import android.support.annotation.IntDef;
import android.text.TextUtils;

import com.miremex.library.DebugUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ShareUtil {

    /**
     * Int codes shared with SharePopV2; 0 is not among them and is what getPlatFormType returns
     * for unmapped media.
     */
    public static final int PLATFORM_WXCIRCLE = 1;
    public static final int PLATFORM_WEIXIN = 2;
    public static final int PLATFORM_QQ = 3;
    public static final int PLATFORM_WEIBO = 4;
    public static final int PLATFORM_COPY_LINK = 5;
    public static final int PLATFORM_MORE = 6;
    public static final int PLATFORM_WX_MINI_APP = 7;

    /**
     * Source-only retention: lint checks arguments against these values, but at run time any int
     * is accepted.
     */
    @IntDef({PLATFORM_WEIXIN, PLATFORM_WXCIRCLE, PLATFORM_WEIBO, PLATFORM_QQ, PLATFORM_COPY_LINK, PLATFORM_MORE, PLATFORM_WX_MINI_APP})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PlatFormType {
    }


    private ShareAction shareAction;

    private Activity mContext;

    private ShareCallBack shareCallBack = null;

    public ShareUtil(Activity context) {
        // One ShareAction is built per instance and reused for every share.
        shareAction = new ShareAction(context);
        mContext = context;
    }


    public void doShare(@PlatFormType int platFormType, String title, String content, String shareUrl,
                        String shareImageUrl, ShareCallBack shareCallBack) {

        // Builds the image from the URL as given, without the empty check and http rewrite done by
        // the overload taking both image sources.
        UMImage umImage = new UMImage(mContext, shareImageUrl);
        doShare(platFormType, title, content, shareUrl, umImage, shareCallBack);
    }


    public void doShare(@PlatFormType int platFormType, String title, String content, String shareUrl,
                        int shareImageResId, ShareCallBack shareCallBack) {

        UMImage umImage = new UMImage(mContext, shareImageResId);
        doShare(platFormType, title, content, shareUrl, umImage, shareCallBack);
    }

    /**
     * 可同时传网络图片和本地图片
     */
    public void doShare(@PlatFormType int platFormType, String title, String content, String shareUrl,
                        String shareImageUrl, int shareImageResId, ShareCallBack shareCallBack) {
        // Passes an empty mini program path, since this entry is for ordinary link shares.
        doShare(platFormType, title, content, shareUrl, shareImageUrl, shareImageResId, "", shareCallBack);
    }

    /**
     * An image URL takes priority over a resource id. When the URL is empty and the id is 0, no
     * share starts and the callback's onFail is called with platFormType.
     */
    public void doShare(@PlatFormType int platFormType, String title, String content, String shareUrl,
                        String shareImageUrl, int shareImageResId, String miniAppPagePath, ShareCallBack shareCallBack) {
        UMImage umImage = null;

        if (!TextUtils.isEmpty(shareImageUrl)) {
            umImage = new UMImage(mContext, shareImageUrl.replace("https://", "http://"));
        } else if (shareImageResId != 0) {
            umImage = new UMImage(mContext, shareImageResId);
        }

        if (umImage != null) {
            doShare(platFormType, title, content, shareUrl, umImage, miniAppPagePath, shareCallBack);
        } else if (shareCallBack != null) {
            shareCallBack.onFail(platFormType);
        }
    }


    public void doShare(@PlatFormType int platFormType, String title, String content, String shareUrl,
                        UMImage umImage, ShareCallBack shareCallBack) {

        doShare(platFormType, title, content, shareUrl, umImage, "", shareCallBack);
    }


    /**
     * 分享的目的方法，所有接口最终都是调用此方法
     */
    public void doShare(@PlatFormType int platFormType, String title, String content, String shareUrl,
                        UMImage umImage, String miniAppPagePath, ShareCallBack shareCallBack) {
        SHARE_MEDIA shareMedia = null;

        // Stored before the share starts so umShareListener can report to it.
        this.shareCallBack = shareCallBack;

        switch (platFormType) {
            case PLATFORM_WEIXIN:
                shareMedia = SHARE_MEDIA.WEIXIN;
                break;
            case PLATFORM_WXCIRCLE:
                shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;

            case PLATFORM_WEIBO:
                shareMedia = SHARE_MEDIA.SINA;
                break;
            case PLATFORM_QQ:
                shareMedia = SHARE_MEDIA.QQ;
                break;
            case PLATFORM_COPY_LINK:
                break;
            case PLATFORM_MORE:
                break;
            default:
                break;

        }

        if (shareMedia == SHARE_MEDIA.SINA) {
            shareAction.setPlatform(shareMedia).withText(content + shareUrl).withMedia(umImage)
                    .setCallback(umShareListener).share();
        } else if (platFormType == PLATFORM_WX_MINI_APP) {
            // The mini program card takes shareUrl, the thumbnail, title, description and page
            // path, and goes to SHARE_MEDIA.WEIXIN, so its results map back to PLATFORM_WEIXIN.
            UMMin umMin = new UMMin(shareUrl);
            umMin.setThumb(umImage);
            umMin.setTitle(title);
            umMin.setDescription(content);
            umMin.setPath(miniAppPagePath);
            umMin.setUserName("YOUR_MINI_PROGRAM_ID");
            shareAction.withMedia(umMin)
                    .setPlatform(SHARE_MEDIA.WEIXIN)
                    .setCallback(umShareListener)
                    .share();
        } else {
            // Other codes share a web card carrying the link, title, thumbnail and description.
            UMWeb web = new UMWeb(shareUrl);
            web.setTitle(title);
            web.setThumb(umImage);
            web.setDescription(content);
            shareAction.setPlatform(shareMedia).withMedia(web)
                    .setCallback(umShareListener).share();
        }


    }


    /**
     * onStart is ignored; each other result is mapped to an int code and forwarded only if a
     * callback is set.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            DebugUtil.d("plat", "platform" + platform);
            if (shareCallBack != null) {
                shareCallBack.onSuccess(getPlatFormType(platform));
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (t != null) {
                DebugUtil.d("throw", "throw:" + t.getMessage());
            }
            if (shareCallBack != null) {
                shareCallBack.onFail(getPlatFormType(platform));
            }

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            if (shareCallBack != null) {
                shareCallBack.onCancel(getPlatFormType(platform));
            }
        }
    };

    /**
     * Maps Umeng media back to int codes; any media without a case here yields 0.
     */
    private int getPlatFormType(SHARE_MEDIA share_media) {
        int platFormType = 0;
        switch (share_media) {
            case WEIXIN:
                platFormType = PLATFORM_WEIXIN;
                break;
            case WEIXIN_CIRCLE:
                platFormType = PLATFORM_WXCIRCLE;
                break;
            case QQ:
                platFormType = PLATFORM_QQ;
                break;
            case SINA:
                platFormType = PLATFORM_WEIBO;
                break;
            default:
                break;
        }
        return platFormType;
    }

}
