/*
 * Fills the two view fields of OrderListFragmentV3 from the inflated view and clears them on
 * unbind. The constructor looks up each id and fails if a view is missing or has the wrong type.
 * unbind may run only once: a second call throws because target is already null.
 */
package com.miremex.user.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miremex.R;
import com.miremex.library.widget.MySwipeRefreshLayout;
import com.miremex.widget.recyclerview.LoadMoreRecyclerViewV2;

public class OrderListFragmentV3_ViewBinding implements Unbinder {
  private OrderListFragmentV3 target;

  @UiThread
  public OrderListFragmentV3_ViewBinding(OrderListFragmentV3 target, View source) {
    this.target = target;

    target.orderRv = Utils.findRequiredViewAsType(source, R.id.order_rv, "field 'orderRv'", LoadMoreRecyclerViewV2.class);
    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", MySwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListFragmentV3 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderRv = null;
    target.swiperefreshlayout = null;
  }
}
