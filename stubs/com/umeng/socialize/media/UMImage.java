// Stand-in for the Umeng share SDK (com.umeng.socialize, not served by any registry): the image
// of a share, by url or by drawable resource id.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final String imageUrl;
    private final int imageResId;

    public UMImage(Context context, String imageUrl) {
        this.imageUrl = imageUrl;
        this.imageResId = 0;
    }

    public UMImage(Context context, int imageResId) {
        this.imageUrl = null;
        this.imageResId = imageResId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getImageResId() {
        return imageResId;
    }
}
