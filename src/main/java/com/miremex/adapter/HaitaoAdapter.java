/*
 * Binds InfoListModel items into recommendation rows through the shared BaseCommonAdapter, which
 * is given the item list and layout; convert receives a holder and one item. Each call fills the
 * text fields, loads a reduced image URL, and then decides visibility for the mall name, the
 * review count, a label and a sale status icon. Every optional view has its visibility set on each
 * path, so the result never depends on how an earlier item left the views.
 */
package com.miremex.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.miremex.R;
import com.miremex.library.TimeFormatUtil;
import com.miremex.library.model.InfoListModel;
import com.miremex.util.ImageUrlUtil;
import com.miremex.util.addr_edit.common_adapter.BaseCommonAdapter;
import com.miremex.util.addr_edit.common_adapter.CommonViewHolder;

import java.util.List;

public class HaitaoAdapter extends BaseCommonAdapter<InfoListModel> {

    private LayoutInflater layoutInflater;


    private Context context;

    private List<InfoListModel> item;

    public HaitaoAdapter(Context context, List<InfoListModel> items) {
        super(context, items, R.layout.item_recommendlist);
    }

    @Override
    protected void convert(CommonViewHolder commonViewHolder, InfoListModel info) {

        String imageUrl = info.getMainImage();
        // ImageUrlUtil turns the main image URL into its small variant, and that variant is what
        // setNetImage loads.
        String saleTag_url = ImageUrlUtil.getSmallImageUrl(imageUrl);

        // Each setText returns a holder, so the calls chain. Title and price go through
        // Html.fromHtml to render markup.
        commonViewHolder.setText(R.id.title_discoverlist, Html.fromHtml(info.getInfoTitle()))
                .setText(R.id.time_discoverlist, TimeFormatUtil.FormatTime(info.getUpdateTime()))
                .setText(R.id.price_discoverlist, Html.fromHtml(info.getCommodityPrice()))
                .setText(R.id.commentcount_discoverlist, info.getIsGood())
                .setNetImage(R.id.img_discoverlist, saleTag_url);

        ImageView saleStatu_iv = (ImageView) commonViewHolder.getChildView(R.id.salestatus_iv_recommendlist);
        TextView soure_tv = (TextView) commonViewHolder.getChildView(R.id.source_discoverlist);
        // A null or empty mall name hides the source view; otherwise the view is made visible
        // again and filled.
        if (TextUtils.isEmpty(info.getMallName())) {
            soure_tv.setVisibility(View.GONE);
        } else {
            soure_tv.setVisibility(View.VISIBLE);
            soure_tv.setText(Html.fromHtml(info.getMallName()));
        }
        ImageView reviewCount_iv = (ImageView) commonViewHolder.getChildView(R.id.reviewcount_iv_discoverlist);
        TextView reviewCount_tv = (TextView) commonViewHolder.getChildView(R.id.reviewcount_discoverlist);
        // Zero reviews hide the icon and clear the count. Any other value, such as 7, shows the
        // icon and the text "7".
        if (info.getInfoReview() != 0) {
            reviewCount_iv.setVisibility(View.VISIBLE);
            reviewCount_tv.setText(info.getInfoReview() + "");
        } else {
            reviewCount_iv.setVisibility(View.GONE);
            reviewCount_tv.setText("");
        }

        TextView tag_tv = (TextView) commonViewHolder.getChildView(R.id.tag_tv_recommendlist);
        // The purchasing flag takes precedence over the top flag: an item with getIsPurchasing 1
        // and getIsTop 2 gets the first label. Only items with neither value have the label
        // hidden.
        if (info.getIsPurchasing() == 1) {
            tag_tv.setText("海外直购");
            tag_tv.setVisibility(View.VISIBLE);
        } else if (info.getIsTop() == 2) {
            tag_tv.setText("置顶");
            tag_tv.setVisibility(View.VISIBLE);
        } else {
            tag_tv.setVisibility(View.GONE);
        }

        // The icon is made visible first, so cases 1 to 3 only need to set the drawable. Case 0
        // and any value outside 0 to 3 hide it again. For example, status 2 ends visible with
        // icon_shouwan, while status 5 ends hidden.
        saleStatu_iv.setVisibility(View.VISIBLE);
        switch (info.getSaleStatus()){
            default:
                saleStatu_iv.setVisibility(View.GONE);
                break;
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
        }

    }
}
