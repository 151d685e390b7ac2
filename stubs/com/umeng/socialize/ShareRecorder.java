// Part of the stand-in for the Umeng share SDK (com.umeng.socialize, not served by any
// registry): no platform can be reached here, so every share is written down in this list,
// where a test or the README's start can read what the app shared.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

public class ShareRecorder {

    public static class Shared {
        public SHARE_MEDIA platform;
        public String text;
        public String title;
        public String description;
        public String url;
        public String imageUrl;
        public int imageResId;
        public String miniPath;

        public void setImage(UMImage image) {
            if (image != null) {
                imageUrl = image.getImageUrl();
                imageResId = image.getImageResId();
            }
        }

        @Override
        public String toString() {
            return platform + " title=" + title + " text=" + text + " description=" + description
                    + " url=" + url + " image=" + (imageUrl != null ? imageUrl : imageResId)
                    + (miniPath != null ? " path=" + miniPath : "");
        }
    }

    private static final List<Shared> shares = new ArrayList<Shared>();

    public static synchronized void record(Shared shared) {
        shares.add(shared);
    }

    public static synchronized List<Shared> getShares() {
        return new ArrayList<Shared>(shares);
    }

    /**
     * null when nothing was shared.
     */
    public static synchronized Shared getLast() {
        return shares.isEmpty() ? null : shares.get(shares.size() - 1);
    }

    public static synchronized void clear() {
        shares.clear();
    }
}
