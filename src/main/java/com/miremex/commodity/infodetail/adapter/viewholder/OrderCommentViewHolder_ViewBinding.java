/*
 * Binds an OrderCommentViewHolder to its item view and releases it. The constructor finds five
 * views by id, including the SKU name view, and assigns each to the holder field of the same name.
 * unbind nulls those fields and works once per binding.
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

public class OrderCommentViewHolder_ViewBinding implements Unbinder {
  private OrderCommentViewHolder target;

  @UiThread
  public OrderCommentViewHolder_ViewBinding(OrderCommentViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another class. The
    // quoted field name appears in the error.
    target.headimageIv = Utils.findRequiredViewAsType(source, R.id.headimage_iv, "field 'headimageIv'", CircleImageView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.commentTimeTv = Utils.findRequiredViewAsType(source, R.id.comment_time_tv, "field 'commentTimeTv'", TextView.class);
    target.skuNameTv = Utils.findRequiredViewAsType(source, R.id.sku_name_tv, "field 'skuNameTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderCommentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw at the check above.
    this.target = null;

    // Nulling drops the holder's references to the views.
    target.headimageIv = null;
    target.nickname = null;
    target.commentTimeTv = null;
    target.skuNameTv = null;
    target.contentTv = null;
  }
}
