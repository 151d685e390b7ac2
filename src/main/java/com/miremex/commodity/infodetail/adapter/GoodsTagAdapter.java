/*
 * Adapts a list of goods tags to a RecyclerView, giving each item a GoodsTagViewholder that is
 * filled from its GoodsTagItemBean.
 */
package com.miremex.commodity.infodetail.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.miremex.commodity.infodetail.adapter.viewholder.GoodsTagViewholder;
import com.miremex.common.adapter.CommonBaseRecyclerAdapter;
import com.miremex.common.bean.goodsdetail.GoodsTagItemBean;

import java.util.List;

public class GoodsTagAdapter extends CommonBaseRecyclerAdapter<GoodsTagItemBean> {


    public GoodsTagAdapter(Context mContext, List<GoodsTagItemBean> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    public RecyclerView.ViewHolder onCreateCommonViewHolder(ViewGroup parent, int viewType) {
        // Every position uses the same holder type, so viewType is ignored.
        return new GoodsTagViewholder(mContext,parent);
    }

    @Override
    public void onBindCommonViewHolder(RecyclerView.ViewHolder holder, int position, GoodsTagItemBean goodsTagItemBean) {
        // The cast is valid because onCreateCommonViewHolder only creates GoodsTagViewholder
        // instances.
        GoodsTagViewholder goodsTagViewholder = (GoodsTagViewholder) holder;
        goodsTagViewholder.setData(goodsTagItemBean);
    }

    @Override
    public int getDataSize() {
        // Reads mDatas directly, so the list passed to the constructor must not be null.
        return mDatas.size();
    }



}
