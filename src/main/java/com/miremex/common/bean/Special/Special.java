/*
 * Holds one special. The hand-written getters and setters store and return values as given, with
 * no checks and no copying, so getListRecommendInfo returns the same list object that was set.
 */
package com.miremex.common.bean.Special;

import java.util.List;

/**
 * 专题（首页专题区、专题列表 SpecialListQueryWithInfo）
 */
public class Special {

    /**
     * The int fields default to 0, and the String and List fields to null, when never set.
     */
    private int iSpecialID;
    private String strSpecialName;
    private String strSpecialImage;
    private String strSpecialIcon;    // 角标图片
    private int btSpecialLevel;    // 1:下面直接是商品；其他:下面还有子专题
    /**
     * The parent special's id, paired with strParentSpecialName; it stays 0 when unset.
     */
    private int iParentSpecialID;
    private String strParentSpecialName;
    /**
     * Items recommended under this special; for the meaning of a 0 id, see ListRecommendInfo.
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

    public String getStrSpecialImage() {
        return strSpecialImage;
    }

    public void setStrSpecialImage(String strSpecialImage) {
        this.strSpecialImage = strSpecialImage;
    }

    public String getStrSpecialIcon() {
        return strSpecialIcon;
    }

    public void setStrSpecialIcon(String strSpecialIcon) {
        this.strSpecialIcon = strSpecialIcon;
    }

    public int getBtSpecialLevel() {
        return btSpecialLevel;
    }

    public void setBtSpecialLevel(int btSpecialLevel) {
        this.btSpecialLevel = btSpecialLevel;
    }

    public int getiParentSpecialID() {
        return iParentSpecialID;
    }

    public void setiParentSpecialID(int iParentSpecialID) {
        this.iParentSpecialID = iParentSpecialID;
    }

    public String getStrParentSpecialName() {
        return strParentSpecialName;
    }

    public void setStrParentSpecialName(String strParentSpecialName) {
        this.strParentSpecialName = strParentSpecialName;
    }

    public List<ListRecommendInfo> getListRecommendInfo() {
        return listRecommendInfo;
    }

    public void setListRecommendInfo(List<ListRecommendInfo> listRecommendInfo) {
        this.listRecommendInfo = listRecommendInfo;
    }

}
