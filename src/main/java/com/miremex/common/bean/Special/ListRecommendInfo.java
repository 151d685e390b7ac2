/*
 * A plain holder with hand-written getters and setters and no logic; values are stored and
 * returned as given.
 */
package com.miremex.common.bean.Special;

/**
 * 专题 / 品牌专享下推荐的商品。iInfoID 为 0 表示这一项不是商品（点它打开专题或品牌本身）。
 */
public class ListRecommendInfo {

    /**
     * A boxed Integer, so it is null when never set, unlike the int ids in Special and
     * SpecialInfo. Unboxing a null to compare it with 0 throws NullPointerException.
     */
    private Integer iInfoID;
    private String strInfoTitle;
    private String strMainImage;
    private String strCommodityPrice;
    private String brandLogo;    // 品牌专享时的品牌 logo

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

    public String getBrandLogo() {
        return brandLogo;
    }

    public void setBrandLogo(String brandLogo) {
        this.brandLogo = brandLogo;
    }

}
