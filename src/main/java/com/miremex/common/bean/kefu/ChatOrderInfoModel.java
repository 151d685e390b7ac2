/*
 * Implements Serializable, so it can be put into an Intent or Bundle as one object; every field is
 * a string except the isPurchasing int.
 */
package com.miremex.common.bean.kefu;

import java.io.Serializable;

import lombok.Data;

/**
 * 咨询客服时带上的商品或订单信息，复制给客服用
 */
@Data
public class ChatOrderInfoModel implements Serializable {

    private String orderID;
    private String orderStatus;
    private String infoID;
    private String infoTitle;
    private String infoUrl;
    private String mallName;
    private String commodityDes;
    private String commodityImage;
    private String commodityPrice;
    private int isPurchasing;
}
