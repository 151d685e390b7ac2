/*
 * Binds a ShareOrderViewHolder to its item view and releases it. The constructor finds five views
 * by id: one rounded image view, one circular image view and three text views. It assigns each to
 * the holder field of the same name. unbind sets the same fields to null and can succeed only
 * once.
 */
package com.miremex.commodity.infodetail.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miremex.R;
import com.makeramen.roundedimageview.RoundedImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ShareOrderViewHolder_ViewBinding implements Unbinder {
  private ShareOrderViewHolder target;

  @UiThread
  public ShareOrderViewHolder_ViewBinding(ShareOrderViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the stated class.
    // The quoted field name goes into that error.
    target.mainImageIv = Utils.findRequiredViewAsType(source, R.id.main_image_iv, "field 'mainImageIv'", RoundedImageView.class);
    target.headimageIv = Utils.findRequiredViewAsType(source, R.id.headimage_iv, "field 'headimageIv'", CircleImageView.class);
    target.nicknameTv = Utils.findRequiredViewAsType(source, R.id.nickname_tv, "field 'nicknameTv'", TextView.class);
    target.imageCountTv = Utils.findRequiredViewAsType(source, R.id.image_count_tv, "field 'imageCountTv'", TextView.class);
    target.praiseCountTv = Utils.findRequiredViewAsType(source, R.id.praise_count_tv, "field 'praiseCountTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareOrderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is cleared before the fields, a second unbind fails at the check above.
    this.target = null;

    // After nulling, the holder no longer references any of the five views.
    target.mainImageIv = null;
    target.headimageIv = null;
    target.nicknameTv = null;
    target.imageCountTv = null;
    target.praiseCountTv = null;
  }
}
