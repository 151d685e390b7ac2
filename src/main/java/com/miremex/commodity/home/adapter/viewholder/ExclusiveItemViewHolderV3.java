/*
 * Displays one brand-exclusive block: a brand logo, name, description and subtitle, plus a
 * horizontal list of recommended items. The two-argument constructor inflates item_brand_exclusive
 * and hands it to the one-argument constructor, which looks up every child view. It then stores
 * the context and fixes the nested list's height. setData fills the texts and the logo, and builds
 * a new list adapter over the bean's recommendation list on every call.
 */
package com.miremex.commodity.home.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miremex.R;
import com.miremex.commodity.home.adapter.BrandExclusiveCommodityAdapter;
import com.miremex.common.GlobalContext;
import com.miremex.common.bean.homeshow.BrandExclusiveBean;
import com.miremex.common.util.nfts.ImageLoader;
import com.miremex.library.DensityUtil;
import com.miremex.widget.NftsRecyclerView;

public class ExclusiveItemViewHolderV3 extends RecyclerView.ViewHolder {

    public TextView tv_brand_name;
    public TextView tv_brand_des;
    public TextView tv_brand_subtitle;

    public RelativeLayout topic_Layout;

    public ImageView iv_brand_logo;
    public BrandExclusiveCommodityAdapter topicRecyclerAdapter;
    private NftsRecyclerView recyclerView;
    /**
     * Only the two-argument constructor sets this. A holder built with the single-View constructor
     * keeps it null, yet setData still passes it to the image loader, adapter and layout manager.
     */
    private Context mContext;
    private int screenWidth;
    public View divider_view;

    public ExclusiveItemViewHolderV3(View itemView) {
        super(itemView);
        tv_brand_name=(TextView)itemView.findViewById(R.id.tv_brand_name_item_brand_exclusive);
        tv_brand_subtitle=(TextView)itemView.findViewById(R.id.tv_brand_subtitle_item_brand_exclusive);
        tv_brand_des=(TextView)itemView.findViewById(R.id.tv_brand_des_item_brand_exclusive);
        iv_brand_logo=(ImageView) itemView.findViewById(R.id.iv_brand_logo_item_brand_exclusive);
        recyclerView=(NftsRecyclerView)itemView.findViewById(R.id.recyclerview_item_header_topicview);
        topic_Layout=(RelativeLayout) itemView.findViewById(R.id.topicimage_layout);
        divider_view=(View) itemView.findViewById(R.id.divider_item_brand_exclusive);
        screenWidth= GlobalContext.getInstance().getScreenWidth();
    }

    public ExclusiveItemViewHolderV3(Context context, ViewGroup parent) {
        // The this(...) call must come first, so the child views are found before the context is
        // stored; the lookups do not need the context.
        this(LayoutInflater.from(context).inflate(R.layout.item_brand_exclusive, parent, false));
        this.mContext = context;

        ViewGroup.LayoutParams recyclerViewParam = recyclerView.getLayoutParams();
        // Fixes the nested list at 230 dp, converted to pixels by DensityUtil for this context,
        // whatever height the layout file gives it.
        recyclerViewParam.height = DensityUtil.dip2px(mContext, 230);
        recyclerView.setLayoutParams(recyclerViewParam);

    }

    public void setData(BrandExclusiveBean brandExclusiveModel) {

        // The logo is taken from the first recommended item. If the list is null or empty, the
        // logo view shows the empty-logo drawable.
        if (brandExclusiveModel.getListRecommendInfo()!=null&&brandExclusiveModel.getListRecommendInfo().size()>0) {
            String brandLogo=brandExclusiveModel.getListRecommendInfo().get(0).getBrandLogo();

            // TextUtils.isEmpty treats null and "" alike, so either one skips the loader and shows
            // the empty-logo drawable directly.
            if(TextUtils.isEmpty(brandLogo)){
                iv_brand_logo.setImageResource(R.drawable.icon_brandlogo_empty);
            }else{
                ImageLoader.getImageLoader(mContext).loadImageWithPlaceholderImage(brandLogo,
                        R.drawable.icon_brandlogo_empty, iv_brand_logo);
            }

        } else {
            iv_brand_logo.setImageResource(R.drawable.icon_brandlogo_empty);
        }
        tv_brand_name.setText(brandExclusiveModel.getStrBrandName());
        tv_brand_des.setText(brandExclusiveModel.getStrBrandContent());
        tv_brand_subtitle.setText(brandExclusiveModel.getStrBrandExclusiveTitle());

        // A fresh adapter and layout manager are made on each bind, so a reused holder shows only
        // the current brand's items. The list handed over may be null or empty, the same cases
        // that made the logo fall back above.
        topicRecyclerAdapter = new BrandExclusiveCommodityAdapter(mContext, brandExclusiveModel.getListRecommendInfo());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(topicRecyclerAdapter);

    }

}
