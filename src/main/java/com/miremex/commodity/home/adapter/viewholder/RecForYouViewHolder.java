/*
 * A holder that only inflates the recommendation title row; it binds no data.
 */
package com.miremex.commodity.home.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.miremex.R;

/**
 * 首页商品宫格上方的“为你推荐”标题行
 */
public class RecForYouViewHolder extends RecyclerView.ViewHolder {

    public RecForYouViewHolder(View itemView) {
        super(itemView);
    }

    public RecForYouViewHolder(Context mContext, ViewGroup parent) {
        // Inflated without attaching to parent, leaving attachment to RecyclerView.
        this(LayoutInflater.from(mContext).inflate(R.layout.item_rec_for_you, parent, false));
    }
}
