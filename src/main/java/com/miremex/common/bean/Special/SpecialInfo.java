/*
 * Holds one special's detail. The getters and setters have no logic, and the recommendation list
 * is stored by reference, not copied.
 */
package com.miremex.common.bean.Special;

import java.util.List;

/**
 * 一个专题的详情和它的商品（SpecialInfoBySpecialID）
 */
public class SpecialInfo {

    /**
     * Stays 0 when unset; the String and List fields stay null.
     */
    private int iSpecialID;
    private String strSpecialName;
    private String strSpecialContent;
    private String strSpecialDetailImage;
    /**
     * Uses the same item type as Special's listRecommendInfo.
     */
    private List<ListRecommendInfo> listRecommendInfo;

    public int getiSpecialID() {
        return iSpecialID;
    }

    public void setiSpecialID(int iSpecialID) {
        this.iSpecialID = iSpecialID;
    }

    public String getStrSpecialName() {
        return strSpecialName;
    }

    public void setStrSpecialName(String strSpecialName) {
        this.strSpecialName = strSpecialName;
    }

    public String getStrSpecialContent() {
        return strSpecialContent;
    }

    public void setStrSpecialContent(String strSpecialContent) {
        this.strSpecialContent = strSpecialContent;
    }

    public String getStrSpecialDetailImage() {
        return strSpecialDetailImage;
    }

    public void setStrSpecialDetailImage(String strSpecialDetailImage) {
        this.strSpecialDetailImage = strSpecialDetailImage;
    }

    public List<ListRecommendInfo> getListRecommendInfo() {
        return listRecommendInfo;
    }

    public void setListRecommendInfo(List<ListRecommendInfo> listRecommendInfo) {
        this.listRecommendInfo = listRecommendInfo;
    }

}
