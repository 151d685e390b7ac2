/*
 * Fills a grid of topic products from ListRecommendInfo, one cell per item with image, title and
 * price. It reuses the flash-sale goods layout, hides that layout's original-price view once per
 * inflated cell, and caches the three remaining views in a ViewHolder tag so recycled cells only
 * rebind.
 */
package com.miremex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.miremex.R;
import com.miremex.common.bean.Special.ListRecommendInfo;
import com.miremex.common.util.nfts.ImageLoader;

import java.util.List;

/**
 * 专题商品宫格：每项为商品图片、标题和价格
 */
public class SpecialInfoListAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater layoutInflater;
    private List<ListRecommendInfo> mData;

    public SpecialInfoListAdapter(Context context, List<ListRecommendInfo> mData) {
        this.mContext = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.mData = mData;
    }

    @Override
    public int getCount() {
        // A null list gives zero cells; getItem and getView assume a non-null list.
        return mData != null ? mData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating against the parent without attaching keeps the layout's own size
            // parameters for the cell, while the grid attaches the cell itself.
            convertView = layoutInflater.inflate(R.layout.view_flash_sale_goods_home_show, parent, false);
            holder = new ViewHolder();
            holder.mainImage_iv = (ImageView) convertView.findViewById(R.id.main_image_iv);
            holder.infoTitle_tv = (TextView) convertView.findViewById(R.id.info_title_tv);
            holder.price_tv = (TextView) convertView.findViewById(R.id.price_tv);
            // 专题商品只有一个价格
            convertView.findViewById(R.id.original_price_tv).setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ListRecommendInfo listRecommendInfo = mData.get(position);
        // The image is requested through the shared ImageLoader on every bind, including recycled
        // cells, so a reused cell gets the new item's picture.
        ImageLoader.getImageLoader(mContext).loadImage(listRecommendInfo.getStrMainImage(), holder.mainImage_iv);
        holder.infoTitle_tv.setText(listRecommendInfo.getStrInfoTitle());
        holder.price_tv.setText(listRecommendInfo.getStrCommodityPrice());
        return convertView;
    }

    static class ViewHolder {
        ImageView mainImage_iv;
        TextView infoTitle_tv;
        TextView price_tv;
    }
}
