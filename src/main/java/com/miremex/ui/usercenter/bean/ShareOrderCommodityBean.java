/*
 * Holds one commodity entry as private fields, each with a plain getter and setter and no other
 * logic. It keeps an int currency code, a double price, two numeric ids each paired with a string,
 * an image string, and three url-and-name string pairs.
 */
package com.miremex.ui.usercenter.bean;

public class ShareOrderCommodityBean {

    /**
     * Kept as a bare int; nothing here maps it to a currency or applies it to CommodityPrice.
     */
    private int Currency;
    private String MallUrl;
    private String MallName;
    /**
     * A double, so amounts carry binary floating-point rounding; any rounding or formatting for
     * display is up to callers.
     */
    private double CommodityPrice;
    private int TraderID;
    private String TraderName;
    private int InfoID;
    private String InfoTitle;
    private String MainImage;
    /**
     * ParentUrl/ParentName, ProUrl/ProName and MallUrl/MallName are set independently; no setter
     * keeps a url in step with its name.
     */
    private String ParentUrl;
    private String ParentName;
    private String ProUrl;
    private String ProName;

    public int getCurrency() {
        return Currency;
    }

    public void setCurrency(int currency) {
        Currency = currency;
    }

    public String getMallUrl() {
        return MallUrl;
    }

    public void setMallUrl(String mallUrl) {
        MallUrl = mallUrl;
    }

    public String getMallName() {
        return MallName;
    }

    public void setMallName(String mallName) {
        MallName = mallName;
    }

    public double getCommodityPrice() {
        return CommodityPrice;
    }

    public void setCommodityPrice(double commodityPrice) {
        CommodityPrice = commodityPrice;
    }

    public int getTraderID() {
        return TraderID;
    }

    public void setTraderID(int traderID) {
        TraderID = traderID;
    }

    public String getTraderName() {
        return TraderName;
    }

    public void setTraderName(String traderName) {
        TraderName = traderName;
    }

    public int getInfoID() {
        return InfoID;
    }

    public void setInfoID(int infoID) {
        InfoID = infoID;
    }

    public String getInfoTitle() {
        return InfoTitle;
    }

    public void setInfoTitle(String infoTitle) {
        InfoTitle = infoTitle;
    }

    public String getMainImage() {
        return MainImage;
    }

    public void setMainImage(String mainImage) {
        MainImage = mainImage;
    }

    public String getParentUrl() {
        return ParentUrl;
    }

    public void setParentUrl(String parentUrl) {
        ParentUrl = parentUrl;
    }

    public String getParentName() {
        return ParentName;
    }

    public void setParentName(String parentName) {
        ParentName = parentName;
    }

    public String getProUrl() {
        return ProUrl;
    }

    public void setProUrl(String proUrl) {
        ProUrl = proUrl;
    }

    public String getProName() {
        return ProName;
    }

    public void setProName(String proName) {
        ProName = proName;
    }
}
