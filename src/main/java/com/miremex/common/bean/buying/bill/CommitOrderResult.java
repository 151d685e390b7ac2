/*
 * Stores both id lists as raw strings; nothing here splits them.
 */
package com.miremex.common.bean.buying.bill;

import lombok.Data;

/**
 * 提交订单的结果：生成的订单 id 和对应的购物车商品 id，都用逗号分隔，如 "12,34"
 */
@Data
public class CommitOrderResult {

    private String orderIdList;
    private String orderCarIdList;
}
