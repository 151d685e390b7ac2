package com.miremex.common.bean.kefu;

import lombok.Data;

/**
 * 一个客服：strCode 为微信号 / QQ 号 / 电话，strAndroidRedirectUrl 为打开它的链接（微信可有多个，逗号分隔）
 */
@Data
public class KeFuBean {

    private String strKefuName;
    private String strKefuImage;
    private String strCode;
    private String strAndroidRedirectUrl;
}
