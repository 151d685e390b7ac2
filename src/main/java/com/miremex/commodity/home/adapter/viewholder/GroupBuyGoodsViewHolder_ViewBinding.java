/*
 * Wires the seven view fields of GroupBuyGoodsViewHolder to children of a source view by ID, and
 * clears them on unbind. The holder is kept in target only so that unbind can reach it. unbind
 * copies it to a local variable, nulls the reference, then nulls each field.
 */
package com.miremex.commodity.home.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miremex.R;

public class GroupBuyGoodsViewHolder_ViewBinding implements Unbinder {
  private GroupBuyGoodsViewHolder target;

  @UiThread
  public GroupBuyGoodsViewHolder_ViewBinding(GroupBuyGoodsViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType both finds and casts the view. The quoted field name appears in its
    // error when the ID is absent or the view's type differs, for example if tag_layout were not a
    // LinearLayout.
    target.mainImageIv = Utils.findRequiredViewAsType(source, R.id.main_image_iv, "field 'mainImageIv'", ImageView.class);
    target.infoTitleTv = Utils.findRequiredViewAsType(source, R.id.info_title_tv, "field 'infoTitleTv'", TextView.class);
    target.deadlineDescTv = Utils.findRequiredViewAsType(source, R.id.deadline_desc_tv, "field 'deadlineDescTv'", TextView.class);
    target.groupBuyPriceTv = Utils.findRequiredViewAsType(source, R.id.group_buy_price_tv, "field 'groupBuyPriceTv'", TextView.class);
    target.singlePriceTv = Utils.findRequiredViewAsType(source, R.id.single_price_tv, "field 'singlePriceTv'", TextView.class);
    target.tagNameTv = Utils.findRequiredViewAsType(source, R.id.tag_name_tv, "field 'tagNameTv'", TextView.class);
    target.tagLayout = Utils.findRequiredViewAsType(source, R.id.tag_layout, "field 'tagLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupBuyGoodsViewHolder target = this.target;
    // Calling unbind a second time throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainImageIv = null;
    target.infoTitleTv = null;
    target.deadlineDescTv = null;
    target.groupBuyPriceTv = null;
    target.singlePriceTv = null;
    target.tagNameTv = null;
    target.tagLayout = null;
  }
}
