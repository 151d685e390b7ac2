/*
 * Fills one product cell of a two-column grid from either a ProductInfoBean (setData) or an
 * InfoListModel (setDatas). Both paths pick the displayed price the same way and then share
 * setOriginalPrice and setMallName. The canHideMallNameLayout flag is read only inside
 * setMallName, so it must be set before binding and stays in force for later binds of the same
 * holder.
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
import com.miremex.library.model.InfoListModel;

/**
 * 两列宫格里的一个商品：图片、标题、价格、原价、商城名
 */
public class CommodityGridViewHolder extends CommonBaseViewHolder<ProductInfoBean> {

    private ImageView mainImage_iv;
    private TextView infoTitle_tv;
    private TextView price_tv;
    private TextView original_price_tv;
    private View mallName_layout;
    private TextView mallName_tv;

    /**
     * 为 true 时商城名为空就隐藏整个商城名区域，否则只清空文字
     */
    private boolean canHideMallNameLayout = false;

    public CommodityGridViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_commodity_grid);
        mainImage_iv = (ImageView) itemView.findViewById(R.id.img_commoditygrid);
        infoTitle_tv = (TextView) itemView.findViewById(R.id.title_commoditygrid);
        price_tv = (TextView) itemView.findViewById(R.id.price_commoditygrid);
        original_price_tv = (TextView) itemView.findViewById(R.id.original_price_commoditygrid);
        mallName_layout = itemView.findViewById(R.id.mallname_layout_commoditygrid);
        mallName_tv = (TextView) itemView.findViewById(R.id.mallname_commoditygrid);
    }

    public void setCanHideMallNameLayout(boolean canHideMallNameLayout) {
        this.canHideMallNameLayout = canHideMallNameLayout;
    }

    @Override
    public void onItemClickListener(View itemView) {

    }

    @Override
    public void setData(ProductInfoBean productInfoBean) {
        ImageLoader.getImageLoader(mContext).loadImage(productInfoBean.getMainImage(), mainImage_iv);
        infoTitle_tv.setText(Html.fromHtml(productInfoBean.getInfoTitle()));
        // Price fallback: the minimum price if non-zero, else the maximum price, else the bean's
        // text description. For example, min 0 and max 59 shows the formatted 59.
        if (productInfoBean.getMinPriceRMB() != 0) {
            price_tv.setText(StringUtil.formatPrice(productInfoBean.getMinPriceRMB(), 2));
        } else if (productInfoBean.getMaxPriceRMB() != 0) {
            price_tv.setText(StringUtil.formatPrice(productInfoBean.getMaxPriceRMB(), 2));
        } else {
            price_tv.setText(productInfoBean.getPriceDesc());
        }
        setOriginalPrice(productInfoBean.getMinPriceRMB(), productInfoBean.getMaxPriceRMB(), productInfoBean.getOrginalPriceRMB());
        setMallName(productInfoBean.getMallName());
    }

    /**
     * Same binding as setData but for an InfoListModel source. Only the text fallback differs: it
     * uses the commodity price string when both numeric prices are zero.
     */
    public void setDatas(InfoListModel infoListModel) {
        ImageLoader.getImageLoader(mContext).loadImage(infoListModel.getMainImage(), mainImage_iv);
        infoTitle_tv.setText(Html.fromHtml(infoListModel.getInfoTitle()));
        if (infoListModel.getMinPriceRMB() != 0) {
            price_tv.setText(StringUtil.formatPrice(infoListModel.getMinPriceRMB(), 2));
        } else if (infoListModel.getMaxPriceRMB() != 0) {
            price_tv.setText(StringUtil.formatPrice(infoListModel.getMaxPriceRMB(), 2));
        } else {
            price_tv.setText(infoListModel.getCommodityPrice());
        }
        setOriginalPrice(infoListModel.getMinPriceRMB(), infoListModel.getMaxPriceRMB(), infoListModel.getOrginalPriceRMB());
        setMallName(infoListModel.getMallName());
    }

    /**
     * 原价比最低价和最高价都高时显示划线原价
     */
    private void setOriginalPrice(double minPrice, double maxPrice, double originalPrice) {
        // Worked case: min 99, max 129, original 199 shows 199 struck through. Original 120 fails
        // the max test and clears the text, and min 0 never shows an original price.
        if (minPrice > 0 && originalPrice > minPrice && originalPrice > maxPrice) {
            original_price_tv.setText(StringUtil.formatPrice(originalPrice, 2));
            // The strike-through bit is OR'ed into the existing paint flags, so other flags
            // already on the paint stay intact.
            original_price_tv.getPaint().setFlags(original_price_tv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            // Cleared rather than hidden, so a recycled cell never keeps the previous product's
            // original price.
            original_price_tv.setText("");
        }
    }

    private void setMallName(String mallName) {
        if (TextUtils.isEmpty(mallName)) {
            mallName_tv.setText("");
            // An empty or null name gives GONE only when canHideMallNameLayout is true. Otherwise
            // the area stays VISIBLE with blank text.
            mallName_layout.setVisibility(canHideMallNameLayout ? View.GONE : View.VISIBLE);
        } else {
            mallName_tv.setText(Html.fromHtml(mallName));
            // Set explicitly because a recycled holder may have hidden the area on an earlier
            // bind.
            mallName_layout.setVisibility(View.VISIBLE);
        }
    }
}
