/*
 * Shows a titled block of brand logos laid out four per row. setData sets the title, keeps the
 * bean's item list in brandList and installs a fresh inner BrandLogoAdapter. That adapter reads
 * brandList each time it counts or binds, so the field is the state the two classes share.
 */
package com.miremex.commodity.home.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.miremex.R;
import com.miremex.common.adapter.viewholder.CommonBaseViewHolder;
import com.miremex.common.bean.homeshow.CommonItemBean;
import com.miremex.common.bean.homeshow.FlexibleViewBean;
import com.miremex.common.util.nfts.ImageLoader;
import com.miremex.library.DensityUtil;

import java.util.List;

/**
 * 品牌聚集地（view code 205）：标题下面每行 4 个品牌 LOGO
 */
public class BrandGatherViewHolder extends CommonBaseViewHolder<FlexibleViewBean> {

    private TextView title_tv;
    private RecyclerView brand_rv;
    private List<CommonItemBean> brandList;

    public BrandGatherViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.view_brand_gather_home_show);
        title_tv = (TextView) itemView.findViewById(R.id.title_tv);
        brand_rv = (RecyclerView) itemView.findViewById(R.id.brand_rv);
        // Four columns: a list of 10 brands fills rows of 4, 4 and 2.
        brand_rv.setLayoutManager(new GridLayoutManager(mContext, 4));
        // Turned off so the grid does not take part in nested scrolling with the list that holds
        // this row.
        brand_rv.setNestedScrollingEnabled(false);
    }

    @Override
    public void onItemClickListener(View itemView) {

    }

    @Override
    public void setData(FlexibleViewBean bean) {
        title_tv.setText(bean.getTitle());
        // Unchecked cast that assumes the items are CommonItemBean. A null list is allowed and
        // gives an empty grid through getItemCount.
        brandList = (List<CommonItemBean>) bean.getRealItemList();
        brand_rv.setAdapter(new BrandLogoAdapter());
    }

    class BrandLogoAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView logo_iv = new ImageView(mContext);
            logo_iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtil.dip2px(mContext, 50)));
            logo_iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // An empty anonymous subclass, since RecyclerView.ViewHolder is abstract and the cell
            // needs nothing beyond itemView.
            return new RecyclerView.ViewHolder(logo_iv) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ImageLoader.getImageLoader(mContext).loadImage(brandList.get(position).getImageUrl(),
                    (ImageView) holder.itemView);
        }

        @Override
        public int getItemCount() {
            return brandList == null ? 0 : brandList.size();
        }
    }
}
