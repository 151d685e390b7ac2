/*
 * Derives a thumbnail image URL from a full image URL by rewriting its file name.
 */
package com.miremex.util;

import android.text.TextUtils;

public class ImageUrlUtil {

    /**
     * 小图地址：在扩展名前加 "_small"，例如 http://img.example/a/1.jpg → http://img.example/a/1_small.jpg。
     * 地址为空或最后一段没有扩展名时原样返回。
     */
    public static String getSmallImageUrl(String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) {
            return imageUrl;
        }
        int dot = imageUrl.lastIndexOf(".");
        if (dot <= imageUrl.lastIndexOf("/")) {
            return imageUrl;
        }
        return imageUrl.substring(0, dot) + "_small" + imageUrl.substring(dot);
    }
}
