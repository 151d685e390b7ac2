/*
 * Represents one favourite record, used both as a local table row and as a parsed list item. The
 * fields carry underscore-prefixed names, while the accessors drop the underscore.
 */
package com.miremex.bean.common;

/**
 * 本地收藏状态表（xUtils DbUtils）的一行，也用来解析 GetCollectInfoJson 返回的收藏列表。
 * 列名就是字段名，查询按 "_InfoId" 列。
 */
public class CollectInfoBean {

    private int id;
    private int _InfoId;
    private String _InfoTitle;
    private boolean _IsStared;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Anything that maps by field name sees _InfoId, while bean-style mapping through these
     * accessors sees infoId.
     */
    public int getInfoId() {
        return _InfoId;
    }

    public void setInfoId(int infoId) {
        this._InfoId = infoId;
    }

    public String getInfoTitle() {
        return _InfoTitle;
    }

    public void setInfoTitle(String infoTitle) {
        this._InfoTitle = infoTitle;
    }

    public boolean isStared() {
        return _IsStared;
    }

    public void setIsStared(boolean isStared) {
        this._IsStared = isStared;
    }
}
