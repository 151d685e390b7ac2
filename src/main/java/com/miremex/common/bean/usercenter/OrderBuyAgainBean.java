/*
 * Lombok data holder whose only field is a GoodsBean list, null unless the reply fills it.
 */
package com.miremex.common.bean.usercenter;

import com.miremex.common.bean.cart.GoodsBean;

import java.util.List;

import lombok.Data;

/**
 * 再次购买（buyAgain）的结果：code 202 时 invalidGoodsList 为不能再买的商品
 */
@Data
public class OrderBuyAgainBean {

    private List<GoodsBean> invalidGoodsList;
}
