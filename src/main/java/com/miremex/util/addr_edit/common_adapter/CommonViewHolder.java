/*
 * Inflates a row layout once and stores its holder in the row's tag, so a recycled row hands back
 * the same holder with its cached child views. Setters find a child by id, cache it on first use,
 * and return the holder so calls can be chained.
 */
package com.miremex.util.addr_edit.common_adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.miremex.common.util.nfts.ImageLoader;

/**
 * BaseCommonAdapter的行ViewHolder，按id缓存子view，保存在convertView的tag里
 */
public class CommonViewHolder {

    private SparseArray<View> views;
    private View convertView;

    private CommonViewHolder(Context context, ViewGroup parent, int layoutId) {
        views = new SparseArray<View>();
        // With attachToRoot false, the ListView adds the row itself while the row still gets the
        // parent's layout params.
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        convertView.setTag(this);
    }

    /**
     * convertView为空时新建一行，否则取回它上面的ViewHolder
     */
    public static CommonViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            return new CommonViewHolder(context, parent, layoutId);
        }
        // Assumes the recycled view was made by this class, since any other tag fails the cast.
        return (CommonViewHolder) convertView.getTag();
    }

    public View getConvertView() {
        return convertView;
    }

    /**
     * The cast is unchecked, so asking for the wrong view type for an id fails where the result is
     * used, not here. A found view is cached, so later calls skip findViewById.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getChildView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public CommonViewHolder setText(int viewId, CharSequence text) {
        TextView textView = getChildView(viewId);
        textView.setText(text);
        return this;
    }

    public CommonViewHolder setImageRes(int viewId, int resId) {
        ImageView imageView = getChildView(viewId);
        imageView.setImageResource(resId);
        return this;
    }

    public CommonViewHolder setNetImage(int viewId, String url) {
        ImageView imageView = getChildView(viewId);
        // The image is loaded through the shared loader for the row's own context, so the call
        // works without the adapter's context.
        ImageLoader.getImageLoader(convertView.getContext()).loadImage(url, imageView);
        return this;
    }
}
