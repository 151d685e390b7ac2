/*
 * Returns the ConfigUtil instance tied to the app-wide context from GlobalContext, on each call.
 */
package com.miremex.util;

import com.miremex.common.GlobalContext;
import com.miremex.library.ConfigUtil;

/**
 * 应用级的公共对象
 */
public class AppInitUtil {

    public static ConfigUtil getConfigUtil() {
        return ConfigUtil.getInstance(GlobalContext.getInstance());
    }
}
