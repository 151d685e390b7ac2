/*
 * Shows one share-order card: main image, author avatar, nickname, image count and praise count.
 * setData loads both images in one chain on the context's image loader. It then writes the
 * nickname and turns both counts into text.
 */
package com.miremex.commodity.infodetail.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.miremex.R;
import com.miremex.common.adapter.viewholder.CommonBaseViewHolder;
import com.miremex.common.bean.goodsdetail.ShareOrderItemBean;
import com.miremex.common.util.nfts.ImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ShareOrderViewHolder extends CommonBaseViewHolder<ShareOrderItemBean> {
    @BindView(R.id.main_image_iv)
    RoundedImageView mainImageIv;
    @BindView(R.id.headimage_iv)
    CircleImageView headimageIv;
    @BindView(R.id.nickname_tv)
    TextView nicknameTv;
    @BindView(R.id.image_count_tv)
    TextView imageCountTv;
    @BindView(R.id.praise_count_tv)
    TextView praiseCountTv;

    public ShareOrderViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.view_share_order_goods_detail);
    }

    @Override
    public void setData(ShareOrderItemBean shareOrderItemBean) {
        // loadImage returns the loader, so the avatar load chains on the same instance. Only the
        // avatar gets the user_head placeholder.
        ImageLoader.getImageLoader(mContext).loadImage(shareOrderItemBean.getMainImage(), mainImageIv)
        .loadImageWithPlaceholderImage(shareOrderItemBean.getHeadImage(), R.drawable.user_head, headimageIv);
        nicknameTv.setText(shareOrderItemBean.getNickName());
        // Adding "" turns the count into a String. A numeric value passed straight to setText
        // would be treated as a string resource id.
        imageCountTv.setText(shareOrderItemBean.getImageCount() + "");
        praiseCountTv.setText(shareOrderItemBean.getPraiseCount() + "");
    }

    @Override
    public void onItemClickListener(View itemView) {

    }
}
