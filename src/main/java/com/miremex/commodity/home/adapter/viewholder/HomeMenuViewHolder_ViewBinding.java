/*
 * Binds HomeMenuViewHolder's icon image and name text to their children in a source view, and
 * nulls both on unbind. unbind throws if the bindings were already cleared.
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

public class HomeMenuViewHolder_ViewBinding implements Unbinder {
  private HomeMenuViewHolder target;

  @UiThread
  public HomeMenuViewHolder_ViewBinding(HomeMenuViewHolder target, View source) {
    this.target = target;

    // The layout must contain both IDs with these view types, or building the binding fails with
    // an error naming the quoted field.
    target.imageIvMainmenu = Utils.findRequiredViewAsType(source, R.id.image_iv_mainmenu, "field 'imageIvMainmenu'", ImageView.class);
    target.nameMainmenu = Utils.findRequiredViewAsType(source, R.id.name_mainmenu, "field 'nameMainmenu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMenuViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageIvMainmenu = null;
    target.nameMainmenu = null;
  }
}
