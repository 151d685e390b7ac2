/*
 * Passes the entered code together with the BillBean it applies to.
 */
package com.miremex.common.inter;

import com.miremex.common.bean.buying.bill_confirm_page.BillBean;

/**
 * 优惠码输入弹窗的事件
 */
public interface OnCouponCodeInputPopEventListener {
    void onConfirm(String code, BillBean billBean);
}
