/*
 * Renders a home-page title row: it sets the title text from a FlexibleViewBean, then resizes the
 * whole item view. A screen-width ratio is used in preference to a fixed dp height.
 */
package com.miremex.commodity.home.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.miremex.R;
import com.miremex.common.GlobalContext;
import com.miremex.common.adapter.viewholder.CommonBaseViewHolder;
import com.miremex.common.bean.homeshow.FlexibleViewBean;
import com.miremex.library.DensityUtil;

public class CommonTitleViewHolder extends CommonBaseViewHolder<FlexibleViewBean> {
    @BindView(R.id.title_tv)
    TextView titleTv;

    public CommonTitleViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.view_common_title);
    }

    @Override
    public void onItemClickListener(View view) {

    }

    @Override
    public void setData(FlexibleViewBean bean) {
        titleTv.setText(bean.getTitle());

        float ratio = bean.getViewRatio();
        float height = bean.getViewHeight();

        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        // The ratio wins when both values are set; for example, ratio 0.5 on a 1080-pixel-wide
        // screen gives a 540-pixel row. When both are zero, the height already in the layout
        // params is written back unchanged.
        if (ratio != 0) {
            int screenWidth = GlobalContext.getInstance().getScreenWidth();
            params.height = (int) (screenWidth * ratio);
        } else if (height != 0) {
            params.height = DensityUtil.dip2px(mContext, height);
        }
        itemView.setLayoutParams(params);
    }
}
