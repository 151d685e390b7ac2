/*
 * Holds one product or info item as a flat set of private fields, each exposed through a getter
 * and setter that store and return the value unchanged. It extends BaseItemBean, so instances can
 * be passed where that type is expected, and it adds its own fields alongside whatever the parent
 * holds. No method computes, validates or links fields to one another. Reference fields start null
 * and numeric fields start at 0 until set.
 */
package com.miremex.common.bean.common;

import com.miremex.common.bean.homeshow.BaseItemBean;

/**
 * No equals or hashCode is declared here, so equality comes from BaseItemBean if it overrides
 * them, and otherwise from Object identity.
 */
public class ProductInfoBean extends BaseItemBean{

    private String infoID;
    private String infoTitle;
    private String infoType;
    private String infoUrl;
    /**
     * infoTime and updateTime are kept as raw Strings with no parsing or format check, so any
     * ordering between them is only textual unless a caller converts them.
     */
    private String infoTime;
    private String updateTime;                      //更新时间
    private String saleStatus;                      //售卖状态
    private String mallUrl;                         //购买链接
    private String mallName;                        //商城名
    private String engMallName;                     //商城英文名
    /**
     * declinePercent is text while isDecline is an int, and the setters never reconcile the two,
     * so a caller may set one without the other.
     */
    private String declinePercent;                  //降价百分比
    private String showColor;                       //文字颜色
    private int isDecline;                          //是否降价
    private int fontType;                           //商品名字体

    /**
     * isGood and isBad are independent ints, and nothing prevents both from being nonzero at the
     * same time.
     */
    private int isGood;
    private int isBad;
    /**
     * infoCollection and infoReview are unbounded int counts. Their setters accept negative
     * values, and an external increment past Integer.MAX_VALUE wraps to a negative number.
     */
    private int infoCollection;
    private int infoReview;

    private String countryIcon;

    private String mainImage;

    /**
     * The price fields are doubles with no ordering check between maxPriceRMB and minPriceRMB.
     * priceDesc is independent text and is not derived from any of them.
     */
    private double maxPriceRMB;

    private double minPriceRMB;

    private double orginalPriceRMB;

    private String priceDesc;

    private String subTitle;

    /**
     * Although promotionType reads as a yes-or-no value, it is an int and its setter stores any
     * value, not only 0 or 1.
     */
    private int promotionType;   //是否促销

    public int getPromotionType() {
        return promotionType;
    }

    public void setPromotionType(int promotionType) {
        this.promotionType = promotionType;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getInfoID() {
        return infoID;
    }

    public void setInfoID(String infoID) {
        this.infoID = infoID;
    }

    public String getInfoTitle() {
        return infoTitle;
    }

    public void setInfoTitle(String infoTitle) {
        this.infoTitle = infoTitle;
    }

    public String getPriceDesc() {
        return priceDesc;
    }

    public void setPriceDesc(String priceDesc) {
        this.priceDesc = priceDesc;
    }

    public double getOrginalPriceRMB() {
        return orginalPriceRMB;
    }

    public void setOrginalPriceRMB(double orginalPriceRMB) {
        this.orginalPriceRMB = orginalPriceRMB;
    }

    public double getMaxPriceRMB() {
        return maxPriceRMB;
    }

    public void setMaxPriceRMB(double maxPriceRMB) {
        this.maxPriceRMB = maxPriceRMB;
    }

    public double getMinPriceRMB() {
        return minPriceRMB;
    }

    public void setMinPriceRMB(double minPriceRMB) {
        this.minPriceRMB = minPriceRMB;
    }

    public String getMainImage() {
        return mainImage;
    }

    public void setMainImage(String mainImage) {
        this.mainImage = mainImage;
    }

    public int getIsGood() {
        return isGood;
    }

    public void setIsGood(int isGood) {
        this.isGood = isGood;
    }

    public int getIsBad() {
        return isBad;
    }

    public void setIsBad(int isBad) {
        this.isBad = isBad;
    }

    public int getInfoCollection() {
        return infoCollection;
    }

    public void setInfoCollection(int infoCollection) {
        this.infoCollection = infoCollection;
    }

    public int getInfoReview() {
        return infoReview;
    }

    public void setInfoReview(int infoReview) {
        this.infoReview = infoReview;
    }

    public String getInfoUrl() {
        return infoUrl;
    }

    public void setInfoUrl(String infoUrl) {
        this.infoUrl = infoUrl;
    }

    public String getInfoType() {
        return infoType;
    }

    public void setInfoType(String infoType) {
        this.infoType = infoType;
    }

    public String getInfoTime() {
        return infoTime;
    }

    public void setInfoTime(String infoTime) {
        this.infoTime = infoTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getSaleStatus() {
        return saleStatus;
    }

    public void setSaleStatus(String saleStatus) {
        this.saleStatus = saleStatus;
    }

    public String getCountryIcon() {
        return countryIcon;
    }

    public void setCountryIcon(String countryIcon) {
        this.countryIcon = countryIcon;
    }

    public String getMallUrl() {
        return mallUrl;
    }

    public void setMallUrl(String mallUrl) {
        this.mallUrl = mallUrl;
    }

    public String getMallName() {
        return mallName;
    }

    public void setMallName(String mallName) {
        this.mallName = mallName;
    }

    public String getEngMallName() {
        return engMallName;
    }

    public void setEngMallName(String engMallName) {
        this.engMallName = engMallName;
    }

    public String getDeclinePercent() {
        return declinePercent;
    }

    public void setDeclinePercent(String declinePercent) {
        this.declinePercent = declinePercent;
    }

    public String getShowColor() {
        return showColor;
    }

    public void setShowColor(String showColor) {
        this.showColor = showColor;
    }

    public int getIsDecline() {
        return isDecline;
    }

    public void setIsDecline(int isDecline) {
        this.isDecline = isDecline;
    }

    public int getFontType() {
        return fontType;
    }

    public void setFontType(int fontType) {
        this.fontType = fontType;
    }
}
