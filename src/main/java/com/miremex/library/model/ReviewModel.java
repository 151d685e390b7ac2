/*
 * Lombok @Data bean; ReviewFloor is a display string, while IsGood and IsBad are ints.
 */
package com.miremex.library.model;

import lombok.Data;

/**
 * 评论。CiteReviewID为回复的评论ID，ReviewFloor为显示的楼层
 */
@Data
public class ReviewModel {
    private int ReviewID;
    private int CiteReviewID;
    private String ReviewContent;
    private int IsGood;
    private int IsBad;
    private String ReviewFloor;
}
