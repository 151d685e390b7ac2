/*
 * Hand-written getters and setters for three ints, each 0 until set; the getter names keep the
 * lowercase i, as in getiUserScore, to match the fields.
 */
package com.miremex.common.bean.usercenter;

/**
 * 签到后的用户积分、金币和连续签到天数
 */
public class UserScoreBean {

    private int iUserScore;
    private int iUserGold;
    /**
     * This is a count of days, not a date.
     */
    private int iCheckInCount;

    public int getiUserScore() {
        return iUserScore;
    }

    public void setiUserScore(int iUserScore) {
        this.iUserScore = iUserScore;
    }

    public int getiUserGold() {
        return iUserGold;
    }

    public void setiUserGold(int iUserGold) {
        this.iUserGold = iUserGold;
    }

    public int getiCheckInCount() {
        return iCheckInCount;
    }

    public void setiCheckInCount(int iCheckInCount) {
        this.iCheckInCount = iCheckInCount;
    }

}
