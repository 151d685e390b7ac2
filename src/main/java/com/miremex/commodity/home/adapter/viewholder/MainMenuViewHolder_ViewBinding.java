// Generated code from Butter Knife. Do not modify!
package com.miremex.commodity.home.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.miremex.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class MainMenuViewHolder_ViewBinding implements Unbinder {
  /**
   * The bound holder, nulled by unbind, so unbind may run only once.
   */
  private MainMenuViewHolder target;

  @UiThread
  public MainMenuViewHolder_ViewBinding(MainMenuViewHolder target, View source) {
    this.target = target;

    // Both lookups are required: a missing id, or a view of another type, fails the bind with a
    // message naming the field.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainMenuViewHolder target = this.target;
    // Throws on a second call, since the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing both references means the holder keeps no views reachable after unbinding.
    target.recyclerview = null;
    target.contentLayout = null;
  }
}
