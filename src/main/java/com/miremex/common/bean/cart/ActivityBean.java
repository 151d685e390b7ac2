/*
 * A Lombok @Data holder, reused by the cart and by DiscountBean.directDiscountInfoList.
 */
package com.miremex.common.bean.cart;

import lombok.Data;

/**
 * 一个促销活动（购物车按活动分组、确认订单时选活动优惠）
 */
@Data
public class ActivityBean {

    private String discountId;
    private String discountName;
    private String discountDesc;
    private int selected;  // 1:已选
}
