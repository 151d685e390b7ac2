/*
 * Holds one shared BitmapUtils loader for the app and writes bitmaps to disk as JPEG files.
 */
package com.miremex.library;

import android.content.Context;
import android.graphics.Bitmap;

import com.lidroid.xutils.BitmapUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapHelp {

    private static BitmapUtils bitmapUtils;

    /**
     * 全应用共用一个BitmapUtils
     */
    public static BitmapUtils getBitmapUtils(Context appContext) {
        if (bitmapUtils == null) {
            // Built from the application context so the static instance does not hold an Activity.
            bitmapUtils = new BitmapUtils(appContext.getApplicationContext());
        }
        return bitmapUtils;
    }

    /**
     * 把图片以JPEG保存为 path/fileName，目录不存在时创建
     */
    public static void saveBitmap(Bitmap bitmap, String path, String fileName) {
        File dir = new File(path);
        // The return value is ignored. If the directory still does not exist, the FileOutputStream
        // below throws and the failure is only logged.
        dir.mkdirs();
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(new File(dir, fileName));
            // Quality 100 is the highest JPEG quality, keeping the most detail at the cost of file
            // size.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
