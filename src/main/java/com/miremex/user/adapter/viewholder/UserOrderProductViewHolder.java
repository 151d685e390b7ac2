/*
 * Shows one product line of an order: image, title, SKU name, quantity, and price to two decimals.
 * UserOrderProductAdapter calls setData for each bound product. Taps are reported through the
 * product adapter's own item listener, so onItemClickListener here does nothing.
 */
package com.miremex.user.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.miremex.R;
import com.miremex.common.adapter.viewholder.CommonBaseViewHolder;
import com.miremex.common.bean.usercenter.order.OrderProductBean;
import com.miremex.common.util.nfts.ImageLoader;
import com.miremex.library.StringUtil;

public class UserOrderProductViewHolder extends CommonBaseViewHolder<OrderProductBean> {

    @BindView(R.id.main_image_iv)
    ImageView mainImageIv;
    @BindView(R.id.info_title_tv)
    TextView infoTitleTv;
    @BindView(R.id.sku_name_tv)
    TextView skuNameTv;
    @BindView(R.id.quantity_tv)
    TextView quantityTv;
    @BindView(R.id.price_tv)
    TextView priceTv;

    public UserOrderProductViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.view_user_order_product);
    }

    @Override
    public void onItemClickListener(View itemView) {

    }

    @Override
    public void setData(OrderProductBean orderProductBean) {
        ImageLoader.getImageLoader(mContext).loadImage(orderProductBean.getMainImage(), mainImageIv);
        infoTitleTv.setText(orderProductBean.getInfoTitle());
        skuNameTv.setText(orderProductBean.getSkuName());
        // Concatenating with an empty string turns the quantity into a String, so setText receives
        // text rather than a bare number.
        quantityTv.setText("" + orderProductBean.getQuantity());
        priceTv.setText(StringUtil.formatPrice(orderProductBean.getPrice(), 2));
    }
}
