/*
 * Lombok data holder of four strings that together fill one share action: URL, title, text and
 * image.
 */
package com.miremex.common.bean.usercenter;

import lombok.Data;

/**
 * 下单成功后可分享的优惠券（OrderSuccessShareCouponApp）：分享的链接、标题、内容和图片
 */
@Data
public class OrderSuccessShareCouponApp {

    private String shareUrl;
    private String shareTitle;
    private String shareContent;
    private String shareImage;
}
