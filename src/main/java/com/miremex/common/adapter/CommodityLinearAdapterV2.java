/*
 * Shows product beans as list rows. The base adapter handles counting, the footer and the position
 * click listener, while this class creates a CommodityLinearViewHolder and fills it through the
 * holder's ProductInfoBean overload of setData.
 */
package com.miremex.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.miremex.common.adapter.viewholder.CommodityLinearViewHolder;
import com.miremex.common.bean.common.ProductInfoBean;

import java.util.List;

/**
 * @Description: 产品信息列表展示的adapter
 **/

public class CommodityLinearAdapterV2 extends CommonBaseRecyclerAdapter<ProductInfoBean> {


    public CommodityLinearAdapterV2(Context mContext, List<ProductInfoBean> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    public int getDataSize() {
        // With 0 here, the base adapter sizes the list from the held data list plus the footer.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateCommonViewHolder(ViewGroup parent, int viewType) {
        return new CommodityLinearViewHolder(mContext, parent);
    }

    @Override
    public void onBindCommonViewHolder(RecyclerView.ViewHolder holder, int position, ProductInfoBean productInfoBean) {
        CommodityLinearViewHolder commodityLinearViewHolder = (CommodityLinearViewHolder) holder;
        // Calls the ProductInfoBean overload, not the InfoListModel one named by the holder's type
        // parameter.
        commodityLinearViewHolder.setData(productInfoBean);
    }
}
