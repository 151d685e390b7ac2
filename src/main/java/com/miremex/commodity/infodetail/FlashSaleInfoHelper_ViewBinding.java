/*
 * Gives FlashSaleInfoHelper its views: the constructor looks up each one by id in the inflated
 * layout and writes it into the helper's package-visible fields, and unbind nulls the same eight
 * fields. ButterKnife.bind(this, contentView) in the helper's constructor reaches this
 * constructor.
 */
package com.miremex.commodity.infodetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miremex.R;

public class FlashSaleInfoHelper_ViewBinding implements Unbinder {
  private FlashSaleInfoHelper target;

  @UiThread
  public FlashSaleInfoHelper_ViewBinding(FlashSaleInfoHelper target, View source) {
    this.target = target;

    // A missing id or a view that is not a TextView throws here, so the layout must keep all eight
    // ids; the quoted text only names the field in that error.
    target.flashPriceTv = Utils.findRequiredViewAsType(source, R.id.flash_price_tv, "field 'flashPriceTv'", TextView.class);
    target.tagNameTv = Utils.findRequiredViewAsType(source, R.id.tag_name_tv, "field 'tagNameTv'", TextView.class);
    target.originalPriceTv = Utils.findRequiredViewAsType(source, R.id.original_price_tv, "field 'originalPriceTv'", TextView.class);
    target.countDownTipsTv = Utils.findRequiredViewAsType(source, R.id.count_down_tips_tv, "field 'countDownTipsTv'", TextView.class);
    target.hourTv = Utils.findRequiredViewAsType(source, R.id.hour_tv, "field 'hourTv'", TextView.class);
    target.minsTv = Utils.findRequiredViewAsType(source, R.id.mins_tv, "field 'minsTv'", TextView.class);
    target.secTv = Utils.findRequiredViewAsType(source, R.id.sec_tv, "field 'secTv'", TextView.class);
    target.dayTv = Utils.findRequiredViewAsType(source, R.id.day_tv, "field 'dayTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlashSaleInfoHelper target = this.target;
    // Unbind works once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flashPriceTv = null;
    target.tagNameTv = null;
    target.originalPriceTv = null;
    target.countDownTipsTv = null;
    target.hourTv = null;
    target.minsTv = null;
    target.secTv = null;
    target.dayTv = null;
  }
}
