/*
 * Loads the home-page tab list from the childapp_tab.json asset and parses it with fastjson into
 * TabDataBean objects. getTabDate reads the whole asset into memory before it parses it.
 */
package com.miremex.common.util;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.miremex.common.bean.homeshow.TabDataBean;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.List;

/**
 * 子应用(同一套代码打包的其他应用)的首页配置。
 * 主应用使用固定的首页标签；子应用的标签从assets/childapp_tab.json读取。
 */
public class ChildAppUtil {

    // 是否使用主应用的首页标签
    public static boolean IS_USE_MAINAPP_HOMEPAGE = true;

    private static final String TAB_DATA_FILE = "childapp_tab.json";

    /**
     * 首页标签的类型，对应TabDataBean.tabType
     */
    public enum TabType {
        CATURL, COUNTRY, HOTSELL, KEYWORD, MALLURL, REC, SPECIAL
    }

    /**
     * 读取子应用的首页标签，没有配置时返回null
     */
    public static List<TabDataBean> getTabDate(Activity activity) {
        // Any failure falls into the catch and yields null: a missing asset, a read error or
        // malformed JSON. A build without the file therefore also gets null.
        try {
            InputStream inputStream = activity.getAssets().open(TAB_DATA_FILE);
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            // Copies the asset in 1024-byte chunks until read returns -1. Each write uses only len
            // bytes, so leftover bytes from an earlier chunk are never appended.
            byte[] buffer = new byte[1024];
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, len);
            }
            inputStream.close();
            // The collected bytes are decoded as UTF-8 before parsing, so the asset must be saved
            // in that encoding.
            return JSON.parseArray(outputStream.toString("UTF-8"), TabDataBean.class);
        } catch (Exception e) {
            return null;
        }
    }
}
