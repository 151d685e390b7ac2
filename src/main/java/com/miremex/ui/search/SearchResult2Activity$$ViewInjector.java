/*
 * Wires seven views of the search result screen into the fields of a SearchResult2Activity: inject
 * finds each view by id, casts it to its field type and stores it in the target.
 */
package com.miremex.ui.search;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.miremex.R;
import com.miremex.library.widget.PagerSlidingTabStrip;
import com.miremex.view.topbar.ImageViewClickable;

public class SearchResult2Activity$$ViewInjector<T extends com.miremex.ui.search.SearchResult2Activity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup carries a text naming the field, so a missing view or a wrong type ends in an
   * error that points to that field.
   */
  @Override public void inject(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabStrip'");
    target.tabStrip = (PagerSlidingTabStrip) finder.castView(view, R.id.tabs, "field 'tabStrip'");
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = (ViewPager) finder.castView(view, R.id.pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.iv_btp_back, "field 'ivBack'");
    target.ivBack = (ImageViewClickable) finder.castView(view, R.id.iv_btp_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_btp_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_btp_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = (EditText) finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
    target.ivSearch = (ImageViewClickable) finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    view = finder.findRequiredView(source, R.id.share_iv_searchresult, "field 'share_iv'");
    target.share_iv = (ImageView) finder.castView(view, R.id.share_iv_searchresult, "field 'share_iv'");
  }

  /**
   * Clears every view field that inject set, so the target no longer holds references to the old
   * views.
   */
  @Override public void reset(T target) {
    target.tabStrip = null;
    target.pager = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.etSearch = null;
    target.ivSearch = null;
    target.share_iv = null;
  }
}
