/*
 * Wraps Picasso with three ways to load a URL into an ImageView, through one shared instance that
 * holds the application context. Each way first turns an empty URL into null through checkUrl.
 */
package com.miremex.common.util.nfts;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

/**
 * 网络图片加载(Picasso)
 */
public class ImageLoader {

    private static ImageLoader imageLoader;

    private Context mContext;

    public static ImageLoader getImageLoader(Context context) {
        if (imageLoader == null) {
            // Storing the application context means the long-lived instance does not reference the
            // Activity that first called it.
            imageLoader = new ImageLoader(context.getApplicationContext());
        }
        return imageLoader;
    }

    private ImageLoader(Context context) {
        this.mContext = context;
    }

    /**
     * 返回自身，可以接着加载下一张
     */
    public ImageLoader loadImage(String url, ImageView imageView) {
        // Returning this lets calls be chained, one image after another.
        Picasso.with(mContext).load(checkUrl(url)).into(imageView);
        return this;
    }

    /**
     * 加载中和加载失败时显示placeholderResId
     */
    public void loadImageWithPlaceholderImage(String url, int placeholderResId, ImageView imageView) {
        // The same resource is shown while loading and if the load fails.
        Picasso.with(mContext).load(checkUrl(url))
                .placeholder(placeholderResId)
                .error(placeholderResId)
                .into(imageView);
    }

    /**
     * 不使用内存缓存
     */
    public void loadImageNoCache(String url, ImageView imageView) {
        // NO_CACHE skips looking in Picasso's memory cache, and NO_STORE keeps the result out of
        // it.
        Picasso.with(mContext).load(checkUrl(url))
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .into(imageView);
    }

    // Picasso不接受空字符串，空地址按null处理(不加载)
    private String checkUrl(String url) {
        return TextUtils.isEmpty(url) ? null : url;
    }
}
