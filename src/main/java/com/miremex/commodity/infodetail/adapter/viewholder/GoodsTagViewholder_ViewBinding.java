// Generated code from Butter Knife. Do not modify!
package com.miremex.commodity.infodetail.adapter.viewholder;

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
 * Binds the icon and name views of a GoodsTagViewholder from its item view, and unbind releases
 * them again.
 */
public class GoodsTagViewholder_ViewBinding implements Unbinder {
  private GoodsTagViewholder target;

  /**
   * Both lookups are required and type-checked: if source lacks icon_iv or name_tv, or either has
   * another view type, binding fails here and the error names the quoted field.
   */
  @UiThread
  public GoodsTagViewholder_ViewBinding(GoodsTagViewholder target, View source) {
    this.target = target;

    target.iconIv = Utils.findRequiredViewAsType(source, R.id.icon_iv, "field 'iconIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsTagViewholder target = this.target;
    // Clearing target before nulling the fields makes a second unbind throw instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconIv = null;
    target.nameTv = null;
  }
}
