/*
 * Backs a popup menu list with PopMenuBean items, inflating the layout the caller gives for each
 * row and setting its icon and title from the bean.
 */
package com.miremex.common.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.miremex.R;
import com.miremex.common.bean.infodetail.PopMenuBean;

import java.util.List;

/**
 * 详情页右上角"更多"弹出菜单的adapter，每项显示图标和文字
 */
public class InfoDetailPopAdapter extends BaseAdapter {

    private Activity mActivity;
    private List<PopMenuBean> popMenuBeans;
    /**
     * Row layout chosen by the caller; it must contain iv_icon and tv_title views, or getView
     * fails.
     */
    private int layoutId;

    public InfoDetailPopAdapter(Activity activity, List<PopMenuBean> popMenuBeans, int layoutId) {
        this.mActivity = activity;
        this.popMenuBeans = popMenuBeans;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        return popMenuBeans.size();
    }

    @Override
    public PopMenuBean getItem(int position) {
        return popMenuBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so an id stays stable only while the list is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; only its icon and text are reset below.
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(layoutId, parent, false);
        }
        PopMenuBean popMenuBean = popMenuBeans.get(position);
        ((ImageView) convertView.findViewById(R.id.iv_icon)).setImageResource(popMenuBean.getSrcId());
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(popMenuBean.getTitle());
        return convertView;
    }
}
