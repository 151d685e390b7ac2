/*
 * Holds one product entry as plain mutable state. Each private field is read and written only
 * through its own getter and setter, with no validation, conversion or derived values. Fields
 * start at null, 0 or 0.0 until a setter runs, and no setter rejects nulls or out-of-range
 * numbers.
 */
package com.miremex.common.bean.cart;

/**
 * No equals or hashCode is defined, so two instances with identical field values compare unequal
 * and act as distinct keys in hash collections.
 */
public class MayLikeProductBean {

    private int fontType;

    private String showColor;

    private int promotionType;

    /**
     * The three price fields ending in RMB are doubles, so a decimal amount such as 0.1 is held as
     * the nearest binary value. commodityPrice is a separate String, and nothing here keeps it in
     * step with them.
     */
    private double orginalPriceRMB;

    private String type;

    private String id;

    private String title;

    /**
     * isDecline is an int rather than a boolean, so any value is accepted. Nothing ties it to
     * declinePercent, which is stored as text and never parsed here.
     */
    private int isDecline;

    private String declinePercent;

    private String picPath;

    private String commodityPrice;

    /**
     * maxPriceRMB and minPriceRMB are set independently, and the class never checks that the
     * minimum is at most the maximum, so a reader cannot rely on their order.
     */
    private double maxPriceRMB;

    private double minPriceRMB;

    private String mallName;

    private String countrySmalllIcon;

    private String countryBigIcon;

    /**
     * statuses is a single String, not a collection; this class does no splitting or interpreting
     * of it.
     */
    private String statuses;



    public int getPromotionType() {
        return promotionType;
    }

    public void setPromotionType(int promotionType) {
        this.promotionType = promotionType;
    }

    public int getIsDecline() {
        return isDecline;
    }

    public void setIsDecline(int isDecline) {
        this.isDecline = isDecline;
    }

    public String getDeclinePercent() {
        return declinePercent;
    }

    public void setDeclinePercent(String declinePercent) {
        this.declinePercent = declinePercent;
    }

    public int getFontType() {
        return fontType;
    }

    public void setFontType(int fontType) {
        this.fontType = fontType;
    }

    public String getShowColor() {
        return showColor;
    }

    public void setShowColor(String showColor) {
        this.showColor = showColor;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public String getCommodityPrice() {
        return commodityPrice;
    }

    public void setCommodityPrice(String commodityPrice) {
        this.commodityPrice = commodityPrice;
    }

    public double getMaxPriceRMB() {
        return maxPriceRMB;
    }

    public void setMaxPriceRMB(double maxPriceRMB) {
        this.maxPriceRMB = maxPriceRMB;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public double getMinPriceRMB() {
        return minPriceRMB;
    }

    public void setMinPriceRMB(double minPriceRMB) {
        this.minPriceRMB = minPriceRMB;
    }

    public double getOrginalPriceRMB() {
        return orginalPriceRMB;
    }

    public void setOrginalPriceRMB(double orginalPriceRMB) {
        this.orginalPriceRMB = orginalPriceRMB;
    }

    public String getMallName() {
        return mallName;
    }

    public void setMallName(String mallName) {
        this.mallName = mallName;
    }

    public String getCountryBigIcon() {
        return countryBigIcon;
    }

    public void setCountryBigIcon(String countryBigIcon) {
        this.countryBigIcon = countryBigIcon;
    }

    public String getCountrySmalllIcon() {
        return countrySmalllIcon;
    }

    public void setCountrySmalllIcon(String countrySmalllIcon) {
        this.countrySmalllIcon = countrySmalllIcon;
    }

    public String getStatuses() {
        return statuses;
    }

    public void setStatuses(String statuses) {
        this.statuses = statuses;
    }
}
