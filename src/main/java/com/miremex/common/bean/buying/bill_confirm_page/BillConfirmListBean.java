/*
 * A Lombok @Data holder. totalAmountDesc covers the whole list, while each BillBean keeps its own
 * billAmountDesc.
 */
package com.miremex.common.bean.buying.bill_confirm_page;

import com.miremex.common.bean.cart.TipsBean;

import java.util.List;

import lombok.Data;

/**
 * 确认订单（commitOrderByBuyCarProduct）的结果：各张订单、总金额说明和提示
 */
@Data
public class BillConfirmListBean {

    private String totalAmountDesc;
    private List<BillBean> orderInfoList;
    private List<TipsBean> tipsList;  // 页面顶部的提示，linkUrl 不为空时可点
}
