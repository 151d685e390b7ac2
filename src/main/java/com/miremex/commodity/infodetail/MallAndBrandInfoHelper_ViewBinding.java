/*
 * Finds the six views of MallAndBrandInfoHelper under source and assigns them to its fields, and
 * clears them again in unbind. Unlike the activity bindings it has only the source constructor, so
 * source must be the inflated layout. Every lookup is required, so a missing view or a view of the
 * wrong type throws.
 */
package com.miremex.commodity.infodetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miremex.R;

public class MallAndBrandInfoHelper_ViewBinding implements Unbinder {
  private MallAndBrandInfoHelper target;

  @UiThread
  public MallAndBrandInfoHelper_ViewBinding(MallAndBrandInfoHelper target, View source) {
    this.target = target;

    target.logoIv = Utils.findRequiredViewAsType(source, R.id.logo_iv, "field 'logoIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.arrowIv = Utils.findRequiredViewAsType(source, R.id.arrow_iv, "field 'arrowIv'", ImageView.class);
    target.linktextTv = Utils.findRequiredViewAsType(source, R.id.linktext_tv, "field 'linktextTv'", TextView.class);
    target.nameLayout = Utils.findRequiredViewAsType(source, R.id.name_layout, "field 'nameLayout'", RelativeLayout.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'descTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallAndBrandInfoHelper target = this.target;
    // No click listeners were set, so unbind only sets the fields to null; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logoIv = null;
    target.nameTv = null;
    target.arrowIv = null;
    target.linktextTv = null;
    target.nameLayout = null;
    target.descTv = null;
  }
}
