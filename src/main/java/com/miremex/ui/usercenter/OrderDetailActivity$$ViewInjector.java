/*
 * Binds the four annotated view fields of OrderDetailActivity from their layout ids and clears
 * them again. It is the ButterKnife injector for that activity, and the activity's
 * ButterKnife.inject call runs inject once the content layout is set.
 */
package com.miremex.ui.usercenter;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.miremex.R;
import com.miremex.library.widget.MyScrollListView;

public class  OrderDetailActivity$$ViewInjector<T extends com.miremex.ui.usercenter.OrderDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * Each field is found with findRequiredView, which fails with the quoted field description if
   * the id is missing. castView then casts it to the field's type, so any of these ids absent or
   * holding another widget type stops injection.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.scrollview_orderdetail, "field 'scrollView'");
    target.scrollView = (ScrollView) finder.castView(view, R.id.scrollview_orderdetail, "field 'scrollView'");
    view = (View) finder.findRequiredView(source, R.id.ordertime_tv_orderdetail, "field 'ordertime_tv'");
    target.ordertime_tv = (TextView) finder.castView(view, R.id.ordertime_tv_orderdetail, "field 'ordertime_tv'");
    view = (View) finder.findRequiredView(source, R.id.commodity_listview_orderdetail, "field 'listView'");
    target.listView = (MyScrollListView) finder.castView(view, R.id.commodity_listview_orderdetail, "field 'listView'");
    view = (View) finder.findRequiredView(source, R.id.consult_bn_orderdetail, "field 'consult_bn'");
    target.consult_bn = (Button) finder.castView(view, R.id.consult_bn_orderdetail, "field 'consult_bn'");
  }

  /**
   * Nulls the same four fields, so the target keeps no view references after reset.
   */
  @Override public void reset(T target) {
    target.scrollView = null;
    target.ordertime_tv = null;
    target.listView = null;
    target.consult_bn = null;
  }
}
