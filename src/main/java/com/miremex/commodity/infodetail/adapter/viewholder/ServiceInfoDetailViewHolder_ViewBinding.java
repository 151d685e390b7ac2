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
 * Wires the title, content and arrow views of a ServiceInfoDetailViewHolder to the ids in its
 * layout; the three fields stay set until unbind nulls them.
 */
public class ServiceInfoDetailViewHolder_ViewBinding implements Unbinder {
  private ServiceInfoDetailViewHolder target;

  /**
   * Each view is looked up and cast to its declared type in turn, so one missing id stops binding
   * at that line with an error naming the field.
   */
  @UiThread
  public ServiceInfoDetailViewHolder_ViewBinding(ServiceInfoDetailViewHolder target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.arrowIv = Utils.findRequiredViewAsType(source, R.id.arrow_iv, "field 'arrowIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind works only once: it copies target, clears it, then nulls every bound field so the
    // holder no longer keeps the views alive.
    ServiceInfoDetailViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.contentTv = null;
    target.arrowIv = null;
  }
}
