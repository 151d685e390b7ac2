/*
 * Binds InfoDetailActivityV34's view fields and two click handlers to views in a layout, and
 * undoes that in unbind. The one-argument constructor uses the activity window's decor view as the
 * root, while the two-argument form looks everything up under source. Every lookup is required, so
 * a missing view or a view of the wrong class fails the binding with an exception that names the
 * field or method. unbind may be called only once.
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

public class InfoDetailActivityV34_ViewBinding implements Unbinder {
  private InfoDetailActivityV34 target;

  /**
   * Kept so unbind can detach the cart button's click listener.
   */
  private View view2131559985;

  /**
   * Kept so unbind can detach the more button's click listener.
   */
  private View view2131558685;

  @UiThread
  public InfoDetailActivityV34_ViewBinding(InfoDetailActivityV34 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InfoDetailActivityV34_ViewBinding(final InfoDetailActivityV34 target, View source) {
    this.target = target;

    View view;
    target.backtop_iv = Utils.findRequiredViewAsType(source, R.id.backtop_iv_infodetail_v4, "field 'backtop_iv'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview_info_detail, "field 'scrollView'", VerticalScrollView.class);
    target.hint_layout = Utils.findRequiredViewAsType(source, R.id.hint_layout_infodetailv4, "field 'hint_layout'", ViewGroup.class);
    target.bottom_layout = Utils.findRequiredView(source, R.id.bottom_layout_info_detail, "field 'bottom_layout'");
    target.btnStar = Utils.findRequiredViewAsType(source, R.id.btn_star, "field 'btnStar'", ChangeColorIconWithText.class);
    // btn_goto_cart is looked up once and serves both the btnCart field and the goToCart click, so
    // the cast below checks its class.
    view = Utils.findRequiredView(source, R.id.btn_goto_cart, "field 'btnCart' and method 'goToCart'");
    target.btnCart = Utils.castView(view, R.id.btn_goto_cart, "field 'btnCart'", ChangeColorIconWithText.class);
    view2131559985 = view;
    // The debouncing listener drops extra clicks that arrive before the first one is handled, so a
    // double tap does not run goToCart twice.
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
    // btn_top_more has no field; only its click, routed to popUpMore, is bound.
    view = Utils.findRequiredView(source, R.id.btn_top_more, "method 'popUpMore'");
    view2131558685 = view;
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
    InfoDetailActivityV34 target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes any later call hit the check above.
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

    // Listeners are removed before the view references are dropped, so the old views no longer
    // call into the activity.
    view2131559985.setOnClickListener(null);
    view2131559985 = null;
    view2131558685.setOnClickListener(null);
    view2131558685 = null;
  }
}
