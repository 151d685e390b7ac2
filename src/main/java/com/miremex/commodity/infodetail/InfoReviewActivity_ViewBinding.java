/*
 * Binds InfoReviewActivity's tab strip and pager fields and its back-button click, and clears them
 * in unbind. The one-argument constructor looks up views under the activity's decor view. A
 * missing view or a view of the wrong type fails with an exception that names the field or method.
 */
package com.miremex.commodity.infodetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miremex.R;
import com.miremex.library.widget.PagerSlidingTabStrip;

public class InfoReviewActivity_ViewBinding implements Unbinder {
  private InfoReviewActivity target;

  /**
   * Kept so unbind can remove the back button's click listener.
   */
  private View view2131558715;

  @UiThread
  public InfoReviewActivity_ViewBinding(InfoReviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InfoReviewActivity_ViewBinding(final InfoReviewActivity target, View source) {
    this.target = target;

    View view;
    target.tabStrip = Utils.findRequiredViewAsType(source, R.id.tabstrip_inforeviewactivity, "field 'tabStrip'", PagerSlidingTabStrip.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_inforeviewactivity, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.back_bn_inforeviewactivity, "method 'back'");
    view2131558715 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoReviewActivity target = this.target;
    // unbind works only once; a second call throws because target was set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabStrip = null;
    target.viewPager = null;

    view2131558715.setOnClickListener(null);
    view2131558715 = null;
  }
}
