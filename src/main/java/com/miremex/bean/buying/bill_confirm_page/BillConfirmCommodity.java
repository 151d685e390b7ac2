/*
 * Holds one commodity line inside a trader group on the order-confirmation page: tag, info id and
 * title, main image, price and quantity, with plain accessors.
 */
package com.miremex.bean.buying.bill_confirm_page;

import java.math.BigDecimal;

/**
 * 确认订单页里一个代购商下的一件商品
 */
public class BillConfirmCommodity {

    private int iCommodityTagID;
    private String strCommodityTagName;
    private int iInfoID;
    private String strInfoTitle;
    private String strMainImage;
    /**
     * Nothing in this class multiplies the price by count, so a caller that needs a line total
     * must compute it, for example 12.50 times 3 gives 37.50.
     */
    private BigDecimal decCommodityPrice;
    private int count;    // 购买数量

    /**
     * The accessor name keeps the field's lowercase i prefix, so the bean property derived from
     * getiCommodityTagID is iCommodityTagID; keep each getter and setter pair aligned when
     * renaming.
     */
    public int getiCommodityTagID() {
        return iCommodityTagID;
    }

    public void setiCommodityTagID(int iCommodityTagID) {
        this.iCommodityTagID = iCommodityTagID;
    }

    public String getStrCommodityTagName() {
        return strCommodityTagName;
    }

    public void setStrCommodityTagName(String strCommodityTagName) {
        this.strCommodityTagName = strCommodityTagName;
    }

    public int getiInfoID() {
        return iInfoID;
    }

    public void setiInfoID(int iInfoID) {
        this.iInfoID = iInfoID;
    }

    public String getStrInfoTitle() {
        return strInfoTitle;
    }

    public void setStrInfoTitle(String strInfoTitle) {
        this.strInfoTitle = strInfoTitle;
    }

    public String getStrMainImage() {
        return strMainImage;
    }

    public void setStrMainImage(String strMainImage) {
        this.strMainImage = strMainImage;
    }

    public BigDecimal getDecCommodityPrice() {
        return decCommodityPrice;
    }

    public void setDecCommodityPrice(BigDecimal decCommodityPrice) {
        this.decCommodityPrice = decCommodityPrice;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

}
