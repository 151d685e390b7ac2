package com.miremex.common.bean.usercenter.order;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 订单列表里的一张订单（评价页以 Serializable 的 extra 收到）。orderStatus：1 待付款 … 5 已发货，6 交易成功，7 已关闭；
 * isReview 为 1 时显示评价按钮
 */
@Data
public class UserOrderItemBean implements Serializable {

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
