/*
 * Coupon share popup that behaves exactly like the user-center share popup. It passes the coupon
 * name as the share text and the coupon image as the share image.
 */
package com.miremex.view;

import android.app.Activity;

import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;

/**
 * 分享优惠券的弹窗，分享内容为券名
 */
public class SharePop_forQuan extends SharePop_forUserCenter {

    public SharePop_forQuan(Activity activity, UMSocialService mController, String shareUrl,
                            String giftName, UMImage giftImage) {
        super(activity, mController, shareUrl, giftName, giftImage);
    }
}
