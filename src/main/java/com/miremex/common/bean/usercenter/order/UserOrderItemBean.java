package com.miremex.common.bean.usercenter.order;

import java.util.List;

import lombok.Data;

/**
 * 订单列表里的一张订单。orderStatus：1 待付款，2 进行中，3 已完成；isReview 为 1 表示已评价
 */
@Data
public class UserOrderItemBean {

    private String orderId;
    private int orderStatus;
    private String orderStatusDes;
    private String mallName;
    private String mallUrl;
    private String mallIcon;
    private double discounts;     // 优惠金额
    private int totalQuantity;
    private double totalPrice;    // 实付
    private int payTimeLeft;      // 剩余付款秒数
    private int isReview;
    private List<OrderProductBean> productList;
}
