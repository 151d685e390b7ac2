/*
 * Binds one ProductInfoBean into a product row. It shows the price with fallback, an optional
 * struck-through original price, a title that may be styled as a price drop, the update time,
 * counts, the mall name, the main image and a sale-status badge. Every field is written on each
 * bind, either with a value or by clearing or hiding it, because the holder is reused for
 * different products.
 */
package com.miremex.commodity.home.adapter.viewholder;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.miremex.R;
import com.miremex.common.adapter.viewholder.CommonBaseViewHolder;
import com.miremex.common.bean.common.ProductInfoBean;
import com.miremex.common.util.nfts.ImageLoader;
import com.miremex.library.StringUtil;
import com.miremex.library.TimeFormatUtil;

/**
 * 首页单个商品（view code 206），和列表里的商品行同一个样式
 */
public class LinearCommodityViewHolder extends CommonBaseViewHolder<ProductInfoBean> {

    private TextView infoTitle_tv;
    private TextView price_tv;
    private TextView infoTime_tv;
    private TextView commentcount_tv;
    private TextView soure_tv;
    private ImageView reviewCount_iv;
    private TextView reviewCount_tv;
    private ImageView mainImage_iv;
    private TextView tag_tv;
    private ImageView saleStatu_iv;
    private TextView original_price_tv;

    public LinearCommodityViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_commoditylinear);
        infoTitle_tv = (TextView) itemView.findViewById(R.id.title_commoditylinear);
        price_tv = (TextView) itemView.findViewById(R.id.price_commoditylinear);
        infoTime_tv = (TextView) itemView.findViewById(R.id.time_commoditylinear);
        commentcount_tv = (TextView) itemView.findViewById(R.id.commentcount_commoditylinear);
        soure_tv = (TextView) itemView.findViewById(R.id.source_commoditylinear);
        reviewCount_iv = (ImageView) itemView.findViewById(R.id.reviewcount_iv_commoditylinear);
        reviewCount_tv = (TextView) itemView.findViewById(R.id.reviewcount_commoditylinear);
        mainImage_iv = (ImageView) itemView.findViewById(R.id.img_commoditylinear);
        tag_tv = (TextView) itemView.findViewById(R.id.tag_tv_commoditylinear);
        saleStatu_iv = (ImageView) itemView.findViewById(R.id.salestatus_iv_commoditylinear);
        original_price_tv = (TextView) itemView.findViewById(R.id.original_price_item_commoditylinear);
    }

    @Override
    public void onItemClickListener(View itemView) {

    }

    @Override
    public void setData(ProductInfoBean productInfoBean) {
        // 价格：最低价，没有就最高价，都没有显示价格描述
        if (productInfoBean.getMinPriceRMB() != 0) {
            price_tv.setText(StringUtil.formatPrice(productInfoBean.getMinPriceRMB(), 2));
        } else if (productInfoBean.getMaxPriceRMB() != 0) {
            price_tv.setText(StringUtil.formatPrice(productInfoBean.getMaxPriceRMB(), 2));
        } else {
            price_tv.setText(productInfoBean.getPriceDesc());
        }

        // 划掉价格：原价比最低价和最高价都高时才显示
        if (productInfoBean.getMinPriceRMB() > 0
                && productInfoBean.getOrginalPriceRMB() > productInfoBean.getMinPriceRMB()
                && productInfoBean.getOrginalPriceRMB() > productInfoBean.getMaxPriceRMB()) {
            // Example: min 50, max 80, original 100 shows 100 struck through. Original 70 is below
            // max, so the text is cleared instead.
            original_price_tv.setText(StringUtil.formatPrice(productInfoBean.getOrginalPriceRMB(), 2));
            // The flag is OR'ed into the current paint flags, keeping any already present.
            original_price_tv.getPaint().setFlags(original_price_tv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            original_price_tv.setText("");
        }

        // When isDecline equals 1, the percent, title, color and font type go to
        // StringUtil.formatPriceDeclineTitle. Any other value renders the title as HTML.
        if (productInfoBean.getIsDecline() == 1) {
            infoTitle_tv.setText(StringUtil.formatPriceDeclineTitle(productInfoBean.getDeclinePercent(),
                    productInfoBean.getInfoTitle(), productInfoBean.getShowColor(), productInfoBean.getFontType()));
        } else {
            infoTitle_tv.setText(Html.fromHtml(productInfoBean.getInfoTitle()));
        }

        infoTime_tv.setText(TimeFormatUtil.FormatTime(productInfoBean.getUpdateTime()));
        // The getIsGood value is shown in the comment-count view. Concatenating with an empty
        // string turns it into text for setText.
        commentcount_tv.setText(productInfoBean.getIsGood() + "");
        ImageLoader.getImageLoader(mContext).loadImage(productInfoBean.getMainImage(), mainImage_iv);

        if (TextUtils.isEmpty(productInfoBean.getMallName())) {
            // With no mall name the source label is hidden entirely, unlike the grid cell, which
            // can keep an empty area.
            soure_tv.setVisibility(View.GONE);
        } else {
            soure_tv.setVisibility(View.VISIBLE);
            soure_tv.setText(Html.fromHtml(productInfoBean.getMallName()));
        }

        // A review count of 0 hides the icon and blanks the number; any other value shows both.
        if (productInfoBean.getInfoReview() != 0) {
            reviewCount_iv.setVisibility(View.VISIBLE);
            reviewCount_tv.setText(productInfoBean.getInfoReview() + "");
        } else {
            reviewCount_iv.setVisibility(View.GONE);
            reviewCount_tv.setText("");
        }
        // The tag label is not used in this row, so it is hidden on every bind.
        tag_tv.setVisibility(View.GONE);

        // 售卖状态 1 涨价 2 售完 3 过期，其他不显示
        saleStatu_iv.setVisibility(View.VISIBLE);
        // The status string is parsed as an integer, with null or empty treated as 0. For example,
        // "2" picks the sold-out icon, while "0" or "7" reach default and hide the badge.
        // Visibility is reset to VISIBLE just before this, so a badge hidden on an earlier bind
        // reappears.
        switch (StringUtil.isEmpty(productInfoBean.getSaleStatus()) ? 0 : Integer.valueOf(productInfoBean.getSaleStatus())) {
            case 1:
                saleStatu_iv.setImageResource(R.drawable.icon_zhangjia);
                break;
            case 2:
                saleStatu_iv.setImageResource(R.drawable.icon_shouwan);
                break;
            case 3:
                saleStatu_iv.setImageResource(R.drawable.icon_guoqi);
                break;
            default:
                saleStatu_iv.setVisibility(View.GONE);
                break;
        }
    }
}
