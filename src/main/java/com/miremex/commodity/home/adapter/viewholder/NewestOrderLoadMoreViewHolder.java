/*
 * A data-free holder for the last see-more cell in a horizontal goods list.
 */
package com.miremex.commodity.home.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.miremex.R;

/**
 * 横向商品列表最后的“查看更多”格子，点击由外部给 itemView 设置
 */
public class NewestOrderLoadMoreViewHolder extends RecyclerView.ViewHolder {

    public NewestOrderLoadMoreViewHolder(View itemView) {
        super(itemView);
    }

    public NewestOrderLoadMoreViewHolder(Context mContext, ViewGroup parent) {
        // Inflated with attachToRoot false, so RecyclerView can attach it while the parent still
        // supplies layout params.
        this(LayoutInflater.from(mContext).inflate(R.layout.item_newestorder_loadmore, parent, false));
    }
}
