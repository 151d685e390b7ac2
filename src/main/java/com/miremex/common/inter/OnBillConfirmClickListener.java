/*
 * Six callbacks; the discount ones pass the DiscountBean with its BillBean, the line one only the
 * bill, tips the URL, and address and agreement nothing.
 */
package com.miremex.common.inter;

import com.miremex.common.bean.buying.bill_confirm_page.BillBean;
import com.miremex.common.bean.buying.bill_confirm_page.DiscountBean;

/**
 * 订单确认页的点击事件
 */
public interface OnBillConfirmClickListener {
    void onDiscountTypeChange(DiscountBean discountBean, BillBean billBean);

    void onDiscountNameClick(DiscountBean discountBean, BillBean billBean);

    void onTransferLineClick(BillBean billBean);

    void onAddressClick();

    void onTipsClick(String linkUrl);

    void onAgreementClick();
}
