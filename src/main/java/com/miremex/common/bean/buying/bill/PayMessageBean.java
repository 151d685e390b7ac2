/*
 * A Lombok @Data holder; payAmount is kept as a string, not a number.
 */
package com.miremex.common.bean.buying.bill;

import java.util.List;

import lombok.Data;

/**
 * 支付页信息：提示、应付金额和可用的支付方式（为空时用默认的几种）
 */
@Data
public class PayMessageBean {

    private String payMessage;
    private String payAmount;
    private List<PayTypeInfoBean> payTypeList;
}
