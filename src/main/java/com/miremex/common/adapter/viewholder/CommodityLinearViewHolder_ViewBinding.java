// Generated code from Butter Knife. Do not modify!
package com.miremex.common.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.miremex.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the eleven views of a commodity list row onto a CommodityLinearViewHolder and clears them
 * again in unbind. The views are the title, price, original price, time, comment count, source,
 * review icon and count, main image, tag and sale status icon.
 */
public class CommodityLinearViewHolder_ViewBinding implements Unbinder {
  private CommodityLinearViewHolder target;

  /**
   * Lookups run in the order written, and each one is required and type-checked. The first id
   * missing from the row layout, or of the wrong type, stops binding with an error naming that
   * field, and fields assigned before it stay set.
   */
  @UiThread
  public CommodityLinearViewHolder_ViewBinding(CommodityLinearViewHolder target, View source) {
    this.target = target;

    target.infoTitle_tv = Utils.findRequiredViewAsType(source, R.id.title_commoditylinear, "field 'infoTitle_tv'", TextView.class);
    target.price_tv = Utils.findRequiredViewAsType(source, R.id.price_commoditylinear, "field 'price_tv'", TextView.class);
    target.infoTime_tv = Utils.findRequiredViewAsType(source, R.id.time_commoditylinear, "field 'infoTime_tv'", TextView.class);
    target.commentcount_tv = Utils.findRequiredViewAsType(source, R.id.commentcount_commoditylinear, "field 'commentcount_tv'", TextView.class);
    target.soure_tv = Utils.findRequiredViewAsType(source, R.id.source_commoditylinear, "field 'soure_tv'", TextView.class);
    // The review count has both an icon and a text view, bound from separate ids.
    target.reviewCount_iv = Utils.findRequiredViewAsType(source, R.id.reviewcount_iv_commoditylinear, "field 'reviewCount_iv'", ImageView.class);
    target.reviewCount_tv = Utils.findRequiredViewAsType(source, R.id.reviewcount_commoditylinear, "field 'reviewCount_tv'", TextView.class);
    target.mainImage_iv = Utils.findRequiredViewAsType(source, R.id.img_commoditylinear, "field 'mainImage_iv'", ImageView.class);
    target.tag_tv = Utils.findRequiredViewAsType(source, R.id.tag_tv_commoditylinear, "field 'tag_tv'", TextView.class);
    target.saleStatu_iv = Utils.findRequiredViewAsType(source, R.id.salestatus_iv_commoditylinear, "field 'saleStatu_iv'", ImageView.class);
    target.original_price_tv = Utils.findRequiredViewAsType(source, R.id.original_price_item_commoditylinear, "field 'original_price_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommodityLinearViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind throws instead of nulling the fields again.
    this.target = null;

    // Nulling every field drops the holder's references to the row's views.
    target.infoTitle_tv = null;
    target.price_tv = null;
    target.infoTime_tv = null;
    target.commentcount_tv = null;
    target.soure_tv = null;
    target.reviewCount_iv = null;
    target.reviewCount_tv = null;
    target.mainImage_iv = null;
    target.tag_tv = null;
    target.saleStatu_iv = null;
    target.original_price_tv = null;
  }
}
