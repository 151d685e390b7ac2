/*
 * Capitalized alias that forwards to UrlRedirectUtil.getParamFromUrl with the same arguments.
 */
package com.miremex.library;

public class RedirectUtil {

    /**
     * 返回url里第一段匹配regExp的文字，没有匹配时返回""
     */
    public static String GetParamFromUrl(String regExp, String url) {
        return UrlRedirectUtil.getParamFromUrl(regExp, url);
    }
}
