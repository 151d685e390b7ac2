package com.miremex.shareorder.jmodimage.util;

import com.miremex.util.PathUtil;

import java.io.File;

/**
 * 晒单图片编辑用到的常量
 */
public class ModImageConst {

    /**
     * 编辑后图片（及拍照临时图片）的保存目录，GlobalContext 启动时会清空它
     */
    public static final String MOD_IMG_SAVE_DIR = PathUtil.getSDPath() + "miremex" + File.separator
            + "modimg" + File.separator;
}
