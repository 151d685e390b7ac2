/*
 * Holds one group-buy goods entry as plain data, with a getter and setter per field and no
 * validation; FlexibleViewBean.parseItem builds it from the item JSON when viewCode is 209.
 */
package com.miremex.common.bean.homeshow;

public class GroupBuyGoodsBean {

    private int promotionType;
    private String infoId;
    private String infoTitle;
    private String mainImage;
    /**
     * groupMember is a plain int count with no lower bound enforced, and 0 is its unset value.
     */
    private int groupMember;
    /**
     * Both prices are doubles kept as given; nothing checks that groupBuyPrice is below
     * singleBuyPrice or that either one is positive.
     */
    private double groupBuyPrice;
    private double singleBuyPrice;
    /**
     * deadlineDesc, infoTime and updateTime are text, so no date parsing or ordering happens in
     * this class.
     */
    private String deadlineDesc;
    /**
     * saleStatus is a String while promotionType is an int; each is stored without interpretation.
     */
    private String saleStatus;
    /**
     * tagName is stored as given, and no code in this class reads or formats it.
     */
    private String tagName;
    private String infoTime;
    private String updateTime;

    public int getPromotionType() {
        return promotionType;
    }

    public void setPromotionType(int promotionType) {
        this.promotionType = promotionType;
    }

    public String getInfoTime() {
        return infoTime;
    }

    public void setInfoTime(String infoTime) {
        this.infoTime = infoTime;
    }

    public String getMainImage() {
        return mainImage;
    }

    public void setMainImage(String mainImage) {
        this.mainImage = mainImage;
    }

    public String getInfoId() {
        return infoId;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public String getInfoTitle() {
        return infoTitle;
    }

    public void setInfoTitle(String infoTitle) {
        this.infoTitle = infoTitle;
    }


    public int getGroupMember() {
        return groupMember;
    }

    public void setGroupMember(int groupMember) {
        this.groupMember = groupMember;
    }



    public double getGroupBuyPrice() {
        return groupBuyPrice;
    }

    public void setGroupBuyPrice(double groupBuyPrice) {
        this.groupBuyPrice = groupBuyPrice;
    }

    public String getDeadlineDesc() {
        return deadlineDesc;
    }

    public void setDeadlineDesc(String deadlineDesc) {
        this.deadlineDesc = deadlineDesc;
    }

    public double getSingleBuyPrice() {
        return singleBuyPrice;
    }

    public void setSingleBuyPrice(double singleBuyPrice) {
        this.singleBuyPrice = singleBuyPrice;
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

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
