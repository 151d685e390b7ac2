/*
 * Adapts MoreInfoBean items to a RecyclerView, using one MoreInfoViewHolder per item that is
 * filled from its bean.
 */
package com.miremex.commodity.infodetail.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.miremex.commodity.infodetail.adapter.viewholder.MoreInfoViewHolder;
import com.miremex.common.adapter.CommonBaseRecyclerAdapter;
import com.miremex.common.bean.goodsdetail.MoreInfoBean;

import java.util.List;

public class MoreInfoAdapter extends CommonBaseRecyclerAdapter<MoreInfoBean> {



    public MoreInfoAdapter(Context mContext, List<MoreInfoBean> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    public RecyclerView.ViewHolder onCreateCommonViewHolder(ViewGroup parent, int viewType) {
        // Every position uses the same holder type, so viewType is ignored.
        return new MoreInfoViewHolder(mContext,parent);
    }

    @Override
    public void onBindCommonViewHolder(RecyclerView.ViewHolder holder, int position, MoreInfoBean moreInfoBean) {
        // The cast is valid because onCreateCommonViewHolder only creates MoreInfoViewHolder
        // instances.
        MoreInfoViewHolder moreInfoViewHolder = (MoreInfoViewHolder) holder;
        moreInfoViewHolder.setData(moreInfoBean);
    }

    @Override
    public int getDataSize() {
        // Reads mDatas directly, so the list given to the constructor must not be null.
        return mDatas.size();
    }



}
