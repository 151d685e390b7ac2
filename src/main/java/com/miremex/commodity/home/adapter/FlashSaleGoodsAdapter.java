/*
 * Lists flash-sale products with one extra load-more cell after the last product, and reports taps
 * on either kind through OnFlashSaleGoodsClickListener. getDataSize adds the extra cell and
 * getItemViewType marks it by position. onBindViewHolder binds both kinds itself, so the base
 * class's per-item bind hook is left empty.
 */
package com.miremex.commodity.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.miremex.commodity.home.adapter.viewholder.FlashSaleGoodsViewHolder;
import com.miremex.commodity.home.adapter.viewholder.NewestOrderLoadMoreViewHolder;
import com.miremex.common.adapter.CommonBaseRecyclerAdapter;
import com.miremex.common.bean.common.ProductInfoBean;

import java.util.List;

public class FlashSaleGoodsAdapter extends CommonBaseRecyclerAdapter<ProductInfoBean> {

    public FlashSaleGoodsAdapter(Context mContext, List<ProductInfoBean> mDatas) {
        super(mContext, mDatas);
    }

    /**
     * View type of the trailing cell: onCreateCommonViewHolder gives it a
     * NewestOrderLoadMoreViewHolder and gives every other type a FlashSaleGoodsViewHolder.
     */
    private int LOADMORE=2;
    public OnFlashSaleGoodsClickListener onFlashSaleGoodsClickListener;

    public void setOnFlashSaleGoodsClickListener(FlashSaleGoodsAdapter.OnFlashSaleGoodsClickListener onFlashSaleGoodsClickListener) {
        this.onFlashSaleGoodsClickListener = onFlashSaleGoodsClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateCommonViewHolder(ViewGroup parent, int viewType) {
        return viewType == LOADMORE? new NewestOrderLoadMoreViewHolder(mContext, parent):new FlashSaleGoodsViewHolder(mContext, parent);
    }

    @Override
    public void onBindCommonViewHolder(RecyclerView.ViewHolder holder, int position, ProductInfoBean productInfoBean) {

    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Replaces the base bind without calling it, so both kinds of cell are wired here.
        if (getItemViewType(position)==LOADMORE){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onFlashSaleGoodsClickListener!=null)
                        onFlashSaleGoodsClickListener.onLoadMoreClick();
                }
            });
        }else {
            FlashSaleGoodsViewHolder viewHolder = (FlashSaleGoodsViewHolder) holder;
            viewHolder.setData(mDatas.get(position));
            // The tap looks up the product when it happens, using the position captured at bind
            // time. Nothing happens when no listener is set.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onFlashSaleGoodsClickListener!=null)
                        onFlashSaleGoodsClickListener.onGoodsClick(mDatas.get(position));
                }
            });
        }
    }

    @Override
    public int getDataSize() {
        // One more than the product count, for the load-more cell: 3 products give 4 cells. A null
        // list gives 0.
        return mDatas == null ? 0 : mDatas.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        // The cell just past the last product is the load-more cell: with 3 products, position 3
        // returns LOADMORE and positions 0 to 2 use the base type.
        return position==mDatas.size()?LOADMORE:super.getItemViewType(position);
    }

    public interface OnFlashSaleGoodsClickListener
    {
        void onGoodsClick(ProductInfoBean productInfoBean);
        void onLoadMoreClick();
    }
}
