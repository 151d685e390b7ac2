/*
 * Fills the first detail page from an InfoDetailModelV32 that the host sets before the views are
 * built. Image, mall and review taps are forwarded to the host's OnInfoContentListener and are
 * ignored while none is set. setIsShowFirstPage switches the drag tip's text between the two
 * pages, and tapping the tip toggles the host activity's vertical slide.
 */
package com.miremex.commodity.infodetail;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.miremex.R;
import com.miremex.commodity.infodetail.content.inter.OnInfoContentListener;
import com.miremex.common.base.common.BaseFragmentV2;
import com.miremex.common.bean.infodetail.InfoDetailModelV32;
import com.miremex.common.util.nfts.ImageLoader;
import com.miremex.library.TimeFormatUtil;

/**
 * 老版商品详情（InfoDetailActivityV34）的第一页：主图、标题、价格、商城、评论入口和图文内容，
 * 底部提示继续上拉查看第二页。点击交给宿主的 OnInfoContentListener。
 */
public class InfoDetailFragmentV34 extends BaseFragmentV2 {

    /**
     * Must be set through the setter before initViewsAndEvents, which reads it without a null
     * check.
     */
    private InfoDetailModelV32 infoDetailModelV32;
    private OnInfoContentListener onInfoContentListener;

    /**
     * Kept as a field, unlike the other views, because setIsShowFirstPage changes its text later.
     */
    private TextView drag_tips_tv;

    public void setInfoDetailModelV32(InfoDetailModelV32 infoDetailModelV32) {
        this.infoDetailModelV32 = infoDetailModelV32;
    }

    public void setOnInfoContentListener(OnInfoContentListener onInfoContentListener) {
        this.onInfoContentListener = onInfoContentListener;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_info_detail_old;
    }

    @Override
    protected void initViewsAndEvents() {
        ImageView infoImage_iv = (ImageView) contentView.findViewById(R.id.infoimage_iv_info_detail_old);
        TextView infoTitle_tv = (TextView) contentView.findViewById(R.id.infotitle_tv_info_detail_old);
        TextView price_tv = (TextView) contentView.findViewById(R.id.price_tv_info_detail_old);
        TextView infoTime_tv = (TextView) contentView.findViewById(R.id.infotime_tv_info_detail_old);
        View mallName_layout = contentView.findViewById(R.id.mallname_layout_info_detail_old);
        TextView mallName_tv = (TextView) contentView.findViewById(R.id.mallname_tv_info_detail_old);
        TextView review_tv = (TextView) contentView.findViewById(R.id.review_tv_info_detail_old);
        TextView content_tv = (TextView) contentView.findViewById(R.id.content_tv_info_detail_old);
        drag_tips_tv = (TextView) contentView.findViewById(R.id.drag_tips_tv_info_detail_old);

        // Final so the click listeners below can read the same result when tapped.
        final InfoDetailModelV32.InfoData.InfoDataResult result = infoDetailModelV32.getGetInfoData().getResult();

        ImageLoader.getImageLoader(mContext).loadImage(result.getStrMainImage(), infoImage_iv);
        // The title and content are HTML, so Html.fromHtml turns their markup into styled text.
        infoTitle_tv.setText(Html.fromHtml(result.getStrInfoTitle()));
        price_tv.setText(result.getStrCommodityPrice());
        infoTime_tv.setText(TimeFormatUtil.FormatTime(result.getDtInfoTime()));
        review_tv.setText("查看全部评论(" + result.getiInfoReview() + ")");
        // With empty content the text view keeps the text from its layout.
        if (!TextUtils.isEmpty(result.getStrInfoContent())) {
            content_tv.setText(Html.fromHtml(result.getStrInfoContent()));
        }

        // Without a mall name the whole mall row is hidden, so it cannot be tapped either.
        if (TextUtils.isEmpty(result.getStrMallName())) {
            mallName_layout.setVisibility(View.GONE);
        } else {
            mallName_layout.setVisibility(View.VISIBLE);
            mallName_tv.setText(result.getStrMallName());
        }

        infoImage_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the tap happens, so one set after the views were built
                // still receives taps.
                if (onInfoContentListener != null) {
                    onInfoContentListener.showImageDialog(result.getStrMainImage());
                }
            }
        });
        mallName_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onInfoContentListener != null) {
                    onInfoContentListener.showMallInfoListActivity(result.getStrMallName(), result.getStrMallUrl());
                }
            }
        });
        review_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onInfoContentListener != null) {
                    // The numeric id is turned into a string for the host.
                    onInfoContentListener.showInfoReviewAtivity("" + result.getiInfoID(), result.getStrInfoUrl(), result.getiIsPurchasing());
                }
            }
        });
        // The cast means this fragment only works inside InfoDetailActivityV34. The tap toggles
        // that activity's verticalSlide between the two pages.
        drag_tips_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((InfoDetailActivityV34) getActivity()).verticalSlide.toggle();
            }
        });
        // Starts with the first page's text.
        setIsShowFirstPage(true);
    }

    /**
     * 第一页显示时提示继续上拉，第二页显示时提示下拉回来
     */
    public void setIsShowFirstPage(boolean isShowFirstPage) {
        // Calls made before the views exist are ignored, and initViewsAndEvents then sets the
        // first page's text.
        if (drag_tips_tv == null) {
            return;
        }
        if (isShowFirstPage) {
            drag_tips_tv.setText("继续拖动，查看更多");
        } else {
            drag_tips_tv.setText("向下拉，回到上一页");
        }
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }
}
