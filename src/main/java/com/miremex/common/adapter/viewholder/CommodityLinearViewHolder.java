/*
 * Fills one list row for a product from either a ProductInfoBean or an InfoListModel. Both setData
 * overloads run the same steps: price, struck-out original price, title, update time, counts,
 * image, mall name, review count, tag and sale-status icon. Most steps set their view on both
 * branches of the condition, because the holder is reused for other rows. The bean overload always
 * hides the tag, while the model overload shows it for pinned items.
 */
package com.miremex.common.adapter.viewholder;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.miremex.R;
import com.miremex.common.bean.common.ProductInfoBean;
import com.miremex.common.util.nfts.ImageLoader;
import com.miremex.library.StringUtil;
import com.miremex.library.TimeFormatUtil;
import com.miremex.library.model.InfoListModel;

/**
 * @Description: 产品信息列表样式viewholder
 **/

public class CommodityLinearViewHolder extends CommonBaseViewHolder<InfoListModel> {

    @BindView(R.id.title_commoditylinear)
    TextView infoTitle_tv;
    @BindView(R.id.price_commoditylinear)
    TextView price_tv;
    @BindView(R.id.time_commoditylinear)
    TextView infoTime_tv;
    @BindView(R.id.commentcount_commoditylinear)
    TextView commentcount_tv;
    @BindView(R.id.source_commoditylinear)
    TextView soure_tv;
    @BindView(R.id.reviewcount_iv_commoditylinear)
    ImageView reviewCount_iv;
    @BindView(R.id.reviewcount_commoditylinear)
    TextView reviewCount_tv;
    @BindView(R.id.img_commoditylinear)
    ImageView mainImage_iv;
    @BindView(R.id.tag_tv_commoditylinear)
    TextView tag_tv;
    @BindView(R.id.salestatus_iv_commoditylinear)
    ImageView saleStatu_iv;
    @BindView(R.id.original_price_item_commoditylinear)
    TextView original_price_tv;



