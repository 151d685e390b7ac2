/*
 * Shows one order comment: avatar, nickname, time, body and the SKU name the reviewer bought.
 * setData writes all five views on every call, and the SKU text is set even when empty. A recycled
 * holder therefore never keeps the previous comment's SKU. Unlike the info comment holder, no view
 * is hidden.
 */
package com.miremex.commodity.infodetail.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.miremex.R;
import com.miremex.common.adapter.viewholder.CommonBaseViewHolder;
import com.miremex.common.bean.goodsdetail.CommentItemBean;
import com.miremex.common.util.nfts.ImageLoader;
import com.miremex.library.StringUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class OrderCommentViewHolder extends CommonBaseViewHolder<CommentItemBean> {
    @BindView(R.id.headimage_iv)
    CircleImageView headimageIv;
    @BindView(R.id.nickname)
    TextView nickname;
    @BindView(R.id.comment_time_tv)
    TextView commentTimeTv;
    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.sku_name_tv)
    TextView skuNameTv;

    public OrderCommentViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.view_order_comment);
    }

    @Override
    public void setData(CommentItemBean commentItemBean) {
        // The user_head drawable is the placeholder for the avatar.
        ImageLoader.getImageLoader(mContext).loadImageWithPlaceholderImage(commentItemBean.getHeadImage(), R.drawable.user_head, headimageIv);
        nickname.setText(commentItemBean.getNickname());
        commentTimeTv.setText(commentItemBean.getCommentTime());
        // An empty SKU name writes an empty string rather than skipping the view. The SKU view
        // stays visible with no text, and the old value is wiped.
        if (StringUtil.isNotEmpty(commentItemBean.getSkuName())) {
            skuNameTv.setText(commentItemBean.getSkuName());
        } else {
            skuNameTv.setText("");
        }
        contentTv.setText(commentItemBean.getContent());
    }

    @Override
    public void onItemClickListener(View itemView) {

    }
}
