/*
 * Holds one trader entry: numeric id, full name, short name and customer-service help text, with
 * plain getters and setters.
 */
package com.miremex.bean.buying.trader;

/**
 * 代购商（GetTraderListByCommodity 返回的每一项）
 */
public class TraderBean {

    private int iTraderID;
    private String strTraderName;
    private String shortTradeName;    // 代购商简称
    private String strKefuHelp;    // 客服说明

    /**
     * The accessors keep the field's lowercase i prefix, so the bean property derived from them
     * stays iTraderID and matches the field name.
     */
    public int getiTraderID() {
        return iTraderID;
    }

    public void setiTraderID(int iTraderID) {
        this.iTraderID = iTraderID;
    }

    public String getStrTraderName() {
        return strTraderName;
    }

    public void setStrTraderName(String strTraderName) {
        this.strTraderName = strTraderName;
    }

    public String getShortTradeName() {
        return shortTradeName;
    }

    public void setShortTradeName(String shortTradeName) {
        this.shortTradeName = shortTradeName;
    }

    public String getStrKefuHelp() {
        return strKefuHelp;
    }

    public void setStrKefuHelp(String strKefuHelp) {
        this.strKefuHelp = strKefuHelp;
    }

}
