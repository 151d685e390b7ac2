/*
 * Extracts the first regex match from a URL string.
 */
package com.miremex.library;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UrlRedirectUtil {

    /**
     * 返回url里第一段匹配regExp的文字，没有匹配时返回""
     */
    public static String getParamFromUrl(String regExp, String url) {
        // find searches anywhere in url, and group() returns the whole match rather than a capture
        // group.
        Matcher matcher = Pattern.compile(regExp).matcher(url);
        if (matcher.find()) {
            return matcher.group();
        }
        return "";
    }
}
