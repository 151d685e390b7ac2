/*
 * Detaches an ImageView's drawable and frees its bitmap memory when the drawable is a
 * BitmapDrawable.
 */
package com.miremex.util;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class BitmapUtil {

    /**
     * 释放 ImageView 显示的图片，之后该 ImageView 不再显示图片
     */
    public static void recycleImageViewBitMap(ImageView imageView) {
        Drawable drawable = imageView.getDrawable();
        // Cleared before recycling so the view never draws the recycled bitmap; non-bitmap
        // drawables are only detached.
        imageView.setImageDrawable(null);
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }
}
