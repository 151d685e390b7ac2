/*
 * A Lombok @Data and @NoArgsConstructor holder for one payment option.
 */
package com.miremex.common.bean.buying.bill;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 一种支付方式。type：1 支付宝，2 银联，3 微信支付，100 微信小程序
 */
@Data
@NoArgsConstructor
public class PayTypeInfoBean {

    private String payImage;
    private String payName;
    private String payDesc;
    private int type;
    private int selected;  // 1:选中

    /**
     * Leaves selected at 0, so an option built here starts unselected.
     */
    public PayTypeInfoBean(String payImage, String payName, String payDesc, int type) {
        this.payImage = payImage;
        this.payName = payName;
        this.payDesc = payDesc;
        this.type = type;
    }
}
