package com.miremex.common.bean.buying.bill_confirm_page;

import lombok.Data;

/**
 * 发起支付所需的数据：支付宝为订单串，银联为 TN，微信为 JSON 串
 */
@Data
public class PayInfoBean {

    private String payInfo;
}
