/*
 * Attaches the views of a product SKU selection popup to the fields of a ProductSkuSelectPop. The
 * constructor looks up each view by resource id in the given source view, checks its type and
 * stores it in the matching target field. unbind() nulls those fields again and may be called only
 * once per binding. The target must declare every assigned field with a compatible type.
 */
package com.miremex.shopping.skuselect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miremex.R;
import com.miremex.widget.NftsRecyclerView;
import com.miremex.view.NoScrollListView;
import com.miremex.widget.picker.NumberPicker;

/**
 * Butter Knife style binder: one instance exists per bound target and holds that target until
 * unbind() releases it.
 */
public class ProductSkuSelectPop_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); null afterwards marks the bindings as cleared.
   */
  private ProductSkuSelectPop target;

  @UiThread
  public ProductSkuSelectPop_ViewBinding(ProductSkuSelectPop target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message when the lookup fails.
    target.closeIv = Utils.findRequiredViewAsType(source, R.id.close_iv, "field 'closeIv'", ImageView.class);
    target.skuRv = Utils.findRequiredViewAsType(source, R.id.sku_rv, "field 'skuRv'", NftsRecyclerView.class);
    target.tagLvProductSkuSelect = Utils.findRequiredViewAsType(source, R.id.tag_lv_product_sku_select, "field 'tagLvProductSkuSelect'", NoScrollListView.class);
    target.chimacankaoBn = Utils.findRequiredViewAsType(source, R.id.chimacankao_bn, "field 'chimacankaoBn'", Button.class);
    target.numberPicker = Utils.findRequiredViewAsType(source, R.id.number_picker, "field 'numberPicker'", NumberPicker.class);
    target.tipsTv = Utils.findRequiredViewAsType(source, R.id.tips_tv, "field 'tipsTv'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", FrameLayout.class);
    target.nextBn = Utils.findRequiredViewAsType(source, R.id.next_bn, "field 'nextBn'", Button.class);
    target.skuImageIv = Utils.findRequiredViewAsType(source, R.id.sku_image_iv, "field 'skuImageIv'", ImageView.class);
    target.infoTitleTv = Utils.findRequiredViewAsType(source, R.id.info_title_tv, "field 'infoTitleTv'", TextView.class);
    target.skuPriceTv = Utils.findRequiredViewAsType(source, R.id.sku_price_tv, "field 'skuPriceTv'", TextView.class);
    target.skuTipsTv = Utils.findRequiredViewAsType(source, R.id.sku_tips_tv, "field 'skuTipsTv'", TextView.class);
    target.stockTipsTv = Utils.findRequiredViewAsType(source, R.id.stock_tips_tv, "field 'stockTipsTv'", TextView.class);
    target.groupTagNameTv = Utils.findRequiredViewAsType(source, R.id.group_buy_tag_name_tv, "field 'groupTagNameTv'", TextView.class);
    target.groupBuyTagLayout = Utils.findRequiredViewAsType(source, R.id.group_buy_tag_layout, "field 'groupBuyTagLayout'", LinearLayout.class);
    target.addCartBn = Utils.findRequiredViewAsType(source, R.id.add_cart_bn, "field 'addCartBn'", Button.class);
    target.buyNowBn = Utils.findRequiredViewAsType(source, R.id.buy_now_bn, "field 'buyNowBn'", Button.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductSkuSelectPop target = this.target;
    // A second unbind() call ends here with an exception instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binder no longer references the target even
    // while the views are being released.
    this.target = null;

    // Nulling every view field drops the target's references to the view hierarchy so it can be
    // garbage collected after the popup is gone.
    target.closeIv = null;
    target.skuRv = null;
    target.tagLvProductSkuSelect = null;
    target.chimacankaoBn = null;
    target.numberPicker = null;
    target.tipsTv = null;
    target.contentLayout = null;
    target.nextBn = null;
    target.skuImageIv = null;
    target.infoTitleTv = null;
    target.skuPriceTv = null;
    target.skuTipsTv = null;
    target.stockTipsTv = null;
    target.groupTagNameTv = null;
    target.groupBuyTagLayout = null;
    target.addCartBn = null;
    target.buyNowBn = null;
    target.bottomLayout = null;
  }
}
