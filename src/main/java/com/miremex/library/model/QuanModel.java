/*
 * Lombok @Data bean. All times are strings, EndTime and RawEndTime are separate fields, and
 * ReduceGold and ReduceScore are ints.
 */
package com.miremex.library.model;

import lombok.Data;

/**
 * 优惠券
 */
@Data
public class QuanModel {
    private String GiftID;
    private String GiftName;
    private String GiftImage;
    private String GiftContent;
    private int GiftCount;
    private int GiftStatus;// 1可领取 2已领完 3已过期
    private String GiftType;
    private String MallName;
    private String MallUrl;
    private String StartTime;
    private String EndTime;
    private String RawEndTime;
    private String Discounts;
    private int ReduceGold;
    private int ReduceScore;
}
