// Generated code from Butter Knife. Do not modify!
package com.miremex.commodity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.miremex.R;
import com.miremex.library.widget.MySwipeRefreshLayout;
import com.miremex.widget.recyclerview.LoadMoreRecyclerViewV2;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the swipe layout and list view of one HomeShowFragmentV6 by view id, and clears both again
 * in unbind.
 */
public class HomeShowFragmentV6_ViewBinding implements Unbinder {
  private HomeShowFragmentV6 target;

  @UiThread
  public HomeShowFragmentV6_ViewBinding(HomeShowFragmentV6 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another class, and the
    // quoted field name appears in the message.
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", MySwipeRefreshLayout.class);
    target.infoRv = Utils.findRequiredViewAsType(source, R.id.info_rv, "field 'infoRv'", LoadMoreRecyclerViewV2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeShowFragmentV6 target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeLayout = null;
    target.infoRv = null;
  }
}
