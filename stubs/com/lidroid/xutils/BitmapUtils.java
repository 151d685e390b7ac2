// Stand-in for xUtils 2's BitmapUtils (com.lidroid.xutils, not served by any registry): loads
// images into ImageViews through Picasso (served), with the configured loading and failed
// images and bitmap config.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

import java.util.Map;
import java.util.WeakHashMap;

public class BitmapUtils {

    private final Context context;
    private final BitmapDisplayConfig displayConfig = new BitmapDisplayConfig();
    // Picasso holds targets weakly; each view keeps its own until the next display on it.
    private final Map<ImageView, Target> targets = new WeakHashMap<ImageView, Target>();

    public BitmapUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    public void configDefaultLoadingImage(int resId) {
        displayConfig.setLoadingImage(resId);
    }

    public void configDefaultLoadFailedImage(int resId) {
        displayConfig.setLoadFailedImage(resId);
    }

    public void configDefaultBitmapConfig(Bitmap.Config config) {
        displayConfig.setBitmapConfig(config);
    }

    /**
     * An empty uri shows the load-failed image.
     */
    public void display(ImageView container, String uri) {
        if (TextUtils.isEmpty(uri)) {
            if (displayConfig.getLoadFailedImage() != 0) {
                container.setImageResource(displayConfig.getLoadFailedImage());
            }
            return;
        }
        // Caching here is Picasso's own, not the memory and disk cache that xUtils' BitmapUtils
        // keeps and lets callers configure.
        request(uri).into(container);
    }

    /**
     * Only onLoadCompleted or onLoadFailed is ever called here, whereas xUtils also reports load
     * start and progress to the callback.
     */
    public void display(final ImageView container, final String uri, final BitmapLoadCallBack<ImageView> callBack) {
        if (TextUtils.isEmpty(uri)) {
            callBack.onLoadFailed(container, uri, failedDrawable());
            return;
        }
        Target target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                callBack.onLoadCompleted(container, uri, bitmap, displayConfig, BitmapLoadFrom.valueOf(from.name()));
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
                callBack.onLoadFailed(container, uri, errorDrawable);
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
                if (placeHolderDrawable != null) {
                    container.setImageDrawable(placeHolderDrawable);
                }
            }
        };
        targets.put(container, target);
        request(uri).into(target);
    }

    private RequestCreator request(String uri) {
        RequestCreator creator = Picasso.with(context).load(uri);
        if (displayConfig.getLoadingImage() != 0) {
            creator.placeholder(displayConfig.getLoadingImage());
        }
        if (displayConfig.getLoadFailedImage() != 0) {
            creator.error(displayConfig.getLoadFailedImage());
        }
        if (displayConfig.getBitmapConfig() != null) {
            creator.config(displayConfig.getBitmapConfig());
        }
        return creator;
    }

    private Drawable failedDrawable() {
        int resId = displayConfig.getLoadFailedImage();
        return resId == 0 ? null : context.getResources().getDrawable(resId);
    }
}
