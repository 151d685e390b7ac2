/*
 * Binds four views of the fragment's layout onto its fields when constructed, and clears them in
 * unbind, which may run only once per binding.
 */
package com.miremex.commodity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miremex.R;
import com.miremex.library.widget.MySwipeRefreshLayout;
import com.miremex.widget.recyclerview.LoadMoreRecyclerViewV2;

public class HomeShowListViewFragmentV3_ViewBinding implements Unbinder {
  private HomeShowListViewFragmentV3 target;

  @UiThread
  public HomeShowListViewFragmentV3_ViewBinding(HomeShowListViewFragmentV3 target, View source) {
    this.target = target;

    // findRequiredViewAsType looks up each id under source and casts it to the given class; the
    // quoted field name is used in the exception thrown when the view is absent or of another
    // type.
    target.tabRv = Utils.findRequiredViewAsType(source, R.id.tab_rv, "field 'tabRv'", RecyclerView.class);
    target.contentRv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'contentRv'", LoadMoreRecyclerViewV2.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipelayout, "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);
    target.backtopIv = Utils.findRequiredViewAsType(source, R.id.backtop_iv, "field 'backtopIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeShowListViewFragmentV3 target = this.target;
    // The first unbind nulls target, so any second call fails here instead of touching a released
    // fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabRv = null;
    target.contentRv = null;
    target.swipeRefreshLayout = null;
    target.backtopIv = null;
  }
}
