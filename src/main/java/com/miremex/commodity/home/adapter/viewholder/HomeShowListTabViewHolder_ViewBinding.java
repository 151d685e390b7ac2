// Generated code from Butter Knife. Do not modify!
package com.miremex.commodity.home.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.miremex.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class HomeShowListTabViewHolder_ViewBinding implements Unbinder {
  /**
   * Target holder, set by the constructor and nulled by unbind, so a second unbind throws.
   */
  private HomeShowListTabViewHolder target;

  @UiThread
  public HomeShowListTabViewHolder_ViewBinding(HomeShowListTabViewHolder target, View source) {
    this.target = target;

    // Required lookup: if title_tv is missing from the inflated layout, binding fails at once
    // instead of leaving titleTv null.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeShowListTabViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the holder's reference to the view, so the holder no longer keeps it reachable after
    // unbinding.
    target.titleTv = null;
  }
}
