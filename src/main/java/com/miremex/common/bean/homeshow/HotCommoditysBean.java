/*
 * Carries one hot-commodity entry as a flat set of price, sales, rank, mall and category fields,
 * each exposed by a getter and setter that store the value unchanged. The class has no logic of
 * its own: numeric fields read 0 and strings read null until set. No setter relates one field to
 * another, so prices, flags and the decline percentage may disagree unless the producer keeps them
 * consistent.
 */
package com.miremex.common.bean.homeshow;

public class HotCommoditysBean {

    private int promotionType;
    /**
     * isDecline is an int flag stored apart from declinePercent, and setting one never changes the
     * other.
     */
    private int isDecline;
    /**
     * Kept as a String, so ids are compared as text and leading zeros survive.
     */
    private String iInfoid;
    private String strInfoTitle;
    /**
     * strCommodityPrice is display text held separately from the double RMB price fields below,
     * and none of them is derived from another.
     */
    private String strCommodityPrice;
    /**
     * 跌价百分比
     */
    private String declinePercent;
    private int btCountry;
    private int iSales;
    private String strMainImage;
    private String strMallUrl;
    private String strMallName;
    private String dtUpdateTime;
    private int iRank;
    private int doubleHotDegree;
    /**
     * The three RMB prices are doubles, and no ordering is enforced between the min, max and
     * original values.
     */
    private double decMaxPriceRMB;
    private double decOrginalPriceRMB;
    private String dtInfoTime;
    /**
     * btIsPurchasing is a String while btCountry is an int; each keeps whatever raw value it is
     * given.
     */
    private String btIsPurchasing;
    private int fontType;
    private String showColor;
    private String strCatName;
    private String strCatUrl;
    private double decMinPriceRMB;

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

    public String getBtIsPurchasing() {
        return btIsPurchasing;
    }

    public void setBtIsPurchasing(String btIsPurchasing) {
        this.btIsPurchasing = btIsPurchasing;
    }

    public String getDtInfoTime() {
        return dtInfoTime;
    }

    public void setDtInfoTime(String dtInfoTime) {
        this.dtInfoTime = dtInfoTime;
    }

    public String getStrCatUrl() {
        return strCatUrl;
    }

    public void setStrCatUrl(String strCatUrl) {
        this.strCatUrl = strCatUrl;
    }

    public String getStrCatName() {
        return strCatName;
    }

    public void setStrCatName(String strCatName) {
        this.strCatName = strCatName;
    }

    public double getDecMinPriceRMB() {
        return decMinPriceRMB;
    }

    public void setDecMinPriceRMB(double decMinPriceRMB) {
        this.decMinPriceRMB = decMinPriceRMB;
    }

    public String getStrMallName() {
        return strMallName;
    }

    public void setStrMallName(String strMallName) {
        this.strMallName = strMallName;
    }

    public String getStrInfoTitle() {
        return strInfoTitle;
    }

    public void setStrInfoTitle(String strInfoTitle) {
        this.strInfoTitle = strInfoTitle;
    }

    /**
     * The lowercase letter after get keeps the JavaBeans property name as iInfoid. An accessor
     * named getIInfoid would yield IInfoid instead, because a name whose first two letters are
     * capitals is not lowercased. That would change the key seen by tools that derive names from
     * accessors.
     */
    public String getiInfoid() {
        return iInfoid;
    }

    public void setiInfoid(String iInfoid) {
        this.iInfoid = iInfoid;
    }

    public double getDecMaxPriceRMB() {
        return decMaxPriceRMB;
    }

    public void setDecMaxPriceRMB(double decMaxPriceRMB) {
        this.decMaxPriceRMB = decMaxPriceRMB;
    }

    public int getBtCountry() {
        return btCountry;
    }

    public void setBtCountry(int btCountry) {
        this.btCountry = btCountry;
    }

    /**
     * Uses the same accessor naming as getiInfoid, which gives the property name iSales.
     */
    public int getiSales() {
        return iSales;
    }

    public void setiSales(int iSales) {
        this.iSales = iSales;
    }

    public double getDecOrginalPriceRMB() {
        return decOrginalPriceRMB;
    }

    public void setDecOrginalPriceRMB(double decOrginalPriceRMB) {
        this.decOrginalPriceRMB = decOrginalPriceRMB;
    }

    public String getStrMainImage() {
        return strMainImage;
    }

    public void setStrMainImage(String strMainImage) {
        this.strMainImage = strMainImage;
    }

    public String getDtUpdateTime() {
        return dtUpdateTime;
    }

    public void setDtUpdateTime(String dtUpdateTime) {
        this.dtUpdateTime = dtUpdateTime;
    }

    public String getStrCommodityPrice() {
        return strCommodityPrice;
    }

    public void setStrCommodityPrice(String strCommodityPrice) {
        this.strCommodityPrice = strCommodityPrice;
    }

    public String getStrMallUrl() {
        return strMallUrl;
    }

    public void setStrMallUrl(String strMallUrl) {
        this.strMallUrl = strMallUrl;
    }

    /**
     * Uses the same naming again, which gives the property name iRank.
     */
    public int getiRank() {
        return iRank;
    }

    public void setiRank(int iRank) {
        this.iRank = iRank;
    }

    public int getDoubleHotDegree() {
        return doubleHotDegree;
    }

    public void setDoubleHotDegree(int doubleHotDegree) {
        this.doubleHotDegree = doubleHotDegree;
    }
}
