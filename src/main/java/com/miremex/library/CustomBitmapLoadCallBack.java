/*
 * Image-loading callback that shows a loaded bitmap with a fade-in, and on failure shows the
 * drawable passed to onLoadFailed.
 */
package com.miremex.library;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;

/**
 * 图片加载完成后淡入显示
 */
public class CustomBitmapLoadCallBack extends BitmapLoadCallBack<ImageView> {

    @Override
    public void onLoadCompleted(ImageView container, String uri, Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {
        // The bitmap is set before animating, so the fade reveals the new image rather than the
        // previous one.
        container.setImageBitmap(bitmap);
        AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
        // Fades over 300 ms from fully transparent to fully opaque.
        fadeIn.setDuration(300);
        container.startAnimation(fadeIn);
    }

    @Override
    public void onLoadFailed(ImageView container, String uri, Drawable drawable) {
        container.setImageDrawable(drawable);
    }
}
