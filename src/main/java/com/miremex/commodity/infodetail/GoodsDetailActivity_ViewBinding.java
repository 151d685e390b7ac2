/*
 * Wires GoodsDetailActivity to its views: twelve fields are assigned from the layout, and two
 * buttons get click handlers that call the activity's goToCart and popUpMore. The two clickable
 * views are kept in their own fields so unbind can detach their listeners after nulling the
 * activity's fields.
 */
package com.miremex.commodity.infodetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miremex.R;
import com.miremex.library.widget.slideview.VerticalScrollView;
import com.miremex.library.widget.slideview.VerticalSlide;
import com.miremex.widget.ChangeColorIconWithText;
import com.miremex.widget.hintview.BadgeView;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  private GoodsDetailActivity target;

  private View btnCartView;
  private View btnTopMoreView;

  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    // Uses the window's decor view as the search root, so the views are found only once the
    // activity's content has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    this.target = target;

    target.backtop_iv = Utils.findRequiredViewAsType(source, R.id.backtop_iv_infodetail_v4, "field 'backtop_iv'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview_info_detail, "field 'scrollView'", VerticalScrollView.class);
    target.hint_layout = Utils.findRequiredViewAsType(source, R.id.hint_layout_infodetailv4, "field 'hint_layout'", ViewGroup.class);
    // Kept as a plain View, so the layout may use any view type for this id.
    target.bottom_layout = Utils.findRequiredView(source, R.id.bottom_layout_info_detail, "field 'bottom_layout'");
    target.btnStar = Utils.findRequiredViewAsType(source, R.id.btn_star, "field 'btnStar'", ChangeColorIconWithText.class);
    View view;
    // Looked up untyped first and cast separately, because the same View is also needed for the
    // listener and for btnCartView.
    view = Utils.findRequiredView(source, R.id.btn_goto_cart, "field 'btnCart' and method 'goToCart'");
    target.btnCart = Utils.castView(view, R.id.btn_goto_cart, "field 'btnCart'", ChangeColorIconWithText.class);
    btnCartView = view;
    // The debouncing listener ignores a click that follows an already handled one before it
    // resets, so a quick double tap calls goToCart only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToCart();
      }
    });
    target.cart_count_bv = Utils.findRequiredViewAsType(source, R.id.bv_cart_count_info_detail, "field 'cart_count_bv'", BadgeView.class);
    target.btnGotoMart = Utils.findRequiredViewAsType(source, R.id.btn_goto_mart, "field 'btnGotoMart'", Button.class);
    target.btnSoldOut = Utils.findRequiredViewAsType(source, R.id.btn_sold_out, "field 'btnSoldOut'", Button.class);
    target.btnPopupVote = Utils.findRequiredViewAsType(source, R.id.btn_popup_vote, "field 'btnPopupVote'", ChangeColorIconWithText.class);
    target.btnLijiGoumai = Utils.findRequiredViewAsType(source, R.id.btn_zhijie_goumai, "field 'btnLijiGoumai'", Button.class);
    target.verticalSlide = Utils.findRequiredViewAsType(source, R.id.vertical_slide_info_detail, "field 'verticalSlide'", VerticalSlide.class);
    // This id has only a click binding and no field, so btnTopMoreView is the only reference to
    // it.
    view = Utils.findRequiredView(source, R.id.btn_top_more, "method 'popUpMore'");
    btnTopMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.popUpMore();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backtop_iv = null;
    target.scrollView = null;
    target.hint_layout = null;
    target.bottom_layout = null;
    target.btnStar = null;
    target.btnCart = null;
    target.cart_count_bv = null;
    target.btnGotoMart = null;
    target.btnSoldOut = null;
    target.btnPopupVote = null;
    target.btnLijiGoumai = null;
    target.verticalSlide = null;

    // Detaching the listeners drops the anonymous classes that hold the activity, so the views no
    // longer reach it after unbind.
    btnCartView.setOnClickListener(null);
    btnCartView = null;
    btnTopMoreView.setOnClickListener(null);
    btnTopMoreView = null;
  }
}
