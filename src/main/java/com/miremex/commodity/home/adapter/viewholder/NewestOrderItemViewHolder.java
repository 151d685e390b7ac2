/*
 * Binds one NewestOrderBean into a goods cell that reuses the flash-sale goods layout, showing the
 * image, title and price strings straight from the bean.
 */
package com.miremex.commodity.home.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.miremex.R;
import com.miremex.common.bean.homeshow.NewestOrderBean;
import com.miremex.common.util.nfts.ImageLoader;

/**
 * 最新订单横向列表里的一个商品格子：图片、标题、价格
 */
public class NewestOrderItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * Set only by the Context constructor, after the delegated constructor has found the views;
     * setData passes it to ImageLoader.
     */
    private Context mContext;
    private ImageView mainImage_iv;
    private TextView infoTitle_tv;
    private TextView price_tv;

    public NewestOrderItemViewHolder(View itemView) {
        super(itemView);
        mainImage_iv = (ImageView) itemView.findViewById(R.id.main_image_iv);
        infoTitle_tv = (TextView) itemView.findViewById(R.id.info_title_tv);
        price_tv = (TextView) itemView.findViewById(R.id.price_tv);
        // 最新订单只有一个价格，不显示原价
        itemView.findViewById(R.id.original_price_tv).setVisibility(View.GONE);
    }

    public NewestOrderItemViewHolder(Context mContext, ViewGroup parent) {
        this(LayoutInflater.from(mContext).inflate(R.layout.view_flash_sale_goods_home_show, parent, false));
        // Assigned after this(...) because Java requires the delegating call to come first.
        this.mContext = mContext;
    }

    /**
     * 末尾的“查看更多”项只有图片，没有标题和价格
     */
    public void setData(NewestOrderBean newestOrderBean) {
        ImageLoader.getImageLoader(mContext).loadImage(newestOrderBean.getStrMainImage(), mainImage_iv);
        // Title and price are set as given, with no HTML parsing or number formatting, unlike the
        // product holders.
        infoTitle_tv.setText(newestOrderBean.getStrInfoTitle());
        price_tv.setText(newestOrderBean.getStrCommodityPrice());
    }
}
