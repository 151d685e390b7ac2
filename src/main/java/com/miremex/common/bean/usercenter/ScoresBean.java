/*
 * Hand-written accessors for two int amounts; the getter names keep the lowercase i, as in
 * getiScore, to match the field names.
 */
package com.miremex.common.bean.usercenter;

/**
 * 点赞、分享等加积分 / 金币后的结果：本次加的积分和金币
 */
public class ScoresBean {

    private int iScore;
    private int iGold;

    public int getiScore() {
        return iScore;
    }

    public void setiScore(int iScore) {
        this.iScore = iScore;
    }

    public int getiGold() {
        return iGold;
    }

    public void setiGold(int iGold) {
        this.iGold = iGold;
    }

}
