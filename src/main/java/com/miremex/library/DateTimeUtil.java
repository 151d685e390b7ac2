/*
 * Static date and time helpers with no shared state: they split a second count into days, hours,
 * minutes and seconds, format the current date in the default locale's short style, count days
 * between two short-style date strings, compare two timestamps by calendar day at GMT+08:00, and
 * render a date compactly by omitting parts it shares with now.
 */
package com.miremex.library;

import com.miremex.library.model.CountDownBean;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateTimeUtil {

    public static CountDownBean parseCountDown(int secondTime) {

        CountDownBean countDownBean = new CountDownBean();
        // A negative input returns the bean with no field set; counts up to 60 set only seconds,
        // so 60 comes back as 60 s.
        if (secondTime >= 0) {

            if (secondTime > 60) {
                int second = secondTime % 60;
                int min = secondTime / 60;
                int hour = 0;
                int day = 0;
                // Each carry happens only when the lower unit exceeds its limit: 90061 gives 1 s
                // and 1501 min, then 1 min and 25 h, then 1 h and 1 day; but 3600 stays 60 min and
                // 86400 stays 24 h.
                if (min > 60) {
                    min = (secondTime / 60) % 60;
                    hour = (secondTime / 60) / 60;

                    if (hour > 24) {
                        hour = ((secondTime / 60) / 60) % 24;
                        day = ((secondTime / 60) / 60) / 24;
                    }
                }

                countDownBean.setDay(day);
                countDownBean.setHour(hour);
                countDownBean.setMin(min);
                countDownBean.setSec(second);
            } else {
                countDownBean.setSec(secondTime);
            }
        }
        return countDownBean;
    }

    public static String getNowDateOnly() {
        String strDate = "";
        Date today = new Date();
        DateFormat d1;
        try {
            // If formatting throws, the empty string is returned.
            d1 = DateFormat.getDateInstance(DateFormat.SHORT);
            strDate = d1.format(today);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return strDate;
    }
    public static String getNowDateAndTime() {
        String strDate = "";
        Date today = new Date();
        DateFormat d1;
        try {
            d1 = DateFormat.getDateTimeInstance(DateFormat.SHORT,
                    DateFormat.SHORT);
            strDate = d1.format(today);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return strDate;

    }


    /**
     * 计算两个相差天数
     */
    public static int CompareDataDay(String late, String early) {
        // 格式分类
        DateFormat d1;
        long between_days = 0;
        try {
            // Both strings must match the default locale's short date style; a ParseException is
            // caught and the method then returns 0.
            d1 = DateFormat.getDateInstance(DateFormat.SHORT);
            Calendar cal = Calendar.getInstance();
            // 得到毫秒数
            cal.setTime(d1.parse(early));
            // Adding the zone and DST offsets turns each instant into local wall-clock
            // milliseconds, so a DST change between the two dates does not shift the day count.
            long time1 = cal.getTimeInMillis() + cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET);
            cal.setTime(d1.parse(late));
            long time2 = cal.getTimeInMillis() + cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET);
            // Integer division truncates toward zero: dates exactly 2 days apart give 2, and late
            // before early gives a negative count.
            between_days = (time2 - time1) / (1000 * 3600 * 24);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return (int) between_days;
    }

    public static boolean isSameDay(long firstTimeStamp, long secondTimeStamp) {
        Calendar cal1 = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
        cal1.setTime(new Date(firstTimeStamp));
        Calendar cal2 = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
        cal2.setTime(new Date(secondTimeStamp));
        DebugUtil.i("cal1", cal1.getTime().toString());
        DebugUtil.i("cal2", cal2.getTime().toString());

        DebugUtil.i("cal1.get(Calendar.DAY_OF_YEAR)", "" + cal1.get(Calendar.DAY_OF_YEAR));
        DebugUtil.i("cal2.get(Calendar.DAY_OF_YEAR)", "" + cal2.get(Calendar.DAY_OF_YEAR));
        boolean isSameDay;

        if (cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)
                && cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR)) {
            isSameDay = true;
            DebugUtil.i("isSameDay", "true");
        } else {
            isSameDay = false;

            DebugUtil.i("isSameDay", "false");
        }
        return isSameDay;
    }

    /**
     * 获取时间戳
     */
    public static long getTimeStamp() {
        return new Date().getTime();
    }

    /**
     * 获取友好的时间显示，解析失败时返回原字符串
     */
    public static String getFriendly(String dateStr) {

        if (dateStr == null) {
            return null;
        }
        String timestamp = dateStr;
        SimpleDateFormat sdf = null;
        String newdate = dateStr;
        String pattern = "yyyy/MM/dd HH:mm:ss";
        // A slash anywhere past the first character selects the slash pattern with seconds,
        // otherwise a dash there selects the dash pattern without seconds; any other text keeps
        // the slash pattern.
        if (newdate.indexOf("/") > 0) {
            pattern = "yyyy/MM/dd HH:mm:ss";
        } else if (newdate.indexOf("-") > 0) {
            pattern = "yyyy-MM-dd HH:mm";
        }
        sdf = new SimpleDateFormat(pattern);
        try {
            // parse may stop before the end of the text, so a dash string that carries seconds
            // still parses, with the seconds dropped.
            Date date = sdf.parse(dateStr);
            timestamp = getFriendly(date);
            return timestamp;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return timestamp;
    }

    /**
     * 获取友好的时间显示
     */
    public static String getFriendly(Date date) {
        // Minutes are padded to two digits but hours are not, so 9:05 on the current day shows as
        // "9:05".
        String timestamp = null;
        Date now = new Date();

        String strMin = "";
        if (date.getMinutes() < 10) {
            strMin = "0" + date.getMinutes();
        } else {
            strMin = date.getMinutes() + "";
        }


        // getYear counts from 1900 and getMonth from 0, hence the +1900 and +1; the current day
        // shows time only, other days of this year add month and day, and other years add the
        // year.
        if (date.getYear() == now.getYear()) {// 同年
            if (date.getDate() == now.getDate()
                    && date.getMonth() == now.getMonth()) {
                timestamp = date.getHours() + ":" + strMin;
            } else {

                timestamp = (date.getMonth() + 1) + "月" + date.getDate()
                        + "日 " + date.getHours() + ":" + strMin;

            }
        } else {
            timestamp = (date.getYear() + 1900) + "年" + (date.getMonth() + 1) + "月" + date.getDate()
                    + "日 " + date.getHours() + ":" + strMin;
        }
        return timestamp;
    }

    /**
     * 将整形的数字转为字符串（时间显示用）
     */
    public static String getFriendlyNumShow(int num) {
        return num < 10 ? "0" + num : "" + num;
    }

}
