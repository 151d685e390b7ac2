/*
 * Serializable holder of three strings: carrier name, waybill number and latest status.
 */
package com.miremex.common.bean.usercenter;

import java.io.Serializable;

import lombok.Data;

/**
 * 订单商品的物流：物流公司、运单号和最新状态
 */
@Data
public class OrderLogisticModel implements Serializable {

    private String strLogisticsName;
    private String strLogisticsNumber;
    private String strLogisticsStatus;
}
