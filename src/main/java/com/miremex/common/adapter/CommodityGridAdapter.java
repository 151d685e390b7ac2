/*
 * Shows InfoListModel items as grid cells. Each bind passes the model to a CommodityGridViewHolder
 * and attaches a click that reports that model to an optional listener set on the adapter.
 */
package com.miremex.common.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.miremex.commodity.home.adapter.viewholder.CommodityGridViewHolder;
import com.miremex.common.inter.OnCommodityClickListener;
import com.miremex.library.model.InfoListModel;

import java.util.List;

/**
 * 商品信息(InfoListModel)格子展示的adapter
 */
public class CommodityGridAdapter extends CommonBaseRecyclerAdapter<InfoListModel> {

    /**
     * Read at click time, so it can be set or replaced after items are bound; while it is null,
     * clicks are ignored.
     */
    private OnCommodityClickListener<InfoListModel> onCommodityClickListener;

    public CommodityGridAdapter(Activity mContext, List<InfoListModel> mDatas) {
        super(mContext, mDatas);
    }

    public void setOnCommodityClickListener(OnCommodityClickListener<InfoListModel> onCommodityClickListener) {
        this.onCommodityClickListener = onCommodityClickListener;
    }

    @Override
    public int getDataSize() {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateCommonViewHolder(ViewGroup parent, int viewType) {
        return new CommodityGridViewHolder(mContext, parent);
    }

    @Override
    public void onBindCommonViewHolder(RecyclerView.ViewHolder holder, int position, final InfoListModel infoListModel) {
        CommodityGridViewHolder commodityGridViewHolder = (CommodityGridViewHolder) holder;
        commodityGridViewHolder.setDatas(infoListModel);
        // The click listener is replaced on every bind, so a recycled cell reports the item it
        // currently shows, not the one it first displayed.
        commodityGridViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCommodityClickListener != null) {
                    onCommodityClickListener.onClick(infoListModel);
                }
            }
        });
    }
}
