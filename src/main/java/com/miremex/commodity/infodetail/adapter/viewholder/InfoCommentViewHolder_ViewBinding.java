/*
 * Binds an InfoCommentViewHolder to its item view and releases it. The constructor finds six views
 * by id and stores each in the holder's matching field. unbind returns all six fields to null and
 * can succeed only once.
 */
package com.miremex.commodity.infodetail.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miremex.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class InfoCommentViewHolder_ViewBinding implements Unbinder {
  private InfoCommentViewHolder target;

  @UiThread
  public InfoCommentViewHolder_ViewBinding(InfoCommentViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has another class. The quoted
    // field name goes into that message.
    target.headimageIv = Utils.findRequiredViewAsType(source, R.id.headimage_iv, "field 'headimageIv'", CircleImageView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.commentTimeTv = Utils.findRequiredViewAsType(source, R.id.comment_time_tv, "field 'commentTimeTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.replyTv = Utils.findRequiredViewAsType(source, R.id.reply_tv, "field 'replyTv'", TextView.class);
    target.citeNicknameTv = Utils.findRequiredViewAsType(source, R.id.cite_nickname_tv, "field 'citeNicknameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is set to null first, so a repeated unbind throws instead of clearing the fields
    // again.
    InfoCommentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder holds no view references, so the views are not kept reachable through
    // it.
    target.headimageIv = null;
    target.nickname = null;
    target.commentTimeTv = null;
    target.contentTv = null;
    target.replyTv = null;
    target.citeNicknameTv = null;
  }
}
