/*
 * Only the application context is stored. The shared instance is created on the first call, and
 * the context passed on later calls is ignored.
 */
package com.miremex.util;

import android.content.Context;

/**
 * 资讯列表里亮点标签图片的管理类，可以直接创建，也可以取全局共用的一个
 */
public class BrightImgManager {

    private static BrightImgManager brightImgManager;
    private Context context;

    public BrightImgManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static BrightImgManager getBrightImgManager(Context context) {
        if (brightImgManager == null) {
            brightImgManager = new BrightImgManager(context);
        }
        return brightImgManager;
    }
}
