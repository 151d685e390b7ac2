/*
 * Binds the detail screen's views for ButterKnife. inject finds the top-bar more button and the
 * content container in the given source and stores them in the target's fields. It also sends
 * debounced clicks on the button to popUpMore. reset clears both fields so the activity's views
 * are no longer held after unbinding.
 */
package com.miremex.ui.info_detail;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.miremex.R;
import com.miremex.view.topbar.ImageViewClickable;

public class InfoDetailActivity$$ViewInjector<T extends com.miremex.ui.info_detail.InfoDetailActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing, so a layout
    // without this button cannot be bound.
    view = finder.findRequiredView(source, R.id.btn_top_more, "field 'btnPopMore' and method 'popUpMore'");
    target.btnPopMore = finder.castView(view, R.id.btn_top_more, "field 'btnPopMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.popUpMore();
      }
    });
    view = finder.findRequiredView(source, R.id.content_layout_infodetail, "field 'contentLayout'");
    target.contentLayout = finder.castView(view, R.id.content_layout_infodetail, "field 'contentLayout'");
  }

  @Override public void reset(T target) {
    target.btnPopMore = null;
    target.contentLayout = null;
  }
}
