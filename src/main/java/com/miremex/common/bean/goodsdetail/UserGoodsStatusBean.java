/*
 * Holds two int status values for a user and a goods item, each with a plain getter and setter;
 * both read 0 until set.
 */
package com.miremex.common.bean.goodsdetail;

public class UserGoodsStatusBean {

    private int collectStatus;
    private int voteStatus;

    public int getCollectStatus() {
        return collectStatus;
    }

    public void setCollectStatus(int collectStatus) {
        this.collectStatus = collectStatus;
    }

    public int getVoteStatus() {
        return voteStatus;
    }

    public void setVoteStatus(int voteStatus) {
        this.voteStatus = voteStatus;
    }
}
