package com.miremex.util;

import android.os.Environment;

import java.io.File;

public class PathUtil {
	public static String getSDPath() {
		File sdDir = null;
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
		if (sdCardExist) {
			sdDir = Environment.getExternalStorageDirectory();// 获取根目录
		} else {
			// Falls back to the data directory when external storage is not mounted.
			sdDir = Environment.getDataDirectory();
		}
		// The result always ends with a separator.
		return sdDir.toString() + File.separator;
	}

	public static String getSplashImagePath() {
		// getSDPath already ends with a separator, so the path holds two in a row, e.g.
		// "<root>//miremex/splash/".
		return getSDPath() + File.separator + "miremex" + File.separator
				+ "splash" + File.separator;
	}

}
