/*
 * A Lombok @Data holder that nests itself: validCouponList and invalidCouponList hold further
 * DiscountBean objects.
 */
package com.miremex.common.bean.buying.bill_confirm_page;

import com.miremex.common.bean.cart.ActivityBean;

import java.util.List;

import lombok.Data;

/**
 * 一张订单的一种优惠方式（discountType：1 活动，2 优惠券，3 优惠码），
 * 也用作优惠券列表里的一张券（这时 discountId 是券的 id）
 */
@Data
public class DiscountBean {

    private int discountType;
    private String discountName;
    private String discountDesc;
    private String discountId;
    private String discountCode;
    private String discountCodeDesc;  // 优惠码使用规则
    /**
     * An int flag rather than a boolean, as in ActivityBean and GoodsBean.
     */
    private int selected;  // 1:已选
    private List<ActivityBean> directDiscountInfoList;
    private List<DiscountBean> validCouponList;
    private List<DiscountBean> invalidCouponList;
}
