/*
 * Formats time strings for display: a relative form delegated to DateTimeUtil, and an order
 * timestamp with the seconds dropped.
 */
package com.miremex.library;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeFormatUtil {

    /**
     * 友好的时间显示，规则见DateTimeUtil.getFriendly
     */
    public static String FormatTime(String time) {
        return DateTimeUtil.getFriendly(time);
    }

    /**
     * 订单时间 "yyyy-MM-dd HH:mm:ss" 显示为 "yyyy-MM-dd HH:mm"，解析失败时原样返回
     */
    public static String FormatTimeOrder(String time) {
        try {
            // Seconds are truncated, not rounded, so 10:15:59 becomes 10:15.
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
        } catch (Exception e) {
            return time;
        }
    }
}
