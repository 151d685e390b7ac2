/*
 * Wires three views of the search history screen into the fields of a SearchHistoryActivity:
 * inject looks each one up by id in the source, casts it to the field's type and stores it, and
 * reset clears those fields.
 */
package com.miremex.ui.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.miremex.R;

public class SearchHistoryActivity$$ViewInjector<T extends com.miremex.ui.search.SearchHistoryActivity> implements ButterKnife.Injector<T> {
  /**
   * The text passed with each lookup names the target field, so the error raised for a missing or
   * wrongly typed view says which field failed.
   */
  @Override public void inject(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_et_search_history, "field 'search_et'");
    target.search_et = (EditText) finder.castView(view, R.id.search_et_search_history, "field 'search_et'");
    view = finder.findRequiredView(source, R.id.history_lv_search_history, "field 'listView'");
    target.listView = (ListView) finder.castView(view, R.id.history_lv_search_history, "field 'listView'");
    view = finder.findRequiredView(source, R.id.cancel_bn_search_history, "field 'cancel_tvbn'");
    target.cancel_tvbn = (TextView) finder.castView(view, R.id.cancel_bn_search_history, "field 'cancel_tvbn'");
  }

  @Override public void reset(T target) {
    target.search_et = null;
    target.listView = null;
    target.cancel_tvbn = null;
  }
}
