/*
 * Binds a topic block: a head image sized from the screen width, an optional corner tag image, and
 * a horizontal product list run by FlashSaleGoodsAdapter. Head-image taps and the adapter's
 * product and see-more taps all go to one OnSpecialViewClickListener. That listener is looked up
 * at click time and may be null, in which case the tap is ignored. Views are reset on every bind
 * because the holder is reused for different topics.
 */
package com.miremex.commodity.home.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.miremex.R;
import com.miremex.commodity.home.adapter.FlashSaleGoodsAdapter;
import com.miremex.common.GlobalContext;
import com.miremex.common.adapter.viewholder.CommonBaseViewHolder;
import com.miremex.common.bean.common.ProductInfoBean;
import com.miremex.common.bean.homeshow.FlexibleViewBean;
import com.miremex.common.util.nfts.ImageLoader;

import java.util.List;

/**
 * 专题块（view code 202/203/204/301）：一张头图（可带角标），下面一排横向商品，最后是“查看更多”
 */
public class SpecialViewHolderV2 extends CommonBaseViewHolder<FlexibleViewBean> {

    private ImageView headImage_iv;
    private ImageView tag_iv;
    private RecyclerView commodityRv;

    private OnSpecialViewClickListener onSpecialViewClickListener;

    public void setOnSpecialViewClickListener(OnSpecialViewClickListener onSpecialViewClickListener) {
        this.onSpecialViewClickListener = onSpecialViewClickListener;
    }

    public SpecialViewHolderV2(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_specialitem_v2);
        headImage_iv = (ImageView) itemView.findViewById(R.id.image_iv_item_specialitem);
        tag_iv = (ImageView) itemView.findViewById(R.id.tag_iv_item_specialitem);
        commodityRv = (RecyclerView) itemView.findViewById(R.id.commodity_rv);
        commodityRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
    }

    @Override
    public void onItemClickListener(View itemView) {

    }

    @Override
    public void setData(FlexibleViewBean flexibleViewBean) {
        // 头图宽度为屏幕宽度，有比例时高度按比例算，否则和 SpecialItemViewHolderV2 一样取宽度的 0.4
        int screenWidth = GlobalContext.getInstance().getScreenWidth();
        // Worked example: on a 1080-pixel screen, ratio 0 falls back to 0.4 and gives a 432-pixel
        // head; ratio 0.5 gives 540.
        float ratio = flexibleViewBean.getViewRatio() != 0 ? flexibleViewBean.getViewRatio() : 0.4f;
        ViewGroup.LayoutParams layoutParams = headImage_iv.getLayoutParams();
        // Width is forced to the screen width too, so the ratio is always applied against the same
        // base.
        layoutParams.width = screenWidth;
        layoutParams.height = (int) (screenWidth * ratio);
        headImage_iv.setLayoutParams(layoutParams);

        ImageLoader.getImageLoader(mContext).loadImage(flexibleViewBean.getHeadImageUrl(), headImage_iv);

        String tagImageUrl = flexibleViewBean.getTagImageUrl();
        // With no tag URL the tag view is hidden. A URL makes it visible again before loading,
        // since a recycled block may have hidden it.
        if (TextUtils.isEmpty(tagImageUrl)) {
            tag_iv.setVisibility(View.GONE);
        } else {
            tag_iv.setVisibility(View.VISIBLE);
            ImageLoader.getImageLoader(mContext).loadImage(tagImageUrl, tag_iv);
        }

        // A new click listener is attached on each bind, replacing the previous one.
        headImage_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSpecialViewClickListener != null) {
                    onSpecialViewClickListener.onHeadImageClick();
                }
            }
        });

        // Unchecked cast; a fresh adapter over this list replaces the one from the previous topic.
        List<ProductInfoBean> productInfoBeanList = (List<ProductInfoBean>) flexibleViewBean.getRealItemList();
        FlashSaleGoodsAdapter adapter = new FlashSaleGoodsAdapter(mContext, productInfoBeanList);
        commodityRv.setAdapter(adapter);
        // Scrolls the product list back to the start, so a reused block does not open mid-list.
        commodityRv.scrollToPosition(0);
        adapter.setOnFlashSaleGoodsClickListener(new FlashSaleGoodsAdapter.OnFlashSaleGoodsClickListener() {
            @Override
            public void onGoodsClick(ProductInfoBean productInfoBean) {
                if (onSpecialViewClickListener != null) {
                    onSpecialViewClickListener.onCommodityClick(productInfoBean);
                }
            }

            @Override
            public void onLoadMoreClick() {
                if (onSpecialViewClickListener != null) {
                    onSpecialViewClickListener.onLoadMoreClick();
                }
            }
        });
    }

    /**
     * Three taps the block reports: a product with its bean, the head image, and the trailing
     * see-more cell.
     */
    public interface OnSpecialViewClickListener {
        void onCommodityClick(ProductInfoBean productInfoBean);

        void onHeadImageClick();

        void onLoadMoreClick();
    }
}
