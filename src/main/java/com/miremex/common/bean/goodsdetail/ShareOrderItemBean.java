/*
 * Carries one share-order entry as plain data: seven private fields, each read and written through
 * its own getter and setter with no checks, so int fields read 0 and String fields read null until
 * set.
 */
package com.miremex.common.bean.goodsdetail;

/**
 * 分享单
 */
public class ShareOrderItemBean {

    private int ssId;
    private String ssTitle;
    private String mainImage;
    /**
     * imageCount is stored independently of mainImage, and no setter keeps the two consistent.
     */
    private int imageCount;
    private String nickName;
    private String headImage;
    /**
     * praiseCount is a plain int that its setter overwrites rather than adds to.
     */
    private int praiseCount;

    public int getSsId() {
        return ssId;
    }

    public void setSsId(int ssId) {
        this.ssId = ssId;
    }

    public String getSsTitle() {
        return ssTitle;
    }

    public void setSsTitle(String ssTitle) {
        this.ssTitle = ssTitle;
    }

    public String getMainImage() {
        return mainImage;
    }

    public void setMainImage(String mainImage) {
        this.mainImage = mainImage;
    }

    public int getImageCount() {
        return imageCount;
    }

    public void setImageCount(int imageCount) {
        this.imageCount = imageCount;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }
}
