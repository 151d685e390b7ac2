/*
 * Shows one full-width image and loads the head image into it. Its height is chosen on each bind
 * from the bean's ratio, else its fixed height, else the layout's own height.
 */
package com.miremex.commodity.home.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.miremex.R;
import com.miremex.common.GlobalContext;
import com.miremex.common.adapter.viewholder.CommonBaseViewHolder;
import com.miremex.common.bean.homeshow.FlexibleViewBean;
import com.miremex.common.util.nfts.ImageLoader;
import com.miremex.library.DensityUtil;

/**
 * 单张图片（view code 103），点击由外部给 itemView 设置
 */
public class OneImageViewHolder extends CommonBaseViewHolder<FlexibleViewBean> {

    private ImageView image_iv;
    /**
     * Captured once at construction from the inflated layout. setData mutates the same
     * LayoutParams object, so reading it later would return a height set for an earlier bean.
     */
    private int layoutHeight;

    public OneImageViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.view_one_image_home_show);
        image_iv = (ImageView) itemView.findViewById(R.id.image_iv);
        layoutHeight = image_iv.getLayoutParams().height;
    }

    @Override
    public void onItemClickListener(View itemView) {

    }

    @Override
    public void setData(FlexibleViewBean bean) {
        // 高度：有比例按屏幕宽度乘比例，否则用固定高度(dp)，都为 0 时保持布局里的高度
        ViewGroup.LayoutParams params = image_iv.getLayoutParams();
        if (bean.getViewRatio() != 0) {
            // For example, a 1080-pixel screen and ratio 0.5 give 540 pixels; the product is
            // truncated to int.
            params.height = (int) (GlobalContext.getInstance().getScreenWidth() * bean.getViewRatio());
        } else if (bean.getViewHeight() != 0) {
            params.height = DensityUtil.dip2px(mContext, bean.getViewHeight());
        } else {
            params.height = layoutHeight;
        }
        image_iv.setLayoutParams(params);

        ImageLoader.getImageLoader(mContext).loadImage(bean.getHeadImageUrl(), image_iv);
    }
}
