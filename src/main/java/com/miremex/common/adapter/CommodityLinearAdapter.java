/*
 * Shows InfoListModel items as list rows: it creates a CommodityLinearViewHolder for each row and
 * fills it in on bind, with no click handling of its own.
 */
package com.miremex.common.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.miremex.common.adapter.viewholder.CommodityLinearViewHolder;
import com.miremex.library.model.InfoListModel;

import java.util.List;

/**
 * 商品信息(InfoListModel)列表展示的adapter，点击由基类的OnItemClickListener处理
 */
public class CommodityLinearAdapter extends CommonBaseRecyclerAdapter<InfoListModel> {

    public CommodityLinearAdapter(Activity mContext, List<InfoListModel> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    public int getDataSize() {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateCommonViewHolder(ViewGroup parent, int viewType) {
        return new CommodityLinearViewHolder(mContext, parent);
    }

    @Override
    public void onBindCommonViewHolder(RecyclerView.ViewHolder holder, int position, InfoListModel infoListModel) {
        ((CommodityLinearViewHolder) holder).setData(infoListModel);
    }
}
