/*
 * Shows one goods tag as an icon and a name. The base holder inflates view_goods_tag, whose
 * icon_iv and name_tv views fill the two bound fields. setData loads the bean's icon URL into the
 * image view through the loader for this holder's context, then sets the name text.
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
import com.miremex.common.bean.goodsdetail.GoodsTagItemBean;
import com.miremex.common.util.nfts.ImageLoader;

public class GoodsTagViewholder extends CommonBaseViewHolder<GoodsTagItemBean> {
    @BindView(R.id.icon_iv)
    ImageView iconIv;
    @BindView(R.id.name_tv)
    TextView nameTv;

    public GoodsTagViewholder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.view_goods_tag);
    }

    @Override
    public void setData(GoodsTagItemBean goodsTagItemBean) {
        // There is no placeholder image here, unlike the avatar holders in this package, so the
        // icon view shows nothing of its own until the load completes.
        ImageLoader.getImageLoader(mContext).loadImage(goodsTagItemBean.getIcon(), iconIv);
        nameTv.setText(goodsTagItemBean.getName());
    }

    @Override
    public void onItemClickListener(View itemView) {

    }
}
