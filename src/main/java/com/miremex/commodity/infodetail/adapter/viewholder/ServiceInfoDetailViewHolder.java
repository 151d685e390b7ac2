/*
 * Shows one service entry with a title, optional HTML detail text and an arrow icon. The bean form
 * of setData only unpacks title, detail and link URL into the public three-argument overload. That
 * overload can also be called directly with plain strings. The link URL decides only whether the
 * arrow appears. No click handling is done here.
 */
package com.miremex.commodity.infodetail.adapter.viewholder;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.miremex.R;
import com.miremex.common.adapter.viewholder.CommonBaseViewHolder;
import com.miremex.common.bean.goodsdetail.ServiceItemBean;
import com.miremex.library.StringUtil;

public class ServiceInfoDetailViewHolder extends CommonBaseViewHolder<ServiceItemBean> {

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.arrow_iv)
    ImageView arrowIv;

    public ServiceInfoDetailViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.view_service_info_detail);
    }

    @Override
    public void setData(ServiceItemBean serviceItemBean) {
        // The bean's values go straight through, so the bean and string forms render the same way.
        setData(serviceItemBean.getTitle(), serviceItemBean.getDetail(), serviceItemBean.getLinkUrl());
    }

    public void setData(String title, String detail, String linkUrl) {
        titleTv.setText(title);
        // Non-empty detail is shown as parsed HTML. Empty detail hides the view. In that case the
        // old text stays set but cannot be seen.
        if (StringUtil.isNotEmpty(detail)) {
            contentTv.setVisibility(View.VISIBLE);
            contentTv.setText(Html.fromHtml(detail));
        } else {
            contentTv.setVisibility(View.GONE);
        }
        // The arrow is shown only when linkUrl is non-empty. For example, "" or a missing URL
        // hides it.
        if (StringUtil.isEmpty(linkUrl)) {
            arrowIv.setVisibility(View.GONE);
        } else {
            arrowIv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClickListener(View itemView) {

    }
}
