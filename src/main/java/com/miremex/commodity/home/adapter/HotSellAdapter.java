/*
 * Renders hot-sell ranking rows in the shared linear commodity layout. From each HotCommoditysBean
 * it fills the title, price, an optional struck-through original price, mall name, update time,
 * sales count and a rank label. The base adapter supplies the data, the inflater and the bean for
 * each position. This class creates its own holder and binds one bean per row, and the holder
 * hides the review and sale-status views once, when it is created.
 */
package com.miremex.commodity.home.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.miremex.R;
import com.miremex.common.adapter.CommonBaseRecyclerAdapter;
import com.miremex.common.bean.homeshow.HotCommoditysBean;
import com.miremex.common.util.nfts.ImageLoader;
import com.miremex.library.StringUtil;
import com.miremex.library.TimeFormatUtil;

import java.util.List;

/**
 * 热卖榜单：商品行样式，左上角标签显示名次
 */
public class HotSellAdapter extends CommonBaseRecyclerAdapter<HotCommoditysBean> {

    public HotSellAdapter(Context mContext, List<HotCommoditysBean> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    public int getDataSize() {
        // 0 表示条目数按 mDatas.size() 算
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateCommonViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, so the RecyclerView attaches the row itself.
        return new HotSellViewHolder(mLayoutInflater.inflate(R.layout.item_commoditylinear, parent, false));
    }

    @Override
    public void onBindCommonViewHolder(RecyclerView.ViewHolder holder, int position, HotCommoditysBean bean) {
        HotSellViewHolder viewHolder = (HotSellViewHolder) holder;

        ImageLoader.getImageLoader(mContext).loadImage(bean.getStrMainImage(), viewHolder.mainImage_iv);

        // An isDecline value of 1 switches to the price-decline title built from percent, colour
        // and font type; any other value renders the title as HTML.
        if (bean.getIsDecline() == 1) {
            viewHolder.infoTitle_tv.setText(StringUtil.formatPriceDeclineTitle(bean.getDeclinePercent(),
                    bean.getStrInfoTitle(), bean.getShowColor(), bean.getFontType()));
        } else {
            viewHolder.infoTitle_tv.setText(Html.fromHtml(bean.getStrInfoTitle()));
        }

        // Price fallback order is minimum RMB price, then maximum, then the raw price string. For
        // example, min 0 and max 199.5 shows the formatted max, and both 0 shows
        // getStrCommodityPrice as is.
        if (bean.getDecMinPriceRMB() != 0) {
            viewHolder.price_tv.setText(StringUtil.formatPrice(bean.getDecMinPriceRMB(), 2));
        } else if (bean.getDecMaxPriceRMB() != 0) {
            viewHolder.price_tv.setText(StringUtil.formatPrice(bean.getDecMaxPriceRMB(), 2));
        } else {
            viewHolder.price_tv.setText(bean.getStrCommodityPrice());
        }

        // 原价比最低价和最高价都高时显示划线原价
        if (bean.getDecMinPriceRMB() > 0
                && bean.getDecOrginalPriceRMB() > bean.getDecMinPriceRMB()
                && bean.getDecOrginalPriceRMB() > bean.getDecMaxPriceRMB()) {
            // With min 80, max 100 and original 120, the row shows 120 struck through; an original
            // of 100 fails the max check and leaves the text empty.
            viewHolder.original_price_tv.setText(StringUtil.formatPrice(bean.getDecOrginalPriceRMB(), 2));
            // The strike flag is OR-ed in so other paint flags stay set. The else branch clears
            // only the text, which leaves nothing visible to strike.
            viewHolder.original_price_tv.getPaint().setFlags(viewHolder.original_price_tv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            // The text is cleared rather than the view hidden, so a recycled row never shows an
            // earlier item's price.
            viewHolder.original_price_tv.setText("");
        }

        // An empty or null mall name hides the view, and a present one makes it visible again;
        // recycled rows need both branches.
        if (TextUtils.isEmpty(bean.getStrMallName())) {
            viewHolder.source_tv.setVisibility(View.GONE);
        } else {
            viewHolder.source_tv.setVisibility(View.VISIBLE);
            viewHolder.source_tv.setText(Html.fromHtml(bean.getStrMallName()));
        }

        // Shows the update time as formatted by TimeFormatUtil.
        viewHolder.infoTime_tv.setText(TimeFormatUtil.FormatTime(bean.getDtUpdateTime()));
        // 销量放在点赞数的位置
        viewHolder.commentcount_tv.setText(bean.getiSales() + "");

        // 名次，从 1 开始
        viewHolder.tag_tv.setVisibility(View.VISIBLE);
        // The server rank is used when it is non-zero; a rank of 0 falls back to position + 1, so
        // the third row with rank 0 reads TOP 3.
        viewHolder.tag_tv.setText("TOP " + (bean.getiRank() != 0 ? bean.getiRank() : position + 1));
    }

    /**
     * Looks up the row's views once per holder, when a row is created, instead of on every bind.
     */
    static class HotSellViewHolder extends RecyclerView.ViewHolder {
        TextView infoTitle_tv;
        TextView price_tv;
        TextView infoTime_tv;
        TextView commentcount_tv;
        TextView source_tv;
        ImageView mainImage_iv;
        TextView tag_tv;
        TextView original_price_tv;

        HotSellViewHolder(View itemView) {
            super(itemView);
            infoTitle_tv = (TextView) itemView.findViewById(R.id.title_commoditylinear);
            price_tv = (TextView) itemView.findViewById(R.id.price_commoditylinear);
            infoTime_tv = (TextView) itemView.findViewById(R.id.time_commoditylinear);
            commentcount_tv = (TextView) itemView.findViewById(R.id.commentcount_commoditylinear);
            source_tv = (TextView) itemView.findViewById(R.id.source_commoditylinear);
            mainImage_iv = (ImageView) itemView.findViewById(R.id.img_commoditylinear);
            tag_tv = (TextView) itemView.findViewById(R.id.tag_tv_commoditylinear);
            original_price_tv = (TextView) itemView.findViewById(R.id.original_price_item_commoditylinear);
            // 榜单不显示评论数和售卖状态
            itemView.findViewById(R.id.reviewcount_iv_commoditylinear).setVisibility(View.GONE);
            itemView.findViewById(R.id.reviewcount_commoditylinear).setVisibility(View.GONE);
            itemView.findViewById(R.id.salestatus_iv_commoditylinear).setVisibility(View.GONE);
        }
    }
}
