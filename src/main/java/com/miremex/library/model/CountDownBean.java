/*
 * Lombok @Data holder for one remaining-time value split into four int parts.
 */
package com.miremex.library.model;

import lombok.Data;

/**
 * 倒计时的天、时、分、秒
 */
@Data
public class CountDownBean {
    private int day;
    private int hour;
    private int min;
    private int sec;
}
