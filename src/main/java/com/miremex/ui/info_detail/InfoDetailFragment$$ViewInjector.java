/*
 * Binds the detail fragment's views and click handlers for ButterKnife. inject looks up each
 * required view in source by id, casts it to the field's type and stores it on the target, then
 * attaches debounced click listeners that call the target's handler methods. reset later clears
 * the same fields. These are direct field writes and method calls, so the fragment's bound fields
 * and handler methods must stay non-private and in this package. Every id looked up here must
 * exist in the layout being injected.
 */
package com.miremex.ui.info_detail;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.miremex.R;
import com.miremex.library.widget.MyScrollListView;
import com.miremex.library.widget.MyScrollView;
import com.miremex.widget.ChangeColorIconWithText;
import com.miremex.view.NoScrollListView;
import com.miremex.view.button.NeosButtonFlatLocal;

/**
 * The type parameter lets this injector serve InfoDetailFragment or a subclass, since it only
 * touches members declared on InfoDetailFragment.
 */
public class InfoDetailFragment$$ViewInjector<T extends InfoDetailFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each findRequiredView overwrites it, so each
        // listener below attaches to the view found just before it.
        View view;
        // findRequiredView throws, quoting the description string, when source has no view with
        // this id, so a layout missing any of these ids stops injection at that point. castView
        // throws in the same way when the view is not of the field's type.
        view = finder.findRequiredView(source, R.id.mallname_layout_infodetail, "field 'mallName_layout'");
        target.mallName_layout = (RelativeLayout) finder.castView(view, R.id.mallname_layout_infodetail, "field 'mallName_layout'");
        view = finder.findRequiredView(source, R.id.malllogo_tv_infodetail, "field 'malllogo_tv'");
        target.malllogo_tv = (ImageView) finder.castView(view, R.id.malllogo_tv_infodetail, "field 'malllogo_tv'");
        view = finder.findRequiredView(source, R.id.btn_star, "field 'btnStar'");
        target.btnStar = (ChangeColorIconWithText) finder.castView(view, R.id.btn_star, "field 'btnStar'");
        view = finder.findRequiredView(source, R.id.iv_tujiaren, "field 'ivTuijianren'");
        target.ivTuijianren = (ImageView) finder.castView(view, R.id.iv_tujiaren, "field 'ivTuijianren'");
        // This id is both a field and a click target, so the description names both; view still
        // holds the found view after the cast and gets the listener below.
        view = finder.findRequiredView(source, R.id.btn_goto_cart, "field 'btnCart' and method 'goToCart'");
        target.btnCart = (ChangeColorIconWithText) finder.castView(view, R.id.btn_goto_cart, "field 'btnCart'");
        // DebouncingOnClickListener filters out rapid repeated clicks before calling doClick, so a
        // quick double tap calls goToCart once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.goToCart();
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.maylike_layout_infodetail, "field 'maylike_layout'");
        target.maylike_layout = (LinearLayout) finder.castView(view, R.id.maylike_layout_infodetail, "field 'maylike_layout'");
        view = finder.findRequiredView(source, R.id.maylike_listview_infodetail, "field 'maylike_listview'");
        target.maylike_listview = (MyScrollListView) finder.castView(view, R.id.maylike_listview_infodetail, "field 'maylike_listview'");
        view = finder.findRequiredView(source, R.id.infotitle_infodetail, "field 'infotitle_tv'");
        target.infotitle_tv = (TextView) finder.castView(view, R.id.infotitle_infodetail, "field 'infotitle_tv'");
        view = finder.findRequiredView(source, R.id.price_infodetail, "field 'price_tv'");
        target.price_tv = (TextView) finder.castView(view, R.id.price_infodetail, "field 'price_tv'");
        view = finder.findRequiredView(source, R.id.nickname_infodetail, "field 'nickname_tv'");
        target.nickname_tv = (TextView) finder.castView(view, R.id.nickname_infodetail, "field 'nickname_tv'");
        view = finder.findRequiredView(source, R.id.infotime_infodetail, "field 'infotime_tv'");
        target.infotime_tv = (TextView) finder.castView(view, R.id.infotime_infodetail, "field 'infotime_tv'");
        view = finder.findRequiredView(source, R.id.mallname_infodetail, "field 'mallname_tv'");
        target.mallname_tv = (TextView) finder.castView(view, R.id.mallname_infodetail, "field 'mallname_tv'");
        view = finder.findRequiredView(source, R.id.infoimage_iv_infodetail, "field 'infoimage_iv'");
        target.infoimage_iv = (ImageView) finder.castView(view, R.id.infoimage_iv_infodetail, "field 'infoimage_iv'");
        view = finder.findRequiredView(source, R.id.webview_infodetail, "field 'webview'");
        target.webview = (WebView) finder.castView(view, R.id.webview_infodetail, "field 'webview'");
        view = finder.findRequiredView(source, R.id.roundProgressBar_infodetail, "field 'round_pb'");
        target.round_pb = (ProgressBar) finder.castView(view, R.id.roundProgressBar_infodetail, "field 'round_pb'");
        view = finder.findRequiredView(source, R.id.imageLoadedFailed_tv_infodetail, "field 'imagelaodedfailed_tv'");
        target.imagelaodedfailed_tv = (TextView) finder.castView(view, R.id.imageLoadedFailed_tv_infodetail, "field 'imagelaodedfailed_tv'");
        view = finder.findRequiredView(source, R.id.content_layout_infodetail, "field 'content_layout'");
        target.content_layout = (RelativeLayout) finder.castView(view, R.id.content_layout_infodetail, "field 'content_layout'");
        view = finder.findRequiredView(source, R.id.backtop_layout_infodetail, "field 'backtoTop_layout'");
        target.backtoTop_layout = (LinearLayout) finder.castView(view, R.id.backtop_layout_infodetail, "field 'backtoTop_layout'");
        view = finder.findRequiredView(source, R.id.scrollview_infodetail, "field 'scrollview'");
        target.scrollview = (MyScrollView) finder.castView(view, R.id.scrollview_infodetail, "field 'scrollview'");
        view = finder.findRequiredView(source, R.id.shangpinyuanlianjie_layout, "field 'shangpinyuanlianjie_layout'");
        target.shangpinyuanlianjie_layout = (LinearLayout) finder.castView(view, R.id.shangpinyuanlianjie_layout, "field 'shangpinyuanlianjie_layout'");
        // hintReddotCart is declared as a plain View, so the found view is stored without castView
        // and any view type at this id is accepted.
        view = finder.findRequiredView(source, R.id.hint_red_dot_cart, "field 'hintReddotCart'");
        target.hintReddotCart = view;
        view = finder.findRequiredView(source, R.id.tv_cart_count, "field 'tvCartCount'");
        target.tvCartCount = (TextView) finder.castView(view, R.id.tv_cart_count, "field 'tvCartCount'");
        view = finder.findRequiredView(source, R.id.tag_haiwaizhifa_tv, "field 'tag_haiwaizhifa_tv'");
        target.tag_haiwaizhifa_tv = (TextView) finder.castView(view, R.id.tag_haiwaizhifa_tv, "field 'tag_haiwaizhifa_tv'");
        view = finder.findRequiredView(source, R.id.tag_brightname_tv, "field 'tag_brightname_tv'");
        target.tag_brightname_tv = (TextView) finder.castView(view, R.id.tag_brightname_tv, "field 'tag_brightname_tv'");
        view = finder.findRequiredView(source, R.id.reviewlist_header_title_tv, "field 'reviewTitle_tv'");
        target.reviewTitle_tv = (TextView) finder.castView(view, R.id.reviewlist_header_title_tv, "field 'reviewTitle_tv'");
        view = finder.findRequiredView(source, R.id.noreview_layout_infodetail, "field 'noReviewLayout'");
        target.noReviewLayout = (LinearLayout) finder.castView(view, R.id.noreview_layout_infodetail, "field 'noReviewLayout'");
        view = finder.findRequiredView(source, R.id.btn_goto_mart, "field 'btnGotoMart'");
        target.btnGotoMart = (Button) finder.castView(view, R.id.btn_goto_mart, "field 'btnGotoMart'");
        view = finder.findRequiredView(source, R.id.btn_popup_vote, "field 'btnPopupVote'");
        target.btnPopupVote = (ChangeColorIconWithText) finder.castView(view, R.id.btn_popup_vote, "field 'btnPopupVote'");
        view = finder.findRequiredView(source, R.id.lv_review, "field 'lvReview'");
        target.lvReview = (NoScrollListView) finder.castView(view, R.id.lv_review, "field 'lvReview'");
        view = finder.findRequiredView(source, R.id.ll_review, "field 'llReview'");
        target.llReview = (LinearLayout) finder.castView(view, R.id.ll_review, "field 'llReview'");
        view = finder.findRequiredView(source, R.id.btn_buying, "field 'btnBuying'");
        target.btnBuying = (NeosButtonFlatLocal) finder.castView(view, R.id.btn_buying, "field 'btnBuying'");
        // The last three ids are bound only to methods. No field is stored for them, so reset has
        // nothing to clear, and the views are reached only through their listeners.
        view = finder.findRequiredView(source, R.id.loadmore_review_layout, "method 'showMoreReview'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.showMoreReview();
                    }
                }
        );
        // A click can arrive before the fragment has its detail data. zhidalianjie then only logs
        // its event, because openMartPage checks the fragment's loaded flag first.
        view = finder.findRequiredView(source, R.id.zhidalianjie_layout, "method 'zhidalianjie'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.zhidalianjie();
                    }
                }
        );
        // qiangshafa opens the same review screen as showMoreReview, with the activity's copy of
        // the detail model; the two are bound to different ids.
        view = finder.findRequiredView(source, R.id.qiangshafa_bn, "method 'qiangshafa'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.qiangshafa();
                    }
                }
        );
    }

    /**
     * reset nulls the same 31 fields that inject sets, in the same order. The click listeners
     * attached in inject are not removed, so they still call into target if their views outlive
     * this call.
     */
    @Override
    public void reset(T target) {
        target.mallName_layout = null;
        target.malllogo_tv = null;
        target.btnStar = null;
        target.ivTuijianren = null;
        target.btnCart = null;
        target.maylike_layout = null;
        target.maylike_listview = null;
        target.infotitle_tv = null;
        target.price_tv = null;
        target.nickname_tv = null;
        target.infotime_tv = null;
        target.mallname_tv = null;
        target.infoimage_iv = null;
        target.webview = null;
        target.round_pb = null;
        target.imagelaodedfailed_tv = null;
        target.content_layout = null;
        target.backtoTop_layout = null;
        target.scrollview = null;
        target.shangpinyuanlianjie_layout = null;
        target.hintReddotCart = null;
        target.tvCartCount = null;
        target.tag_haiwaizhifa_tv = null;
        target.tag_brightname_tv = null;
        target.reviewTitle_tv = null;
        target.noReviewLayout = null;
        target.btnGotoMart = null;
        target.btnPopupVote = null;
        target.lvReview = null;
        target.llReview = null;
        target.btnBuying = null;
    }
}
