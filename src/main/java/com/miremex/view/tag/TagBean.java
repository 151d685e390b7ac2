/*
 * Serializable holder for one product spec from a list response: id, name, tag price and a fee as
 * BigDecimal, a currency code and a main image. It also keeps a selection flag used only on the
 * device. The accessor names mirror the field names exactly, including the lower-case prefixes, as
 * in getiCommodityTagID.
 */
package com.miremex.view.tag;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 商品的一个规格（InfoCommodityTagList 的一项）
 */
public class TagBean implements Serializable {

    private int iCommodityTagID;
    private String strCommodityTagName;
    /**
     * BigDecimal keeps money amounts as exact decimals, without the binary rounding of float or
     * double.
     */
    private BigDecimal decTagPrice;
    private BigDecimal decFremdnessFee;
    private int iCurrency;
    private String strMainImage;
    /**
     * 本地选中状态，不来自接口
     */
    private boolean isSelected;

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

    public BigDecimal getDecTagPrice() {
        return decTagPrice;
    }

    public void setDecTagPrice(BigDecimal decTagPrice) {
        this.decTagPrice = decTagPrice;
    }

    public BigDecimal getDecFremdnessFee() {
        return decFremdnessFee;
    }

    public void setDecFremdnessFee(BigDecimal decFremdnessFee) {
        this.decFremdnessFee = decFremdnessFee;
    }

    public int getiCurrency() {
        return iCurrency;
    }

    public void setiCurrency(int iCurrency) {
        this.iCurrency = iCurrency;
    }

    public String getStrMainImage() {
        return strMainImage;
    }

    public void setStrMainImage(String strMainImage) {
        this.strMainImage = strMainImage;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Written by the spec tag adapter on each selection change; false until then.
     */
    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
