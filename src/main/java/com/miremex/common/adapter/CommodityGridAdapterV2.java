/*
 * Shows product beans as grid cells. The base adapter counts the items and sends each data
 * position here. Here a CommodityGridViewHolder is created, given the mall-name flag, filled from
 * the bean, and its cell click is routed to the commodity listener. refresh swaps in a new list
 * and loadMore appends to the current one; each then redraws the whole list.
 */
package com.miremex.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.miremex.commodity.home.adapter.viewholder.CommodityGridViewHolder;
import com.miremex.common.bean.common.ProductInfoBean;
import com.miremex.common.inter.OnCommodityClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 产品信息格子展示的adapter
 **/

public class CommodityGridAdapterV2 extends CommonBaseRecyclerAdapter<ProductInfoBean> {

    private OnCommodityClickListener<ProductInfoBean> onCommodityClickListener;
    /**
     * Passed to the holder on every bind. Only the three-argument constructor sets it, so the
     * other two constructors leave it false.
     */
    private boolean canHideMallNameLayout = false;

    public CommodityGridAdapterV2(Context mContext) {
        super(mContext, new ArrayList<ProductInfoBean>());
    }

    public CommodityGridAdapterV2(Context mContext, List<ProductInfoBean> mDatas) {
        super(mContext, mDatas);
    }

    public CommodityGridAdapterV2(Context mContext, List<ProductInfoBean> mDatas, boolean canHideMallNameLayout) {
        super(mContext, mDatas);
        this.canHideMallNameLayout = canHideMallNameLayout;
    }

    public void setOnCommodityClickListener(OnCommodityClickListener onCommodityClickListener) {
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
    public void onBindCommonViewHolder(RecyclerView.ViewHolder holder, int position, final ProductInfoBean infoListModel) {
        CommodityGridViewHolder commodityGridViewHolder = (CommodityGridViewHolder) holder;
        // Set on each bind, so a reused holder always carries this adapter's value before it is
        // filled.
        commodityGridViewHolder.setCanHideMallNameLayout(canHideMallNameLayout);
        commodityGridViewHolder.setData(infoListModel);

        // The base onBindViewHolder sets a click listener on itemView before it calls this method.
        // This call replaces that listener, so cell clicks reach the commodity listener with the
        // bound bean, and the base position listener never fires for this adapter.
        commodityGridViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCommodityClickListener != null) {
                    onCommodityClickListener.onClick(infoListModel);
                }
            }
        });
    }

    /**
     * 刷新
     *
     * @param infoListModelList
     */
    @Override
    public void refresh(List<ProductInfoBean> infoListModelList) {
        // The adapter keeps the given list itself, so a later loadMore appends into the caller's
        // list.
        this.mDatas = infoListModelList;
        notifyDataSetChanged();
    }

    public void loadMore(List<ProductInfoBean> infoListModelList) {
        // Appends in place to whatever list refresh or the constructor last supplied.
        this.mDatas.addAll(infoListModelList);
        notifyDataSetChanged();
    }

}
