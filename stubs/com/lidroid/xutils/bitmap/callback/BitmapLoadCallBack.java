// Stand-in for xUtils 2 (com.lidroid.xutils, not served by any registry): told by
// BitmapUtils.display when the image has loaded or failed; it then shows the result itself.
package com.lidroid.xutils.bitmap.callback;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

public abstract class BitmapLoadCallBack<T extends View> {

    public abstract void onLoadCompleted(T container, String uri, Bitmap bitmap, BitmapDisplayConfig config,
                                         BitmapLoadFrom from);

    /**
     * drawable is the configured load-failed image, or null.
     */
    public abstract void onLoadFailed(T container, String uri, Drawable drawable);
}
