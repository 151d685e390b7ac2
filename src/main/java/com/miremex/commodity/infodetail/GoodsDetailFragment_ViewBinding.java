/*
 * Assigns 37 of GoodsDetailFragment's view fields from the fragment's root view, each by a
 * required, typed id lookup, and nulls the same 37 in unbind. There is no one-argument
 * constructor, so the caller supplies the source view. Each lookup stands alone, so their order
 * carries no meaning. The declared type of each lookup fixes what the layout may contain: ids
 * bound as ViewGroup accept any container, while those bound as LinearLayout, RelativeLayout,
 * RecyclerView or WebView need that class or a subclass.
 */
package com.miremex.commodity.infodetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miremex.R;
import com.miremex.widget.viewpager.SquareViewPagerWithDot;

public class GoodsDetailFragment_ViewBinding implements Unbinder {
    private GoodsDetailFragment target;

    @UiThread
    public GoodsDetailFragment_ViewBinding(GoodsDetailFragment target, View source) {
        // target is set before the lookups, so if one throws partway, the fields assigned earlier
        // stay set and the constructor returns no binding object.
        this.target = target;

        // A missing id throws with the quoted field name, so taking a section out of the layout
        // also means taking out its field, this lookup and its null in unbind.
        target.imagePager = Utils.findRequiredViewAsType(source, R.id.pager_with_dot, "field 'imagePager'", SquareViewPagerWithDot.class);
        target.normalPriceLayout = Utils.findRequiredViewAsType(source, R.id.normal_price_layout, "field 'normalPriceLayout'", ViewGroup.class);
        // Must be a LinearLayout or a subclass, unlike normal_price_layout just above, which
        // accepts any ViewGroup.
        target.flasgSalePriceLayout = Utils.findRequiredViewAsType(source, R.id.flash_sale_price_layout, "field 'flasgSalePriceLayout'", LinearLayout.class);
        target.groupBuyPriceLayout = Utils.findRequiredViewAsType(source, R.id.group_buy_price_layout, "field 'groupBuyPriceLayout'", LinearLayout.class);
        target.groupMemberTitleTv = Utils.findRequiredViewAsType(source, R.id.group_member_title_tv, "field 'groupMemberTitleTv'", TextView.class);
        // Each list section pairs a RecyclerView with its title or container, and every one of
        // them is required, so the layout must keep all of these ids.
        target.groupMemberRv = Utils.findRequiredViewAsType(source, R.id.group_member_rv, "field 'groupMemberRv'", RecyclerView.class);
        target.groupMemberLayout = Utils.findRequiredViewAsType(source, R.id.group_member_layout, "field 'groupMemberLayout'", LinearLayout.class);
        target.groupRuleLayout = Utils.findRequiredViewAsType(source, R.id.group_rule_layout, "field 'groupRuleLayout'", LinearLayout.class);
        target.groupRuleAllTv = Utils.findRequiredViewAsType(source, R.id.group_rule_all_tv, "field 'groupRuleAllTv'", TextView.class);
        target.infoTitle_tv = Utils.findRequiredViewAsType(source, R.id.tv_info_title, "field 'infoTitle_tv'", TextView.class);
        target.editorRemarkTv = Utils.findRequiredViewAsType(source, R.id.editor_remark_tv, "field 'editorRemarkTv'", TextView.class);
        target.price_tv = Utils.findRequiredViewAsType(source, R.id.tv_info_price, "field 'price_tv'", TextView.class);
        // Bound as TextView; any TextView subclass in the layout also passes the type check.
        target.original_price_tv = Utils.findRequiredViewAsType(source, R.id.tv_info_orig_price, "field 'original_price_tv'", TextView.class);
        target.goodsTagLayout = Utils.findRequiredViewAsType(source, R.id.goods_tag_layout, "field 'goodsTagLayout'", ViewGroup.class);
        target.goodsTagRv = Utils.findRequiredViewAsType(source, R.id.goods_tag_rv, "field 'goodsTagRv'", RecyclerView.class);
        target.moreInfoRv = Utils.findRequiredViewAsType(source, R.id.more_info_rv, "field 'moreInfoRv'", RecyclerView.class);
        target.serviceLayout = Utils.findRequiredViewAsType(source, R.id.service_layout, "field 'serviceLayout'", ViewGroup.class);
        target.serviceRv = Utils.findRequiredViewAsType(source, R.id.service_rv, "field 'serviceRv'", RecyclerView.class);
        target.brandLayout = Utils.findRequiredViewAsType(source, R.id.brand_layout, "field 'brandLayout'", LinearLayout.class);
        target.mallLayout = Utils.findRequiredViewAsType(source, R.id.mall_layout, "field 'mallLayout'", LinearLayout.class);
        target.infoCommentTitleTv = Utils.findRequiredViewAsType(source, R.id.info_comment_title_tv, "field 'infoCommentTitleTv'", TextView.class);
        target.infoCommentAllTv = Utils.findRequiredViewAsType(source, R.id.info_comment_all_tv, "field 'infoCommentAllTv'", TextView.class);
        // Both comment blocks use RelativeLayout containers, so switching either one to another
        // container type breaks binding at runtime, not at compile time.
        target.infoCommentLayout = Utils.findRequiredViewAsType(source, R.id.info_comment_layout, "field 'infoCommentLayout'", RelativeLayout.class);
        target.infoCommentRv = Utils.findRequiredViewAsType(source, R.id.info_comment_rv, "field 'infoCommentRv'", RecyclerView.class);
        target.orderCommentTitleTv = Utils.findRequiredViewAsType(source, R.id.order_comment_title_tv, "field 'orderCommentTitleTv'", TextView.class);
        target.orderCommentAllTv = Utils.findRequiredViewAsType(source, R.id.order_comment_all_tv, "field 'orderCommentAllTv'", TextView.class);
        target.orderCommentLayout = Utils.findRequiredViewAsType(source, R.id.order_comment_layout, "field 'orderCommentLayout'", RelativeLayout.class);
        target.orederCommentRv = Utils.findRequiredViewAsType(source, R.id.oreder_comment_rv, "field 'orederCommentRv'", RecyclerView.class);
        // Both the _old and _new containers are required, so the layout holds the two variants
        // side by side.
        target.containerShangpinXiangqingOld = Utils.findRequiredViewAsType(source, R.id.container_shangpinxiangqing_old, "field 'containerShangpinXiangqingOld'", ViewGroup.class);
        // The unbind below only drops this reference; it does not stop or destroy the WebView.
        target.webView = Utils.findRequiredViewAsType(source, R.id.wv_content_info_detail_old, "field 'webView'", WebView.class);
        target.containerShangpinXiangqingNew = Utils.findRequiredViewAsType(source, R.id.container_shangpinxiangqing_new, "field 'containerShangpinXiangqingNew'", ViewGroup.class);
        target.containerImages = Utils.findRequiredViewAsType(source, R.id.container_ll_images, "field 'containerImages'", LinearLayout.class);
        target.shareOrderTitleTv = Utils.findRequiredViewAsType(source, R.id.share_order_title_tv, "field 'shareOrderTitleTv'", TextView.class);
        target.shareOrderRv = Utils.findRequiredViewAsType(source, R.id.share_order_rv, "field 'shareOrderRv'", RecyclerView.class);
        // Bound as ViewGroup, so this container's type can change freely, unlike the RecyclerView
        // just above.
        target.shareOrderLayout = Utils.findRequiredViewAsType(source, R.id.share_order_layout, "field 'shareOrderLayout'", ViewGroup.class);
        target.drag_tips_tv = Utils.findRequiredViewAsType(source, R.id.drag_tips_tv_info_detail_old, "field 'drag_tips_tv'", TextView.class);
        // This is the last lookup; a new field needs a line here and a matching null in unbind.
        target.sendInfoCommentLayout = Utils.findRequiredViewAsType(source, R.id.send_info_comment_layout, "field 'sendInfoCommentLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsDetailFragment target = this.target;
        // Unbinding twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields lets the views be collected while the fragment instance lives on;
        // any access to them after this meets null.
        target.imagePager = null;
        target.normalPriceLayout = null;
        target.flasgSalePriceLayout = null;
        target.groupBuyPriceLayout = null;
        target.groupMemberTitleTv = null;
        target.groupMemberRv = null;
        target.groupMemberLayout = null;
        target.groupRuleLayout = null;
        target.groupRuleAllTv = null;
        target.infoTitle_tv = null;
        target.editorRemarkTv = null;
        target.price_tv = null;
        target.original_price_tv = null;
        target.goodsTagLayout = null;
        target.goodsTagRv = null;
        target.moreInfoRv = null;
        target.serviceLayout = null;
        target.serviceRv = null;
        target.brandLayout = null;
        target.mallLayout = null;
        target.infoCommentTitleTv = null;
        target.infoCommentAllTv = null;
        target.infoCommentLayout = null;
        target.infoCommentRv = null;
        target.orderCommentTitleTv = null;
        target.orderCommentAllTv = null;
        target.orderCommentLayout = null;
        target.orederCommentRv = null;
        target.containerShangpinXiangqingOld = null;
        target.webView = null;
        target.containerShangpinXiangqingNew = null;
        target.containerImages = null;
        target.shareOrderTitleTv = null;
        target.shareOrderRv = null;
        target.shareOrderLayout = null;
        target.drag_tips_tv = null;
        target.sendInfoCommentLayout = null;
    }
}
