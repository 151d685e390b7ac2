/*
 * A data-free holder for the final see-more-topics row in the topic list.
 */
package com.miremex.commodity.home.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.miremex.R;

/**
 * 专题列表最后的“查看更多专题”行，点击由外部给 itemView 设置
 */
public class SpecialMoreViewHolder extends RecyclerView.ViewHolder {

    public SpecialMoreViewHolder(View itemView) {
        super(itemView);
    }

    public SpecialMoreViewHolder(Context mContext, ViewGroup parent) {
        // Inflated with attachToRoot false, so the parent only supplies layout params and
        // RecyclerView does the attaching.
        this(LayoutInflater.from(mContext).inflate(R.layout.item_special_more, parent, false));
    }
}
