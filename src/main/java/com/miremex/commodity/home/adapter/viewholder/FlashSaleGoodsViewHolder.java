/*
 * Binds one flash-sale product card. It loads the main image, shows the title and the lowest RMB
 * price, and shows a struck-through original price only when that price exceeds the highest sale
 * price.
 */
package com.miremex.commodity.home.adapter.viewholder;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.miremex.R;
import com.miremex.common.adapter.viewholder.CommonBaseViewHolder;
import com.miremex.common.bean.common.ProductInfoBean;
import com.miremex.common.util.nfts.ImageLoader;
import com.miremex.library.StringUtil;

public class FlashSaleGoodsViewHolder extends CommonBaseViewHolder<ProductInfoBean> {
    @BindView(R.id.main_image_iv)
    ImageView mainImageIv;
    @BindView(R.id.info_title_tv)
    TextView infoTitleTv;
    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.original_price_tv)
    TextView originalPriceTv;

    public FlashSaleGoodsViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.view_flash_sale_goods_home_show);
    }

    @Override
    public void onItemClickListener(View view) {

    }

    @Override
    public void setData(ProductInfoBean bean) {
        ImageLoader.getImageLoader(mContext).loadImage(bean.getMainImage(), mainImageIv);
        infoTitleTv.setText(bean.getInfoTitle());
        priceTv.setText(StringUtil.formatPrice(bean.getMinPriceRMB(), 0));

        // The test uses the maximum price, not the minimum shown above, so no original price
        // appears when the price range reaches it. For example, original 100 with a range of 80 to
        // 100 hides the view.
        if (bean.getOrginalPriceRMB() > bean.getMaxPriceRMB()) {//原价大于售价
            originalPriceTv.setVisibility(View.VISIBLE);
            originalPriceTv.setText(StringUtil.formatPrice(bean.getOrginalPriceRMB(), 0));

            Paint paint = originalPriceTv.getPaint();
            // OR-ing the flag keeps the paint's other flags. The GONE branch does not clear it, so
            // the flag stays on the paint while the view is hidden.
            paint.setFlags(paint.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//中划线
        } else {
            originalPriceTv.setVisibility(View.GONE);
        }
    }
}
