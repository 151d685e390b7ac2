/*
 * Hand-written getters and setters expose one item's id, title, main image and price, with the
 * price kept as a string.
 */
package com.miremex.common.bean.homeshow;

/**
 * 老版首页"最新订单"里的一项
 */
public class NewestOrderBean {

    /**
     * Boxed Integer, so the id stays null when unset rather than reading as 0.
     */
    private Integer iInfoID;
    private String strInfoTitle;
    private String strMainImage;
    private String strCommodityPrice;

    /**
     * Accessor names keep the lowercase i after get and set, matching the field name iInfoID.
     */
    public Integer getiInfoID() {
        return iInfoID;
    }

    public void setiInfoID(Integer iInfoID) {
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

    public String getStrCommodityPrice() {
        return strCommodityPrice;
    }

    public void setStrCommodityPrice(String strCommodityPrice) {
        this.strCommodityPrice = strCommodityPrice;
    }

}
