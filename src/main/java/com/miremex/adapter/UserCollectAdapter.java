/*
 * Binds a user's collected items into rows through BaseCommonAdapter, which is given the item list
 * and layout. Each row shows the title, an HTML-rendered price, the formatted collection time and
 * a network image.
 */
package com.miremex.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;

import com.miremex.R;
import com.miremex.library.TimeFormatUtil;
import com.miremex.library.model.UserCollectModel;
import com.miremex.util.ImageUrlUtil;
import com.miremex.util.addr_edit.common_adapter.BaseCommonAdapter;
import com.miremex.util.addr_edit.common_adapter.CommonViewHolder;

import java.util.ArrayList;
import java.util.List;

public class UserCollectAdapter extends BaseCommonAdapter<UserCollectModel> {
    private LayoutInflater layoutInflater;

    private Context context;
    private ArrayList<UserCollectModel> item;

    public UserCollectAdapter(Context context, List<UserCollectModel> items) {
        super(context,items,R.layout.item_usercollectlist);
    }

    /**
     * The title is set as plain text, while the price goes through Html.fromHtml. The image loaded
     * is the small variant that ImageUrlUtil derives from the collected item's image URL.
     */
    @Override
    protected void convert(CommonViewHolder commonViewHolder, UserCollectModel userCollectModel) {
        //1.绑定文字
        commonViewHolder.setText(R.id.collect_title_tv, userCollectModel.getInfoTitle())
                .setText(R.id.collect_price_tv, Html.fromHtml(userCollectModel.getCommodityPrice()))
                .setText(R.id.collecttime_tv, TimeFormatUtil.FormatTime(userCollectModel.getCollectTime()))

                 //2.绑定图片
                .setNetImage(R.id.collect_img_iv, ImageUrlUtil.getSmallImageUrl(userCollectModel.getInfoImage()));
    }

}
