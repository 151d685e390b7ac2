// Generated code from Butter Knife. Do not modify!
package com.miremex.commodity.home.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.miremex.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class SpecialItemViewHolderV2_ViewBinding implements Unbinder {
  /**
   * The holder whose four fields are filled. It is cleared by unbind, after which another unbind
   * throws.
   */
  private SpecialItemViewHolderV2 target;

  @UiThread
  public SpecialItemViewHolderV2_ViewBinding(SpecialItemViewHolderV2 target, View source) {
    this.target = target;

    // Each lookup is required. A layout missing any of these ids, or holding a view of another
    // type under one, fails here with the field name in the message.
    target.roundedImageView = Utils.findRequiredViewAsType(source, R.id.image_iv_item_specialitem, "field 'roundedImageView'", ImageView.class);
    target.tag_iv = Utils.findRequiredViewAsType(source, R.id.tag_iv_item_specialitem, "field 'tag_iv'", ImageView.class);
    target.commodityRv = Utils.findRequiredViewAsType(source, R.id.commodity_rv, "field 'commodityRv'", RecyclerView.class);
    target.dividerLayout = Utils.findRequiredViewAsType(source, R.id.divider_layout, "field 'dividerLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialItemViewHolderV2 target = this.target;
    // The null check makes unbind single-use: the first call clears target, and the second throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All four fields are nulled, so the holder keeps no reference to the views after unbinding.
    target.roundedImageView = null;
    target.tag_iv = null;
    target.commodityRv = null;
    target.dividerLayout = null;
  }
}
