/*
 * A Lombok @Data holder that splits coupons into two lists of the same DiscountBean type.
 */
package com.miremex.common.bean.buying.bill_confirm_page;

import java.util.List;

import lombok.Data;

/**
 * 选券弹窗的数据：可用券和不可用券
 */
@Data
public class BillConfirmCouponBean {

    private List<DiscountBean> validCouponList;
    private List<DiscountBean> invalidCouponList;
}
