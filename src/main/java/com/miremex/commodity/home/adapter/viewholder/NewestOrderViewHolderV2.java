/*
 * Shows the newest-order block: a title with a fixed icon over a horizontal list of products
 * driven by FlashSaleGoodsAdapter. Each setData builds a new adapter over the bean's item list. It
 * bridges that adapter's goods and see-more clicks to the holder's own
 * OnNewestOrderItemClickListener. While that listener is null, clicks are dropped.
 */
package com.miremex.commodity.home.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.miremex.R;
import com.miremex.commodity.home.adapter.FlashSaleGoodsAdapter;
import com.miremex.common.adapter.viewholder.CommonBaseViewHolder;
import com.miremex.common.bean.common.ProductInfoBean;
import com.miremex.common.bean.homeshow.FlexibleViewBean;

import java.util.List;

/**
 * 最新订单（view code 201）：标题行下面一排横向商品，最后一个格子是“查看更多”
 */
public class NewestOrderViewHolderV2 extends CommonBaseViewHolder<FlexibleViewBean> {

    private TextView title_tv;
    private ImageView colorBand_iv;
    private RecyclerView recyclerView;

    private OnNewestOrderItemClickListener onNewestOrderItemClickListener;

    public void setOnNewestOrderItemClickListener(OnNewestOrderItemClickListener onNewestOrderItemClickListener) {
        this.onNewestOrderItemClickListener = onNewestOrderItemClickListener;
    }

    public NewestOrderViewHolderV2(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_newestorder_view_homeshow_adapter);
        title_tv = (TextView) itemView.findViewById(R.id.title_tv_item_titleview);
        colorBand_iv = (ImageView) itemView.findViewById(R.id.colorband_iv_item_titleview);
        recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerview_item_topicview_homeshowadapter);
        // Horizontal and not reversed, so the first product sits at the left edge.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
    }

    @Override
    public void onItemClickListener(View itemView) {

    }

    @Override
    public void setData(FlexibleViewBean flexibleViewBean) {
        title_tv.setText(flexibleViewBean.getTitle());
        // The band icon is the same on every bind; only the title comes from the bean.
        colorBand_iv.setImageResource(R.drawable.icon_newest_order);

        // Unchecked cast; the list is handed to FlashSaleGoodsAdapter as is.
        List<ProductInfoBean> productInfoBeanList = (List<ProductInfoBean>) flexibleViewBean.getRealItemList();
        // A new adapter per bind replaces the previous one, so no items or listener carry over
        // from the last bean shown in this row.
        FlashSaleGoodsAdapter adapter = new FlashSaleGoodsAdapter(mContext, productInfoBeanList);
        recyclerView.setAdapter(adapter);
        // 复用的行可能停在别的位置，回到第一个
        recyclerView.scrollToPosition(0);

        // 监听器在点击时才读取，绑定之后再设置也能收到点击
        adapter.setOnFlashSaleGoodsClickListener(new FlashSaleGoodsAdapter.OnFlashSaleGoodsClickListener() {
            @Override
            public void onGoodsClick(ProductInfoBean productInfoBean) {
                if (onNewestOrderItemClickListener != null) {
                    onNewestOrderItemClickListener.onItemClick(productInfoBean);
                }
            }

            @Override
            public void onLoadMoreClick() {
                if (onNewestOrderItemClickListener != null) {
                    onNewestOrderItemClickListener.onLoadMoreClick();
                }
            }
        });
    }

    /**
     * Callbacks raised by this block: a product tap carries the tapped bean, and the see-more tap
     * carries nothing.
     */
    public interface OnNewestOrderItemClickListener {
        void onItemClick(ProductInfoBean productInfoBean);

        void onLoadMoreClick();
    }
}
