// Stand-in for xUtils 2 (com.lidroid.xutils, not served by any registry): the loading image,
// load-failed image and bitmap config that BitmapUtils displays with; handed to
// BitmapLoadCallBack.onLoadCompleted.
package com.lidroid.xutils.bitmap;

import android.graphics.Bitmap;

public class BitmapDisplayConfig {

    private int loadingImage;
    private int loadFailedImage;
    private Bitmap.Config bitmapConfig;

    /**
     * A drawable resource id; 0 for none.
     */
    public int getLoadingImage() {
        return loadingImage;
    }

    public void setLoadingImage(int loadingImage) {
        this.loadingImage = loadingImage;
    }

    /**
     * A drawable resource id; 0 for none.
     */
    public int getLoadFailedImage() {
        return loadFailedImage;
    }

    public void setLoadFailedImage(int loadFailedImage) {
        this.loadFailedImage = loadFailedImage;
    }

    /**
     * null for the decoder's default.
     */
    public Bitmap.Config getBitmapConfig() {
        return bitmapConfig;
    }

    public void setBitmapConfig(Bitmap.Config bitmapConfig) {
        this.bitmapConfig = bitmapConfig;
    }
}
