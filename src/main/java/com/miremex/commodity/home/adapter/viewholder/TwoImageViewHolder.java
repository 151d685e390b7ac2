/*
 * Binds a home-show block that shows two images side by side. setData first sizes the row, from
 * the bean's ratio or from the layout's own height, then loads the first two items' image URLs
 * into the left and right views.
 */
package com.miremex.commodity.home.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.miremex.R;
import com.miremex.common.GlobalContext;
import com.miremex.common.adapter.viewholder.CommonBaseViewHolder;
import com.miremex.common.bean.homeshow.CommonItemBean;
import com.miremex.common.bean.homeshow.FlexibleViewBean;
import com.miremex.common.util.nfts.ImageLoader;

import java.util.List;

/**
 * 双张图片（view code 104）：并排显示 itemList 的前两项
 */
public class TwoImageViewHolder extends CommonBaseViewHolder<FlexibleViewBean> {

    private ImageView left_iv;
    private ImageView right_iv;
    /**
     * Height taken from the inflated layout and kept, so rows without a ratio go back to it after
     * a recycled holder was resized.
     */
    private int layoutHeight;

    public TwoImageViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.view_two_image_home_show);
        left_iv = (ImageView) itemView.findViewById(R.id.left_iv);
        right_iv = (ImageView) itemView.findViewById(R.id.right_iv);
        layoutHeight = itemView.getLayoutParams().height;
    }

    @Override
    public void onItemClickListener(View itemView) {

    }

    @Override
    public void setData(FlexibleViewBean bean) {
        // 有比例时高度为屏幕宽度乘比例
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        if (bean.getViewRatio() != 0) {
            // Example: a 1080 px wide screen with a ratio of 0.5 gives a row height of 540 px.
            params.height = (int) (GlobalContext.getInstance().getScreenWidth() * bean.getViewRatio());
        } else {
            params.height = layoutHeight;
        }
        itemView.setLayoutParams(params);

        List<CommonItemBean> commonItemBeanList = (List<CommonItemBean>) bean.getRealItemList();
        // Cleared first so a recycled holder never keeps an old picture when the list is null or
        // shorter than two. An empty list leaves both views blank, and a single item fills only
        // the left one.
        left_iv.setImageDrawable(null);
        right_iv.setImageDrawable(null);
        if (commonItemBeanList != null && commonItemBeanList.size() > 0) {
            ImageLoader.getImageLoader(mContext).loadImage(commonItemBeanList.get(0).getImageUrl(), left_iv);
        }
        if (commonItemBeanList != null && commonItemBeanList.size() > 1) {
            ImageLoader.getImageLoader(mContext).loadImage(commonItemBeanList.get(1).getImageUrl(), right_iv);
        }
    }
}
