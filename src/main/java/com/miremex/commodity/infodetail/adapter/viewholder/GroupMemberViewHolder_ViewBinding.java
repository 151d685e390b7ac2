/*
 * Connects a GroupMemberViewHolder to its item view and later lets go of it. The constructor looks
 * up each of five views by id in source and assigns it to the holder's field of the same name.
 * unbind sets those same fields to null and may run only once per binding.
 */
package com.miremex.commodity.infodetail.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miremex.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class GroupMemberViewHolder_ViewBinding implements Unbinder {
  private GroupMemberViewHolder target;

  @UiThread
  public GroupMemberViewHolder_ViewBinding(GroupMemberViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class. The quoted text names the field in that error.
    target.headimageIv = Utils.findRequiredViewAsType(source, R.id.headimage_iv, "field 'headimageIv'", CircleImageView.class);
    target.nicknameTv = Utils.findRequiredViewAsType(source, R.id.nickname_tv, "field 'nicknameTv'", TextView.class);
    target.joinBtn = Utils.findRequiredViewAsType(source, R.id.join_btn, "field 'joinBtn'", Button.class);
    target.memberTipsTv = Utils.findRequiredViewAsType(source, R.id.member_tips_tv, "field 'memberTipsTv'", TextView.class);
    target.countDownTv = Utils.findRequiredViewAsType(source, R.id.count_down_tv, "field 'countDownTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupMemberViewHolder target = this.target;
    // target is cleared before the fields, so a second unbind fails here instead of repeating the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields removes the holder's references to the views, so they no longer tie up
    // the item view's widgets after unbinding.
    target.headimageIv = null;
    target.nicknameTv = null;
    target.joinBtn = null;
    target.memberTipsTv = null;
    target.countDownTv = null;
  }
}
