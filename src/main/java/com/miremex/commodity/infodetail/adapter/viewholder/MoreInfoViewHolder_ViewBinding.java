// Generated code from Butter Knife. Do not modify!
package com.miremex.commodity.infodetail.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.miremex.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills the short title and content text views of a MoreInfoViewHolder from source, and unbind
 * hands them back by nulling the fields.
 */
public class MoreInfoViewHolder_ViewBinding implements Unbinder {
  private MoreInfoViewHolder target;

  /**
   * Must run on the UI thread; if source lacks short_title_tv or content_tv, the constructor
   * throws rather than leaving a field null.
   */
  @UiThread
  public MoreInfoViewHolder_ViewBinding(MoreInfoViewHolder target, View source) {
    this.target = target;

    target.shortTitleTv = Utils.findRequiredViewAsType(source, R.id.short_title_tv, "field 'shortTitleTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreInfoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is the guard that turns a repeated unbind into the exception above.
    this.target = null;

    target.shortTitleTv = null;
    target.contentTv = null;
  }
}
