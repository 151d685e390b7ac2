/*
 * Attaches FlashSaleViewHolder's countdown text, goods list, more layout and title fields to
 * matching children of a source view, and unbind nulls them again. A second unbind throws, because
 * the first call clears the target reference.
 */
package com.miremex.commodity.home.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miremex.R;

public class FlashSaleViewHolder_ViewBinding implements Unbinder {
  private FlashSaleViewHolder target;

  @UiThread
  public FlashSaleViewHolder_ViewBinding(FlashSaleViewHolder target, View source) {
    this.target = target;

    // Each lookup fails while the binding is being built if the layout lacks that ID or holds
    // another view type; the error names the quoted field.
    target.countDownTipsTv = Utils.findRequiredViewAsType(source, R.id.count_down_tips_tv, "field 'countDownTipsTv'", TextView.class);
    target.goodsRv = Utils.findRequiredViewAsType(source, R.id.goods_rv, "field 'goodsRv'", RecyclerView.class);
    target.moreLayout = Utils.findRequiredViewAsType(source, R.id.more_layout, "field 'moreLayout'", LinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlashSaleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.countDownTipsTv = null;
    target.goodsRv = null;
    target.moreLayout = null;
    target.titleTv = null;
  }
}
