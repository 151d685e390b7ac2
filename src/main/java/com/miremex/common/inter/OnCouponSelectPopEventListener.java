/*
 * Single callback returning the chosen DiscountBean with the BillBean it was chosen for.
 */
package com.miremex.common.inter;

import com.miremex.common.bean.buying.bill_confirm_page.BillBean;
import com.miremex.common.bean.buying.bill_confirm_page.DiscountBean;

/**
 * 优惠券选择弹窗的事件
 */
public interface OnCouponSelectPopEventListener {
    void onSelect(BillBean billBean, DiscountBean discountBean);
}
