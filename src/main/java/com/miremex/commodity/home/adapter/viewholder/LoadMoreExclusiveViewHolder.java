/*
 * A plain holder for the trailing see-more row of the brand exclusive area; it binds no data.
 */
package com.miremex.commodity.home.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.miremex.R;

/**
 * 品牌专享区最后的“查看更多”行，点击由外部给 itemView 设置
 */
public class LoadMoreExclusiveViewHolder extends RecyclerView.ViewHolder {

    public LoadMoreExclusiveViewHolder(View itemView) {
        super(itemView);
    }

    public LoadMoreExclusiveViewHolder(Context mContext, ViewGroup parent) {
        // Inflates against parent without attaching, so the row gets the parent's layout params
        // and RecyclerView attaches it itself.
        this(LayoutInflater.from(mContext).inflate(R.layout.item_loadmore_exclusive, parent, false));
    }
}
