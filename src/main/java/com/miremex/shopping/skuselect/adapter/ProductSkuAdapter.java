/*
 * Feeds a RecyclerView with one row per attribute group of a SKU selection: the group's display
 * name as a title and its values as tags in a flow layout. onCreateViewHolder inflates the tag row
 * layout, and onBindViewHolder fills it from the list element at that position. The list is held
 * by reference, so the row count follows whatever the caller's list contains.
 */
package com.miremex.shopping.skuselect.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.miremex.R;
import com.miremex.common.bean.buying.commodity.AttributeSelectBean;
import com.miremex.shopping.commodity_select.adapter.ItemTagAdapter;
import com.miremex.shopping.commodity_select.viewholder.CommodityTagViewHolder;

import java.util.List;

/*
* sku选择弹窗 - 属性列表
*/
public class ProductSkuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used only for inflating rows and building the per-row tag adapters.
     */
    private Context mcontext;
    /**
     * Caller-owned list; it is stored as given, so changes to it are seen on the next notify or
     * layout pass.
     */
    private List<AttributeSelectBean> attributeSelectBeanList;

    public ProductSkuAdapter(Context context, List<AttributeSelectBean> attributeSelectBeanList) {
        this.mcontext = context;
        this.attributeSelectBeanList = attributeSelectBeanList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView, not the inflater, adds the row to the parent.
        View packageView= LayoutInflater.from(this.mcontext).inflate(R.layout.item_commodity_tag, parent, false);
        CommodityTagViewHolder viewHolder =new CommodityTagViewHolder(packageView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AttributeSelectBean attributeSelectBean = attributeSelectBeanList.get(position);

        // The cast holds because onCreateViewHolder only creates CommodityTagViewHolder instances,
        // for every view type.
        CommodityTagViewHolder viewHolder = (CommodityTagViewHolder)holder;

        viewHolder.title_tv.setText(attributeSelectBean.getTagDisplay());
        // A fresh tag adapter is built on every bind, so a recycled row always shows the tags of
        // its new position and none of the old ones.
        ItemTagAdapter itemTagAdapter = new ItemTagAdapter(this.mcontext,attributeSelectBean.getTagValueDataBeanList());
        viewHolder.tagFlowLayout.setAdapter(itemTagAdapter);

    }


    @Override
    public int getItemCount() {
        return attributeSelectBeanList.size();
    }
}
