/*
 * Applies a bean's height and background colour to a fixed separator layout; the separator has no
 * click action.
 */
package com.miremex.user.viewHolder;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.miremex.R;
import com.miremex.common.adapter.viewholder.CommonBaseViewHolder;
import com.miremex.common.bean.homeshow.FlexibleViewBean;
import com.miremex.library.DensityUtil;

/**
 * 首页的分隔条：高度取 viewHeight(dp)，颜色取 bgColor
 */
public class DiverViewHolder extends CommonBaseViewHolder<FlexibleViewBean> {

    public DiverViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.view_diver_home_show);
    }

    @Override
    public void onItemClickListener(View view) {

    }

    @Override
    public void setData(FlexibleViewBean bean) {
        // 高度为0时保留布局里的高度
        if (bean.getViewHeight() != 0) {
            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            // viewHeight is in dp and is converted to pixels by DensityUtil.dip2px before being
            // set on the layout params.
            params.height = DensityUtil.dip2px(mContext, bean.getViewHeight());
            itemView.setLayoutParams(params);
        }
        if (!TextUtils.isEmpty(bean.getBgColor())) {
            // bgColor must be in a form Color.parseColor accepts, such as #RRGGBB or #AARRGGBB, or
            // it throws IllegalArgumentException.
            itemView.setBackgroundColor(Color.parseColor(bean.getBgColor()));
        }
    }
}
