/*
 * Connects the four view fields of FlashSaleGoodsViewHolder to children of a source view, and
 * releases them later. The constructor finds each ID and casts it to the field's type. unbind
 * clears the fields and works only once per binding.
 */
package com.miremex.commodity.home.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miremex.R;

public class FlashSaleGoodsViewHolder_ViewBinding implements Unbinder {
  private FlashSaleGoodsViewHolder target;

  @UiThread
  public FlashSaleGoodsViewHolder_ViewBinding(FlashSaleGoodsViewHolder target, View source) {
    this.target = target;

    // The quoted field name goes into the error raised when a required view is missing or has the
    // wrong type.
    target.mainImageIv = Utils.findRequiredViewAsType(source, R.id.main_image_iv, "field 'mainImageIv'", ImageView.class);
    target.infoTitleTv = Utils.findRequiredViewAsType(source, R.id.info_title_tv, "field 'infoTitleTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.originalPriceTv = Utils.findRequiredViewAsType(source, R.id.original_price_tv, "field 'originalPriceTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlashSaleGoodsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any later unbind call hit the check above and throw.
    this.target = null;

    target.mainImageIv = null;
    target.infoTitleTv = null;
    target.priceTv = null;
    target.originalPriceTv = null;
  }
}
