/*
 * Displays one Special: a banner image sized to the screen width at 40% height, an optional tag
 * icon, and a horizontal BrandExclusiveCommodityAdapter list of its recommended commodities. In
 * setData(Special), a banner tap and the list's load-more entry both call onItemClick with the
 * special, while a commodity tap calls onCommodityClick and then logs an EventUtil event with
 * parent and child special IDs and names. setData(Special, boolean) is a lighter bind that sets
 * only the images and the tag's visibility, wiring no clicks and no commodity list. mContext is
 * set only by the two-argument constructor, and both binds need it for ImageLoader.
 */
package com.miremex.commodity.home.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miremex.R;
import com.miremex.commodity.home.adapter.BrandExclusiveCommodityAdapter;
import com.miremex.common.GlobalContext;
import com.miremex.common.bean.Special.ListRecommendInfo;
import com.miremex.common.bean.Special.Special;
import com.miremex.common.inter.OnSpecialItemClickListener;
import com.miremex.common.util.nfts.ImageLoader;
import com.miremex.library.util.EventUtil;

public class SpecialItemViewHolderV2 extends RecyclerView.ViewHolder {

    @BindView(R.id.image_iv_item_specialitem)
    ImageView roundedImageView;

    @BindView(R.id.tag_iv_item_specialitem)    //标签
    ImageView tag_iv;

    @BindView(R.id.commodity_rv)
    RecyclerView commodityRv;

    @BindView(R.id.divider_layout)   //分隔layout控件
    public FrameLayout dividerLayout;

    private Context mContext;

    private OnSpecialItemClickListener onSpecialItemClickListener;

    public void setOnSpecialItemClickListener(OnSpecialItemClickListener onSpecialItemClickListener) {
        this.onSpecialItemClickListener = onSpecialItemClickListener;
    }

    /**
     * Inflates without attaching to parent; the RecyclerView attaches the view itself.
     */
    public SpecialItemViewHolderV2(Context mContext, ViewGroup parent){
        this(LayoutInflater.from(mContext)
                .inflate(R.layout.item_specialitem_v2, parent, false));
        this.mContext = mContext;
    }

    public SpecialItemViewHolderV2(View itemView) {
        super(itemView);
        // Must run before the sizing below, since roundedImageView is only filled in by this
        // binding.
        ButterKnife.bind(this, itemView);

        //设置main图片的宽高
        int screenWidth = GlobalContext.getInstance().getScreenWidth();
        ViewGroup.LayoutParams layoutParams = roundedImageView.getLayoutParams();
        layoutParams.width = screenWidth;
        // Height is 40% of the screen width, cast down; a 1080 px wide screen gives 432 px.
        layoutParams.height = (int) (layoutParams.width * 0.40);
        roundedImageView.setLayoutParams(layoutParams);

    }

    public void setData(final Special special) {
        ImageLoader.getImageLoader(mContext).loadImage(special.getStrSpecialImage(),
                roundedImageView);

        final String flag_img = special.getStrSpecialIcon();
        // Clearing the drawable when no icon is given stops a recycled holder from showing the
        // previous special's tag.
        if (!TextUtils.isEmpty(flag_img)) {  //if not empty
            ImageLoader.getImageLoader(mContext).loadImage(flag_img, tag_iv);
        } else {
            tag_iv.setImageDrawable(null);
        }

        roundedImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSpecialItemClickListener != null) {
                    onSpecialItemClickListener.onItemClick(special);
                }
            }
        });


        // A new adapter is made on every bind, and the commodityAdapter field points at the latest
        // one.
        commodityAdapter = new BrandExclusiveCommodityAdapter(mContext, special.getListRecommendInfo());
        commodityAdapter.setSpecial(true);
        commodityRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL,
                false));
        commodityRv.setAdapter(commodityAdapter);
        commodityAdapter.setOnClickTopicRecyclerListener(new BrandExclusiveCommodityAdapter.OnClickTopicRecyclerListener() {
            @Override
            public void onItemClick(ListRecommendInfo listRecommendInfo) {
                if (onSpecialItemClickListener != null) {
                    // The analytics event sits inside the listener check, so it is logged only
                    // when a listener is set; numeric IDs are turned into strings by concatenating
                    // with an empty string.
                    onSpecialItemClickListener.onCommodityClick(listRecommendInfo);

                    /**
                     * 专题商品点击事件统计
                     */
                    EventUtil.onSpecialCommodityClick(
                            mContext,
                            listRecommendInfo.getiInfoID(),
                            listRecommendInfo.getStrInfoTitle(),
                            EventUtil.EventID.HomeSpecialCommodityClick,
                            "" + special.getiParentSpecialID(),//父专题ID
                            special.getStrParentSpecialName(),//父专题名称
                            "" + special.getiSpecialID(),//子专题ID
                            special.getStrSpecialName());//子专题名称
                }
            }

            @Override
            public void onClickLoadMore() {
                if (onSpecialItemClickListener != null) {
                    onSpecialItemClickListener.onItemClick(special);
                }
            }
        });
    }

    /**
     * Null until setData(Special) has run; the two-argument setData never sets it.
     */
    public BrandExclusiveCommodityAdapter commodityAdapter;

    /**
     * Unlike setData(Special), this one sets the tag's visibility; setData(Special) never resets
     * it, so a tag hidden here stays hidden after a later one-argument bind.
     */
    public void setData(final Special special, boolean showTag) {
        ImageLoader.getImageLoader(mContext).loadImage(special.getStrSpecialImage(),
                roundedImageView);
        if (showTag) {
            tag_iv.setVisibility(View.VISIBLE);
        } else {
            tag_iv.setVisibility(View.GONE);
        }

        final String flag_img = special.getStrSpecialIcon();
        if (!TextUtils.isEmpty(flag_img)) {  //if not empty
            ImageLoader.getImageLoader(mContext).loadImage(flag_img, tag_iv);
        } else {
            tag_iv.setImageDrawable(null);
        }


    }

}
