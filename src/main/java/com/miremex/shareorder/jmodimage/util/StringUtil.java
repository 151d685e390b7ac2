/*
 * One static helper; for example "  " returns true after trim, while " a " returns false.
 */
package com.miremex.shareorder.jmodimage.util;

/**
 * 晒单图片编辑用的字符串工具
 */
public class StringUtil {

    /**
     * null 或去掉首尾空白后为空都算空
     */
    public static boolean isNull(String str) {
        return str == null || str.trim().length() == 0;
    }
}
