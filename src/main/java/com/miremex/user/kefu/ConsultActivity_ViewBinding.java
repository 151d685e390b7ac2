// Generated code from Butter Knife. Do not modify!
package com.miremex.user.kefu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.miremex.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class ConsultActivity_ViewBinding implements Unbinder {
  private ConsultActivity target;

  @UiThread
  public ConsultActivity_ViewBinding(ConsultActivity target) {
    // Uses the window's decor view as the lookup root, which requires the activity's content view
    // to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConsultActivity_ViewBinding(ConsultActivity target, View source) {
    this.target = target;

    // Each typed lookup throws if the id is missing or the found view is not the named class, e.g.
    // copyinfo_bn_consult must be a Button.
    target.copy_bn = Utils.findRequiredViewAsType(source, R.id.copyinfo_bn_consult, "field 'copy_bn'", Button.class);
    target.main_rv = Utils.findRequiredViewAsType(source, R.id.recyclerview_consult, "field 'main_rv'", RecyclerView.class);
    // info_layout must be a RelativeLayout, or a subclass of it, in the layout.
    target.info_layout = Utils.findRequiredViewAsType(source, R.id.info_layout_consult, "field 'info_layout'", RelativeLayout.class);
    target.infoImage_iv = Utils.findRequiredViewAsType(source, R.id.infoimage_iv_consult, "field 'infoImage_iv'", ImageView.class);
    target.info_tv = Utils.findRequiredViewAsType(source, R.id.info_tv_consult, "field 'info_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsultActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The five fields are nulled so the activity keeps no view references after unbinding.
    target.copy_bn = null;
    target.main_rv = null;
    target.info_layout = null;
    target.infoImage_iv = null;
    target.info_tv = null;
  }
}
