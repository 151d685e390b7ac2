package com.miremex.common.bean.post;

import lombok.Data;

/**
 * 下单的一个 SKU 和它所在订单的选择。discountType：0 无，1 活动，2 优惠券，3 优惠码；
 * current 为 1 表示正在检查优惠码的那张订单的 SKU
 */
@Data
public class BillSkuBean {

    private String skuId;
    private int quantity;
    private String promotionId;
    private int promotionType;
    private int transferLineId;
    private int discountType;
    private String discountId;
    private String discountCode;
    private int fromSource;  // 0 购物车，1 立即购买
    private int current;
}