    public CommodityLinearViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_commoditylinear);
    }

    public void setData(ProductInfoBean productInfoBean) {


        // The price falls back from the minimum to the maximum to the text description. For
        // example, min 0 and max 59 show the formatted 59; when both are 0, getPriceDesc() is
        // shown.
        if (productInfoBean.getMinPriceRMB() != 0) {
            price_tv.setText(StringUtil.formatPrice(productInfoBean
                    .getMinPriceRMB(), 2));
        } else {
            if (productInfoBean.getMaxPriceRMB() != 0) {
                price_tv.setText(StringUtil.formatPrice(productInfoBean
                        .getMaxPriceRMB(), 2));
            } else {
                price_tv.setText(productInfoBean.getPriceDesc());
            }
        }

        // 划掉价格
        if (productInfoBean.getMinPriceRMB() > 0
                && productInfoBean.getOrginalPriceRMB() > productInfoBean
                .getMinPriceRMB()
                && productInfoBean.getOrginalPriceRMB() > productInfoBean
                .getMaxPriceRMB()) {
            // Reached only when the minimum is positive and the original exceeds both the minimum
            // and the maximum. For example, min 89, max 99 and original 129 show 129, while an
            // original of 95 leaves the text empty.
            original_price_tv.setText(StringUtil
                    .formatPrice(productInfoBean
                            .getOrginalPriceRMB(), 2));
            // The strike-through flag is added to the paint's existing flags. The else branch leaves the flag in
            // place but shows empty text.
            original_price_tv.getPaint().setFlags(original_price_tv.getPaint().getFlags()
                    | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            original_price_tv.setText("");
        }

        // A flag of 1 builds a styled title from the decline percent, title, colour and font type;
        // any other value parses the title as HTML.
        if (productInfoBean.getIsDecline() == 1) {
            SpannableStringBuilder ssb = StringUtil
                    .formatPriceDeclineTitle(
                            productInfoBean
                                    .getDeclinePercent(),
                            productInfoBean
                                    .getInfoTitle(),
                            productInfoBean
                                    .getShowColor(),
                            productInfoBean
                                    .getFontType());
            infoTitle_tv.setText(ssb);
        } else {
            infoTitle_tv.setText(Html
                    .fromHtml(productInfoBean
                            .getInfoTitle()));
        }


        infoTime_tv.setText(TimeFormatUtil.FormatTime(productInfoBean
                .getUpdateTime()));
        // Appending an empty string turns the getIsGood() value into text before it is shown.
        commentcount_tv.setText(productInfoBean.getIsGood()+"");
        ImageLoader.getImageLoader(mContext).loadImage(
                productInfoBean.getMainImage(), mainImage_iv);

        // TextUtils.isEmpty treats null and empty alike, so either one hides the source view.
        if (TextUtils.isEmpty(productInfoBean.getMallName())) {
            soure_tv.setVisibility(View.GONE);
        } else {
            soure_tv.setVisibility(View.VISIBLE);
            soure_tv.setText(Html.fromHtml(productInfoBean
                    .getMallName()));
        }
        // A zero count hides the icon and clears the text instead of showing 0.
        if (productInfoBean.getInfoReview() != 0) {
            reviewCount_iv.setVisibility(View.VISIBLE);
            reviewCount_tv.setText(productInfoBean.getInfoReview()
                    + "");
        } else {
            reviewCount_iv.setVisibility(View.GONE);
            reviewCount_tv.setText("");
        }
        // Bean rows never show the tag.
        tag_tv.setVisibility(View.GONE);

        // Made visible first because status 0 and unknown values hide it. Without this, a reused
        // row that was hidden earlier would stay hidden for statuses 1 to 3.
        saleStatu_iv.setVisibility(View.VISIBLE);
        // The status goes through Integer.valueOf, and 1, 2 and 3 each select their own drawable.
        switch (Integer.valueOf(productInfoBean.getSaleStatus())) {
            case 0:
                saleStatu_iv.setVisibility(View.GONE);
                break;
            case 1:
                saleStatu_iv.setImageResource(R.drawable.icon_zhangjia);
                break;
            case 2:
                saleStatu_iv.setImageResource(R.drawable.icon_shouwan);
                break;
            case 3:
                saleStatu_iv.setImageResource(R.drawable.icon_guoqi);
                break;
            default:
                saleStatu_iv.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void setData(InfoListModel infoListModel) {


        String imageUrl = infoListModel.getMainImage();
        // The main image URL is loaded unchanged.
        String smallImageUrl = imageUrl;

        // 设置价格
        if (infoListModel.getMinPriceRMB() != 0) {
            // Same fallback as the bean overload, except that the last resort is
            // getCommodityPrice() rather than a price description.
            price_tv.setText(StringUtil.formatPrice(infoListModel
                    .getMinPriceRMB(), 2));
        } else {
            if (infoListModel.getMaxPriceRMB() != 0) {
                price_tv.setText(StringUtil.formatPrice(infoListModel
                        .getMaxPriceRMB(), 2));
            } else {
                price_tv.setText(infoListModel.getCommodityPrice());
            }
        }

        // 划掉价格
        if (infoListModel.getMinPriceRMB() > 0
                && infoListModel.getOrginalPriceRMB() > infoListModel
                .getMinPriceRMB()
                && infoListModel.getOrginalPriceRMB() > infoListModel
                .getMaxPriceRMB()) {
            // Same three-way condition as the bean overload: a positive minimum and an original
            // above both the minimum and the maximum.
            original_price_tv.setText(StringUtil
                    .formatPrice(infoListModel
                            .getOrginalPriceRMB(), 2));
            original_price_tv.getPaint().setFlags(original_price_tv.getPaint().getFlags()
                    | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            original_price_tv.setText("");
        }

        if (infoListModel.getIsDecline() == 1) {
            SpannableStringBuilder ssb = StringUtil
                    .formatPriceDeclineTitle(
                            infoListModel
                                    .getDeclinePercent(),
                            infoListModel
                                    .getInfoTitle(),
                            infoListModel
                                    .getShowColor(),
                            infoListModel
                                    .getFontType());
            infoTitle_tv.setText(ssb);
        } else {
            infoTitle_tv.setText(Html
                    .fromHtml(infoListModel
                            .getInfoTitle()));
        }


        infoTime_tv.setText(TimeFormatUtil.FormatTime(infoListModel
                .getUpdateTime()));
        commentcount_tv.setText(infoListModel.getIsGood());
        ImageLoader.getImageLoader(mContext).loadImage(
                smallImageUrl, mainImage_iv);

        if (TextUtils.isEmpty(infoListModel.getMallName())) {
            soure_tv.setVisibility(View.GONE);
        } else {
            soure_tv.setVisibility(View.VISIBLE);
            soure_tv.setText(Html.fromHtml(infoListModel
                    .getMallName()));
        }
        if (infoListModel.getInfoReview() != 0) {
            reviewCount_iv.setVisibility(View.VISIBLE);
            reviewCount_tv.setText(infoListModel.getInfoReview()
                    + "");
        } else {
            reviewCount_iv.setVisibility(View.GONE);
            reviewCount_tv.setText("");
        }
        // Only isTop 2 shows the pinned tag. Any other value hides it, so a reused row loses a tag
        // shown earlier.
        if (infoListModel.getIsTop() == 2) {
            tag_tv.setText("置顶");
            tag_tv.setVisibility(View.VISIBLE);
        } else {
            tag_tv.setVisibility(View.GONE);
        }

        saleStatu_iv.setVisibility(View.VISIBLE);
        // Unlike the bean overload, this switches on the status directly, with the same mapping: 0
        // and unknown values hide the icon.
        switch (infoListModel.getSaleStatus()) {
            case 0:
                saleStatu_iv.setVisibility(View.GONE);
                break;
            case 1:
                saleStatu_iv.setImageResource(R.drawable.icon_zhangjia);
                break;
            case 2:
                saleStatu_iv.setImageResource(R.drawable.icon_shouwan);
                break;
            case 3:
                saleStatu_iv.setImageResource(R.drawable.icon_guoqi);
                break;
            default:
                saleStatu_iv.setVisibility(View.GONE);
                break;
        }

    }

    @Override
    public void onItemClickListener(View itemView) {

    }
}
