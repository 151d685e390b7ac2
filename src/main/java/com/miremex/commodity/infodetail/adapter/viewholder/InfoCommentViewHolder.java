/*
 * Shows one comment in an information thread: avatar, nickname, time and body. When the comment
 * answers someone, it also shows a reply label and the cited nickname. setData writes every view
 * on each call, and both branches of the reply check set the label and the name. A holder reused
 * for another comment therefore keeps nothing from the one before.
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

public class InfoCommentViewHolder extends CommonBaseViewHolder<CommentItemBean> {
    @BindView(R.id.headimage_iv)
    CircleImageView headimageIv;
    @BindView(R.id.nickname)
    TextView nickname;
    @BindView(R.id.comment_time_tv)
    TextView commentTimeTv;
    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.reply_tv)
    TextView replyTv;
    @BindView(R.id.cite_nickname_tv)
    TextView citeNicknameTv;

    public InfoCommentViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.view_info_comment);
    }

    @Override
    public void setData(CommentItemBean commentItemBean) {
        // The user_head drawable is the placeholder for the avatar.
        ImageLoader.getImageLoader(mContext).loadImageWithPlaceholderImage(commentItemBean.getHeadImage(), R.drawable.user_head, headimageIv);
        nickname.setText(commentItemBean.getNickname());
        commentTimeTv.setText(commentItemBean.getCommentTime());
        contentTv.setText(commentItemBean.getContent());
        // A non-empty cited nickname shows the reply label and the name. Otherwise the label is
        // hidden and the name is cleared. For example, a recycled row that displayed a reply loses
        // the old cited name when it is bound to a plain comment.
        if (StringUtil.isNotEmpty(commentItemBean.getCiteNickName())) {
            replyTv.setVisibility(View.VISIBLE);
            citeNicknameTv.setText(commentItemBean.getCiteNickName());
        } else {
            replyTv.setVisibility(View.GONE);
            citeNicknameTv.setText("");
        }

    }

    @Override
    public void onItemClickListener(View itemView) {

    }
}
