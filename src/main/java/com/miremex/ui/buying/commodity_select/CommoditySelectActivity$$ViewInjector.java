/*
 * Binds the commodity selection screen's views to the fields of a CommoditySelectActivity. inject
 * looks up each view by its layout id in the given source, casts it to the field's declared type
 * and assigns it. The cover view also gets a click listener that calls the activity's dismissYd.
 * reset clears the same thirteen fields. Because the fields are written from this class in the
 * same package, the activity must keep them non-private.
 */
package com.miremex.ui.buying.commodity_select;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.miremex.R;
import com.miremex.view.EditCount.EditCountTextWithController;

public class CommoditySelectActivity$$ViewInjector<T extends CommoditySelectActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup uses findRequiredView, so a missing id fails here rather than leaving a null
   * field. The quoted description names the field and ends up in that failure's message. Note that
   * ivCommodityIcon is bound to R.id.iv_trader_icon, so the field name and the id differ.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_trader_icon, "field 'ivCommodityIcon'");
    target.ivCommodityIcon = (ImageView) finder.castView(view, R.id.iv_trader_icon, "field 'ivCommodityIcon'");
    view = finder.findRequiredView(source, R.id.tv_goto_size_readme, "field 'tvGotoSizeReadme'");
    target.tvGotoSizeReadme = (TextView) finder.castView(view, R.id.tv_goto_size_readme, "field 'tvGotoSizeReadme'");
    view = finder.findRequiredView(source, R.id.tv_commodity_title, "field 'tvCommodityTitle'");
    target.tvCommodityTitle = (TextView) finder.castView(view, R.id.tv_commodity_title, "field 'tvCommodityTitle'");
    view = finder.findRequiredView(source, R.id.tv_commodity_price_value, "field 'tvPrice'");
    target.tvPrice = (TextView) finder.castView(view, R.id.tv_commodity_price_value, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.et_count, "field 'etCount'");
    target.etCount = (EditCountTextWithController) finder.castView(view, R.id.et_count, "field 'etCount'");
    // This one view serves both a field and a click handler. The listener is a
    // DebouncingOnClickListener, which drops repeated taps that arrive in quick succession before
    // they can reach dismissYd more than once.
    view = finder.findRequiredView(source, R.id.yd_cover, "field 'ydCover' and method 'dismissYd'");
    target.ydCover = (RelativeLayout) finder.castView(view, R.id.yd_cover, "field 'ydCover'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.dismissYd();
        }
      });
    view = finder.findRequiredView(source, R.id.yd_01, "field 'ivYd01'");
    target.ivYd01 = (ImageView) finder.castView(view, R.id.yd_01, "field 'ivYd01'");
    view = finder.findRequiredView(source, R.id.yd_02, "field 'ivYd02'");
    target.ivYd02 = (ImageView) finder.castView(view, R.id.yd_02, "field 'ivYd02'");
    view = finder.findRequiredView(source, R.id.iv_intro, "field 'ivIntro'");
    target.ivIntro = (ImageView) finder.castView(view, R.id.iv_intro, "field 'ivIntro'");
    view = finder.findRequiredView(source, R.id.tv_intro_title, "field 'tvIntro'");
    target.tvIntro = (TextView) finder.castView(view, R.id.tv_intro_title, "field 'tvIntro'");
    view = finder.findRequiredView(source, R.id.tv_intro_content, "field 'tvContent'");
    target.tvContent = (TextView) finder.castView(view, R.id.tv_intro_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_commodity_daigou_cost_value, "field 'bentuyunfei_tv'");
    target.bentuyunfei_tv = (TextView) finder.castView(view, R.id.tv_commodity_daigou_cost_value, "field 'bentuyunfei_tv'");
    view = finder.findRequiredView(source, R.id.tv_commodity_daigou_cost, "field 'bentuyunfeiTitle_tv'");
    target.bentuyunfeiTitle_tv = (TextView) finder.castView(view, R.id.tv_commodity_daigou_cost, "field 'bentuyunfeiTitle_tv'");
  }

  /**
   * Nulls every field that inject assigned, so the activity holds no view references afterwards.
   * The click listener stays attached to the cover view itself.
   */
  @Override public void reset(T target) {
    target.ivCommodityIcon = null;
    target.tvGotoSizeReadme = null;
    target.tvCommodityTitle = null;
    target.tvPrice = null;
    target.etCount = null;
    target.ydCover = null;
    target.ivYd01 = null;
    target.ivYd02 = null;
    target.ivIntro = null;
    target.tvIntro = null;
    target.tvContent = null;
    target.bentuyunfei_tv = null;
    target.bentuyunfeiTitle_tv = null;
  }
}
