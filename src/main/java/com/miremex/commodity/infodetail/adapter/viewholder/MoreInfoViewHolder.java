/*
 * Shows one extra-information entry on a goods detail page. The short title is set as plain text.
 * The content is parsed as HTML, so its markup renders as styled text instead of appearing as
 * literal tags.
 */
package com.miremex.commodity.infodetail.adapter.viewholder;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.miremex.R;
import com.miremex.common.adapter.viewholder.CommonBaseViewHolder;
import com.miremex.common.bean.goodsdetail.MoreInfoBean;

public class MoreInfoViewHolder extends CommonBaseViewHolder<MoreInfoBean> {

    @BindView(R.id.short_title_tv)
    TextView shortTitleTv;
    @BindView(R.id.content_tv)
    TextView contentTv;

    public MoreInfoViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.view_more_info_goods_detail);
    }

    @Override
    public void setData(MoreInfoBean moreInfoBean) {
        shortTitleTv.setText(moreInfoBean.getShortTitle());
        // Only the content goes through Html.fromHtml, and the title is set verbatim.
        contentTv.setText(Html.fromHtml(moreInfoBean.getContent()));
    }

    @Override
    public void onItemClickListener(View itemView) {

    }
}
