/*
 * Connects UserOrderListViewHolder's view fields to the views in its inflated row, and clears them
 * again. The constructor looks up each id under source and assigns the view to the matching field.
 * unbind nulls the same fields and works once per binding: it clears target and throws
 * IllegalStateException on a second call. The lookups here must match the holder's @BindView
 * fields one for one; a field with no lookup here stays null.
 */
package com.miremex.user.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miremex.R;

public class UserOrderListViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; becoming null marks the bindings as already cleared.
   */
  private UserOrderListViewHolder target;

  /**
   * Each findRequiredViewAsType throws when the id is missing under source or the view has another
   * class. The quoted text names the field in that error.
   */
  @UiThread
  public UserOrderListViewHolder_ViewBinding(UserOrderListViewHolder target, View source) {
    this.target = target;

    target.mallIconIv = Utils.findRequiredViewAsType(source, R.id.mall_icon_iv, "field 'mallIconIv'", ImageView.class);
    target.mallNameTv = Utils.findRequiredViewAsType(source, R.id.mall_name_tv, "field 'mallNameTv'", TextView.class);
    target.orderStatusDescTv = Utils.findRequiredViewAsType(source, R.id.order_status_desc_tv, "field 'orderStatusDescTv'", TextView.class);
    target.productRv = Utils.findRequiredViewAsType(source, R.id.product_rv, "field 'productRv'", RecyclerView.class);
    target.discountTipsTv = Utils.findRequiredViewAsType(source, R.id.discount_tips_tv, "field 'discountTipsTv'", TextView.class);
    target.totalPriceTv = Utils.findRequiredViewAsType(source, R.id.total_price_tv, "field 'totalPriceTv'", TextView.class);
    target.quantityTv = Utils.findRequiredViewAsType(source, R.id.quantity_tv, "field 'quantityTv'", TextView.class);
    target.payTimeLeftTv = Utils.findRequiredViewAsType(source, R.id.pay_time_left_tv, "field 'payTimeLeftTv'", TextView.class);
    target.cancelBn = Utils.findRequiredViewAsType(source, R.id.cancel_bn, "field 'cancelBn'", Button.class);
    target.payBtn = Utils.findRequiredViewAsType(source, R.id.pay_btn, "field 'payBtn'", Button.class);
    target.orderCommentBtn = Utils.findRequiredViewAsType(source, R.id.order_comment_btn, "field 'orderCommentBtn'", Button.class);
    target.logisticBtn = Utils.findRequiredViewAsType(source, R.id.logistic_btn, "field 'logisticBtn'", Button.class);
    target.orderSignBtn = Utils.findRequiredViewAsType(source, R.id.order_sign_btn, "field 'orderSignBtn'", Button.class);
    target.buyAgainBtn = Utils.findRequiredViewAsType(source, R.id.buy_again_btn, "field 'buyAgainBtn'", Button.class);
    target.buttonLayout = Utils.findRequiredViewAsType(source, R.id.button_layout, "field 'buttonLayout'", RelativeLayout.class);
    target.delLayout = Utils.findRequiredViewAsType(source, R.id.del_layout, "field 'delLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is taken before this.target is cleared, so the holder's fields can still be
    // reached below.
    UserOrderListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the holder's references to the row's views; the holder keeps running, but these fields
    // are then null.
    target.mallIconIv = null;
    target.mallNameTv = null;
    target.orderStatusDescTv = null;
    target.productRv = null;
    target.discountTipsTv = null;
    target.totalPriceTv = null;
    target.quantityTv = null;
    target.payTimeLeftTv = null;
    target.cancelBn = null;
    target.payBtn = null;
    target.orderCommentBtn = null;
    target.logisticBtn = null;
    target.orderSignBtn = null;
    target.buyAgainBtn = null;
    target.buttonLayout = null;
    target.delLayout = null;
  }
}
