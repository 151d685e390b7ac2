/*
 * Adds the order status filter and the paging values to the identity fields that the Context
 * constructor fills.
 */
package com.miremex.common.bean.post;

import android.content.Context;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 用户订单列表（getUserOrderList）的请求体
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class UserOrderPostBean extends BasePostBean {

    private int orderStatus;
    private int pageIndex;
    private int pageSize;

    public UserOrderPostBean(Context context) {
        super(context);
    }
}
