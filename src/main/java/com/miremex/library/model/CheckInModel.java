/*
 * Lombok @Data generates getters and setters for the two int fields.
 */
package com.miremex.library.model;

import lombok.Data;

/**
 * 签到结果：连续签到天数和签到后的积分
 */
@Data
public class CheckInModel {
    private int CheckInCount;
    private int UserScore;
}
