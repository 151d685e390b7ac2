/*
 * Lombok generates the accessors. The chosen transfer line is kept as an id and a name, beside the
 * full list of options.
 */
package com.miremex.common.bean.buying.bill_confirm_page;

import com.miremex.common.bean.cart.GoodsBean;

import java.util.List;

import lombok.Data;

/**
 * 确认订单页的一张订单：商城、商品、优惠方式和转运线路
 */
@Data
public class BillBean {

    private String mallName;
    private List<GoodsBean> productSkuInfoList;
    private List<DiscountBean> discountTypeList;
    private String couponCode;  // 已填的优惠码
    /**
     * The chosen line's id; each TransferLineBean in transferLineList carries its own
     * transferLineId to match against.
     */
    private int transferLineId;
    private String transferLineName;
    private List<TransferLineBean> transferLineList;
    private String billAmountDesc;

    /**
     * 可选的一条转运线路
     */
    @Data
    public static class TransferLineBean {

        private int transferLineId;
        private String transferLineName;
        private String transferLineDesc;
    }
}
