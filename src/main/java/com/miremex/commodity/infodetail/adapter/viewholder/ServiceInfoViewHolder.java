/*
 * Shows one service as an icon and its title. setData loads the bean's icon URL through the
 * context's image loader into icon_iv and puts the title in name_tv.
 */
package com.miremex.commodity.infodetail.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.miremex.R;
import com.miremex.common.adapter.viewholder.CommonBaseViewHolder;
import com.miremex.common.bean.goodsdetail.ServiceItemBean;
import com.miremex.common.util.nfts.ImageLoader;

public class ServiceInfoViewHolder extends CommonBaseViewHolder<ServiceItemBean> {
    @BindView(R.id.icon_iv)
    ImageView iconIv;
    @BindView(R.id.name_tv)
    TextView nameTv;

    public ServiceInfoViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.view_service_info);
    }

    @Override
    public void setData(ServiceItemBean serviceItemBean) {
        // The icon loads without a placeholder image, and the title, not a separate name, fills
        // the name view.
        ImageLoader.getImageLoader(mContext).loadImage(serviceItemBean.getIcon(), iconIv);
        nameTv.setText(serviceItemBean.getTitle());
    }

    @Override
    public void onItemClickListener(View itemView) {

    }
}
