/*
 * Reports, in one call, which ActivityBean was chosen for which BillBean.
 */
package com.miremex.common.inter;

import com.miremex.common.bean.buying.bill_confirm_page.BillBean;
import com.miremex.common.bean.cart.ActivityBean;

/**
 * 活动选择弹窗的事件
 */
public interface OnActivitySelectPopEventListener {
    void onSelect(BillBean billBean, ActivityBean activityBean);
}
