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

public class CommonTitleViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind and is null afterwards, which is how a repeated unbind is
   * detected.
   */
  private CommonTitleViewHolder target;

  @UiThread
  public CommonTitleViewHolder_ViewBinding(CommonTitleViewHolder target, View source) {
    this.target = target;

    // Butter Knife throws if source has no view with this id, or if that view is not a TextView,
    // and names the field in the message.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonTitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field, so a second unbind hits the check above.
    this.target = null;

    target.titleTv = null;
  }
}
