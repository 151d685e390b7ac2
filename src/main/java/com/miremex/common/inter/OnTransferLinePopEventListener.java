/*
 * Two callbacks: a line tapped for a BillBean, and the transfer-time description tapped.
 */
package com.miremex.common.inter;

import com.miremex.common.bean.buying.bill_confirm_page.BillBean;

/**
 * 转运线路弹窗的事件
 */
public interface OnTransferLinePopEventListener {
    void onTransferLineClick(BillBean billBean);

    void onTransferTimeDescClick();
}
