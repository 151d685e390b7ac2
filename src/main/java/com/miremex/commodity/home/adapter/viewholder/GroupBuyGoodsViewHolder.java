/*
 * Binds one group-buy product card: image, title, deadline text, the group price and the
 * single-buy price (both formatted by StringUtil), and an optional tag. The tag layout is hidden
 * when the bean has no tag name, so untagged cards leave no room for it.
 */
package com.miremex.commodity.home.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.miremex.R;
import com.miremex.common.adapter.viewholder.CommonBaseViewHolder;
import com.miremex.common.bean.homeshow.GroupBuyGoodsBean;
import com.miremex.common.util.nfts.ImageLoader;
import com.miremex.library.StringUtil;

public class GroupBuyGoodsViewHolder extends CommonBaseViewHolder<GroupBuyGoodsBean> {
    @BindView(R.id.main_image_iv)
    ImageView mainImageIv;
    @BindView(R.id.info_title_tv)
    TextView infoTitleTv;
    @BindView(R.id.deadline_desc_tv)
    TextView deadlineDescTv;
    @BindView(R.id.group_buy_price_tv)
    TextView groupBuyPriceTv;
    @BindView(R.id.single_price_tv)
    TextView singlePriceTv;
    @BindView(R.id.tag_name_tv)
    TextView tagNameTv;
    @BindView(R.id.tag_layout)
    LinearLayout tagLayout;

    public GroupBuyGoodsViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.view_group_buy_goods_home_show);
    }

    @Override
    public void onItemClickListener(View view) {

    }

    @Override
    public void setData(GroupBuyGoodsBean bean) {
        ImageLoader.getImageLoader(mContext).loadImage(bean.getMainImage(), mainImageIv);
        infoTitleTv.setText(bean.getInfoTitle());
        deadlineDescTv.setText(bean.getDeadlineDesc());
        groupBuyPriceTv.setText(StringUtil.formatPrice(bean.getGroupBuyPrice(), 0));
        singlePriceTv.setText(StringUtil.formatPrice(bean.getSingleBuyPrice(), 0));
        // Visibility is set in both branches because holders are reused; without the VISIBLE
        // branch, a card bound after an untagged one would stay hidden. The text is set only when
        // a tag exists, so a hidden layout keeps the previous text.
        if (StringUtil.isEmpty(bean.getTagName())) {
            tagLayout.setVisibility(View.GONE);
        } else {
            tagLayout.setVisibility(View.VISIBLE);
            tagNameTv.setText(bean.getTagName());
        }
    }
}
