/*
 * Lombok @Data bean with two int badge counts.
 */
package com.miremex.library.model;

import lombok.Data;

/**
 * 订单角标：待付款和进行中的订单数
 */
@Data
public class OrderCountBean {
    private int waitForPay;
    private int inProgress;
}
