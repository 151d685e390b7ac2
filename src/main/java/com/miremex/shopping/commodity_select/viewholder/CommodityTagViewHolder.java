/*
 * Caches the title TextView and the TagFlowLayout of one attribute row, so binding code can fill
 * them without looking them up again.
 */
package com.miremex.shopping.commodity_select.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.miremex.R;
import com.miremex.widget.flowlayout.TagFlowLayout;

/**
 * 规格选择里的一个属性行（item_commodity_tag）：属性名和它的取值标签
 */
public class CommodityTagViewHolder extends RecyclerView.ViewHolder {

    public TextView title_tv;
    public TagFlowLayout tagFlowLayout;

    /**
     * Both lookups expect the ids of the attribute row layout; a missing id leaves that field
     * null.
     */
    public CommodityTagViewHolder(View itemView) {
        super(itemView);
        title_tv = (TextView) itemView.findViewById(R.id.title_tv_item_commodity_tag);
        tagFlowLayout = (TagFlowLayout) itemView.findViewById(R.id.tag_layout_item_commodity_tag);
    }
}
