/*
 * Adapts comment items to a RecyclerView with OrderCommentViewHolder, the same data type as
 * InfoCommentAdapter shown through a different holder.
 */
package com.miremex.commodity.infodetail.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.miremex.commodity.infodetail.adapter.viewholder.OrderCommentViewHolder;
import com.miremex.common.adapter.CommonBaseRecyclerAdapter;
import com.miremex.common.bean.goodsdetail.CommentItemBean;

import java.util.List;

public class OrderCommentAdapter extends CommonBaseRecyclerAdapter<CommentItemBean> {


    public OrderCommentAdapter(Context mContext, List<CommentItemBean> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    public RecyclerView.ViewHolder onCreateCommonViewHolder(ViewGroup parent, int viewType) {
        // There is a single holder type, so viewType is not consulted.
        return new OrderCommentViewHolder(mContext,parent);
    }

    @Override
    public void onBindCommonViewHolder(RecyclerView.ViewHolder holder, int position, CommentItemBean commentItemBean) {
        // The cast is valid because onCreateCommonViewHolder only creates OrderCommentViewHolder
        // instances.
        OrderCommentViewHolder orderCommentViewHolder = (OrderCommentViewHolder) holder;
        orderCommentViewHolder.setData(commentItemBean);
    }

    @Override
    public int getDataSize() {
        // The count comes straight from mDatas, which therefore must not be null.
        return mDatas.size();
    }



}
