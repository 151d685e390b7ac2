/*
 * Assigns UserOrderProductViewHolder's five view fields from its row view and nulls them on
 * unbind. Each lookup throws when its id is absent or the view has another type. unbind works
 * once; a second call throws IllegalStateException because target is already null.
 */
package com.miremex.user.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miremex.R;

public class UserOrderProductViewHolder_ViewBinding implements Unbinder {
  private UserOrderProductViewHolder target;

  @UiThread
  public UserOrderProductViewHolder_ViewBinding(UserOrderProductViewHolder target, View source) {
    this.target = target;

    target.mainImageIv = Utils.findRequiredViewAsType(source, R.id.main_image_iv, "field 'mainImageIv'", ImageView.class);
    target.infoTitleTv = Utils.findRequiredViewAsType(source, R.id.info_title_tv, "field 'infoTitleTv'", TextView.class);
    target.skuNameTv = Utils.findRequiredViewAsType(source, R.id.sku_name_tv, "field 'skuNameTv'", TextView.class);
    // The order row layout uses quantity_tv too, but lookups search only under source, so this
    // finds the product row's own view.
    target.quantityTv = Utils.findRequiredViewAsType(source, R.id.quantity_tv, "field 'quantityTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied locally so the fields can be nulled after this.target is cleared.
    UserOrderProductViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainImageIv = null;
    target.infoTitleTv = null;
    target.skuNameTv = null;
    target.quantityTv = null;
    target.priceTv = null;
  }
}
