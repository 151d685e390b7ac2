/*
 * Adapts share-order items to a RecyclerView, giving each item a ShareOrderViewHolder that is
 * filled from its ShareOrderItemBean.
 */
package com.miremex.commodity.infodetail.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.miremex.commodity.infodetail.adapter.viewholder.ShareOrderViewHolder;
import com.miremex.common.adapter.CommonBaseRecyclerAdapter;
import com.miremex.common.bean.goodsdetail.ShareOrderItemBean;

import java.util.List;

public class ShareOrderAdapter extends CommonBaseRecyclerAdapter<ShareOrderItemBean> {


    public ShareOrderAdapter(Context mContext, List<ShareOrderItemBean> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    public RecyclerView.ViewHolder onCreateCommonViewHolder(ViewGroup parent, int viewType) {
        // Every position uses the same holder type, so viewType is ignored.
        return new ShareOrderViewHolder(mContext,parent);
    }

    @Override
    public void onBindCommonViewHolder(RecyclerView.ViewHolder holder, int position, ShareOrderItemBean shareOrderItemBean) {
        // The cast is valid because onCreateCommonViewHolder only creates ShareOrderViewHolder
        // instances.
        ShareOrderViewHolder shareOrderViewHolder = (ShareOrderViewHolder) holder;
        shareOrderViewHolder.setData(shareOrderItemBean);
    }

    @Override
    public int getDataSize() {
        // The count comes straight from mDatas, which therefore must not be null.
        return mDatas.size();
    }



}
