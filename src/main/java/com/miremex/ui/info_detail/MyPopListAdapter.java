/*
 * Fills each row of the detail screen's popup menu: convert sets the row's icon and title from one
 * PopMenuBean. The base adapter holds the data list, inflates the given row layout and supplies
 * the view holder.
 */
package com.miremex.ui.info_detail;

import android.content.Context;

import com.miremex.R;
import com.miremex.common.bean.infodetail.PopMenuBean;
import com.miremex.util.addr_edit.common_adapter.BaseCommonAdapter;
import com.miremex.util.addr_edit.common_adapter.CommonViewHolder;

import java.util.List;

/**
 * 详情页更多弹出菜单的item内容
 */
class MyPopListAdapter extends BaseCommonAdapter<PopMenuBean> {

    public MyPopListAdapter(Context context, List<PopMenuBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    protected void convert(CommonViewHolder commonViewHolder, PopMenuBean popMenuBean) {
        commonViewHolder.setImageRes(R.id.iv_icon,popMenuBean.getSrcId())
                .setText(R.id.tv_title,popMenuBean.getTitle());
    }
}
