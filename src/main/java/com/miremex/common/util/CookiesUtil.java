/*
 * Writes the user's ID and password as cookies for each domain in COOKIE_DOMAINS into the WebView
 * cookie store, and wipes the whole store on logout. Both methods create the CookieSyncManager
 * before touching CookieManager, and they call sync afterwards so the changes are flushed.
 */
package com.miremex.common.util;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

/**
 * WebView中的登录Cookie：把用户ID和登录密码写入网页域名的Cookie，退出时清除
 */
public class CookiesUtil {

    // 需要登录状态的网页所在域名
    private static final String[] COOKIE_DOMAINS = {"m.shop.example", "m.storefront.example"};

    public static void synUserCookies(Context context, String userID, String pwd) {
        // createInstance must run before the CookieSyncManager.getInstance call below, because
        // getInstance throws IllegalStateException if no instance was created.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        for (String domain : COOKIE_DOMAINS) {
            // setCookie takes one name=value pair per call, so each value is set separately. The
            // password cookie also carries HttpOnly, which keeps page scripts from reading it.
            cookieManager.setCookie(domain, "userId=" + userID);
            cookieManager.setCookie(domain, "pwd=" + pwd + "; HttpOnly");
        }
        CookieSyncManager.getInstance().sync();
    }

    public static void clearCookies(Context context) {
        CookieSyncManager.createInstance(context);
        // Removes every cookie in the WebView store, not only the ones that synUserCookies wrote.
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync();
    }
}
