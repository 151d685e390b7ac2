/*
 * Gives GroupBuyInfoHelper its views: the constructor looks up each of the eight ids in the
 * inflated layout and writes it into the helper's package-visible fields, and unbind nulls them
 * again. The helper's constructor reaches this class through ButterKnife.bind.
 */
package com.miremex.commodity.infodetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miremex.R;

public class GroupBuyInfoHelper_ViewBinding implements Unbinder {
  private GroupBuyInfoHelper target;

  @UiThread
  public GroupBuyInfoHelper_ViewBinding(GroupBuyInfoHelper target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or is not a TextView, so the layout must keep all
    // eight.
    target.tagNameTv = Utils.findRequiredViewAsType(source, R.id.tag_name_tv, "field 'tagNameTv'", TextView.class);
    target.groupPriceTv = Utils.findRequiredViewAsType(source, R.id.group_price_tv, "field 'groupPriceTv'", TextView.class);
    target.singlePriceTv = Utils.findRequiredViewAsType(source, R.id.single_price_tv, "field 'singlePriceTv'", TextView.class);
    target.countDownTipsTv = Utils.findRequiredViewAsType(source, R.id.count_down_tips_tv, "field 'countDownTipsTv'", TextView.class);
    target.dayTv = Utils.findRequiredViewAsType(source, R.id.day_tv, "field 'dayTv'", TextView.class);
    target.hourTv = Utils.findRequiredViewAsType(source, R.id.hour_tv, "field 'hourTv'", TextView.class);
    target.minsTv = Utils.findRequiredViewAsType(source, R.id.mins_tv, "field 'minsTv'", TextView.class);
    target.secTv = Utils.findRequiredViewAsType(source, R.id.sec_tv, "field 'secTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupBuyInfoHelper target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tagNameTv = null;
    target.groupPriceTv = null;
    target.singlePriceTv = null;
    target.countDownTipsTv = null;
    target.dayTv = null;
    target.hourTv = null;
    target.minsTv = null;
    // After unbind, setData or passSecond on the helper would hit these nulled fields.
    target.secTv = null;
  }
}
