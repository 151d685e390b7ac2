/*
 * Debug-only helper that logs a JSON template for editing asset files; it does nothing unless
 * DebugUtil reports debug mode.
 */
package com.miremex.develop;

import com.alibaba.fastjson.JSON;
import com.miremex.library.DebugUtil;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 开发用工具：在调试模式下把数据文件的格式打印到日志，方便编辑 assets 里的 JSON
 */
public class OutputJsonUtils {

    private static final String TAG = "OutputJsonUtils";

    /**
     * 打印 assets/app_promotion/*.json 的一条样例（字段同 AppPromotionInfo）
     */
    public static void outputJsonMiremexAppPromotion() {
        if (!DebugUtil.isDEBUG()) {
            return;
        }
        // LinkedHashMap keeps insertion order, so the logged sample lists fields in this order;
        // wrapping it in a one-element list prints [{...}], the array shape the file uses.
        Map<String, String> appPromotionInfo = new LinkedHashMap<>();
        appPromotionInfo.put("appName", "");
        appPromotionInfo.put("appIntro", "");
        appPromotionInfo.put("iconName", "");
        appPromotionInfo.put("downUrl", "");
        DebugUtil.i(TAG, JSON.toJSONString(Collections.singletonList(appPromotionInfo)));
    }
}
