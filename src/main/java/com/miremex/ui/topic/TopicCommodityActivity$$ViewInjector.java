/*
 * Binds TopicCommodityActivity's listView field to the view with id listview_topiccommodity
 * through ButterKnife's Finder; findRequiredView fails the injection if that view is missing, and
 * reset sets the field back to null.
 */
package com.miremex.ui.topic;

import android.view.View;

import butterknife.ButterKnife;

import com.miremex.R;
import com.miremex.library.widget.NftsGridView;

public class TopicCommodityActivity$$ViewInjector<T extends com.miremex.ui.topic.TopicCommodityActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview_topiccommodity, "field 'listView'");
    target.listView = finder.castView(view, R.id.listview_topiccommodity, "field 'listView'");
  }

  @Override public void reset(T target) {
    target.listView = null;
  }
}
