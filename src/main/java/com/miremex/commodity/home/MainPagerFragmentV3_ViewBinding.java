// Generated code from Butter Knife. Do not modify!
package com.miremex.commodity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.miremex.R;
import com.miremex.library.widget.PagerSlidingTabStrip;
import com.miremex.widget.MyViewPager;
import com.miremex.widget.hintview.BadgeView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds seven views of one MainPagerFragmentV3 by id: search bar, pager, tab strip, debug text,
 * badge, keyword text and message-center group. unbind clears the same seven.
 */
public class MainPagerFragmentV3_ViewBinding implements Unbinder {
  private MainPagerFragmentV3 target;

  @UiThread
  public MainPagerFragmentV3_ViewBinding(MainPagerFragmentV3 target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another class throws while the binding
    // is built, and the quoted field name appears in the message.
    target.searchBar = Utils.findRequiredViewAsType(source, R.id.search_bar_layout_merge, "field 'searchBar'", ViewGroup.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_main, "field 'viewPager'", MyViewPager.class);
    target.tabStrip = Utils.findRequiredViewAsType(source, R.id.tab_main, "field 'tabStrip'", PagerSlidingTabStrip.class);
    target.debugTv = Utils.findRequiredViewAsType(source, R.id.debug_tv, "field 'debugTv'", TextView.class);
    target.badgeView = Utils.findRequiredViewAsType(source, R.id.badge_msgcenter, "field 'badgeView'", BadgeView.class);
    target.keyword_tv = Utils.findRequiredViewAsType(source, R.id.keyword_tv_searchbar, "field 'keyword_tv'", TextView.class);
    target.msg_center = Utils.findRequiredViewAsType(source, R.id.ll_msg_center, "field 'msg_center'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainPagerFragmentV3 target = this.target;
    // A repeated unbind throws, because target is cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the fragment's bound fields are null, so fragment code running after unbind
    // must not use them.
    target.searchBar = null;
    target.viewPager = null;
    target.tabStrip = null;
    target.debugTv = null;
    target.badgeView = null;
    target.keyword_tv = null;
    target.msg_center = null;
  }
}
