/*
 * Connects OrderTraderReviewActivityV2 to its layout for ButterKnife. The constructor looks up
 * each annotated view by ID inside a source view and stores it in the activity's package-level
 * field, and unbind clears those references. ButterKnife.bind(activity) in the activity's onCreate
 * finds this class by name and calls the one-argument constructor, which uses the window's decor
 * view as the source, so binding must run after the layout is set.
 */
package com.miremex.user.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miremex.R;

public class OrderTraderReviewActivityV2_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as released.
   */
  private OrderTraderReviewActivityV2 target;

  @UiThread
  public OrderTraderReviewActivityV2_ViewBinding(OrderTraderReviewActivityV2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderTraderReviewActivityV2_ViewBinding(OrderTraderReviewActivityV2 target, View source) {
    this.target = target;

    // Each lookup throws an exception that names the field, such as "field 'goodbn'", if the ID is
    // missing from the layout or the view has a different type.
    target.goodbn = Utils.findRequiredViewAsType(source, R.id.good_bn_ordertradereview, "field 'goodbn'", Button.class);
    target.mediumbn = Utils.findRequiredViewAsType(source, R.id.medium_bn_ordertradereview, "field 'mediumbn'", Button.class);
    target.badbn = Utils.findRequiredViewAsType(source, R.id.bad_bn_ordertradereview, "field 'badbn'", Button.class);
    target.toggleBn = Utils.findRequiredViewAsType(source, R.id.toggle_bn_ordertraderreview, "field 'toggleBn'", Button.class);
    target.AccordWithDescription_Bar = Utils.findRequiredViewAsType(source, R.id.ratingBar_des, "field 'AccordWithDescription_Bar'", RatingBar.class);
    target.Service_Bar = Utils.findRequiredViewAsType(source, R.id.ratingBar_service, "field 'Service_Bar'", RatingBar.class);
    target.LogisticsSpeed_Bar = Utils.findRequiredViewAsType(source, R.id.ratingBar_logistics, "field 'LogisticsSpeed_Bar'", RatingBar.class);
    target.DeliverySpeed_Bar = Utils.findRequiredViewAsType(source, R.id.ratingBar_delivery, "field 'DeliverySpeed_Bar'", RatingBar.class);
    target.reviewContent_et = Utils.findRequiredViewAsType(source, R.id.reviewcontent_et_ordertraderreview, "field 'reviewContent_et'", EditText.class);
    target.orderId_tv = Utils.findRequiredViewAsType(source, R.id.orderid_tv_ordertraderreview, "field 'orderId_tv'", TextView.class);
    target.orderProductRv = Utils.findRequiredViewAsType(source, R.id.order_product_rv, "field 'orderProductRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderTraderReviewActivityV2 target = this.target;
    // A second call to unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the views be garbage-collected while the activity object lives on.
    target.goodbn = null;
    target.mediumbn = null;
    target.badbn = null;
    target.toggleBn = null;
    target.AccordWithDescription_Bar = null;
    target.Service_Bar = null;
    target.LogisticsSpeed_Bar = null;
    target.DeliverySpeed_Bar = null;
    target.reviewContent_et = null;
    target.orderId_tv = null;
    target.orderProductRv = null;
  }
}
