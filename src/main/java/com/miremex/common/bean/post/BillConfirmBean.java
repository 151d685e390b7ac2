/*
 * Adds the address, the refresh flag and the SKU list to the inherited identity fields; equals and
 * hashCode include those parent fields because callSuper is true.
 */
package com.miremex.common.bean.post;

import android.content.Context;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 确认订单（commitOrderByBuyCarProduct）和提交订单（commitOrderInfo）的请求体
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class BillConfirmBean extends BasePostBean {

    private String addressId;   // 收货地址编号，还没有地址时为 "0"
    private int isRefresh;      // 0:第一次取；1:改了优惠或线路后重取
    private List<BillSkuBean> groupRequestModelList;

    public BillConfirmBean(Context context) {
        super(context);
    }
}
