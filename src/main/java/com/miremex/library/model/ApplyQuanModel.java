/*
 * Lombok @Data generates accessors for these four response fields.
 */
package com.miremex.library.model;

import lombok.Data;

/**
 * 领取优惠券的结果：StatusCode为"0"且Result为"True"时成功
 */
@Data
public class ApplyQuanModel {
    private String StatusCode;
    private String Result;
    private String CouponCode;
    private String CouponPwd;
}
