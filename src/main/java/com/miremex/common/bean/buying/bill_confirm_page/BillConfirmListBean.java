package com.miremex.common.bean.buying.bill_confirm_page;

import java.util.List;

import lombok.Data;

/**
 * 确认订单（commitOrderByBuyCarProduct）的结果：各张订单和总金额说明
 */
@Data
public class BillConfirmListBean {

    private String totalAmountDesc;
    private List<BillBean> orderInfoList;
}
