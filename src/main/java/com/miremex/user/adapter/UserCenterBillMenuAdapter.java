/*
 * Turns a list of UserCenterBillBean entries into grid cells of item_user_center_bill_menu, each
 * with an icon, a title and a count badge. Cells are recycled through convertView with a
 * ViewHolder tag, so every bind sets each view again. The title colour is resolved once in the
 * constructor and applied to all cells.
 */
package com.miremex.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.miremex.R;
import com.miremex.user.UserCenterBillBean;

import java.util.ArrayList;

/**
 * 用户中心的格子菜单：图标、标题和角标
 */
public class UserCenterBillMenuAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<UserCenterBillBean> items;
    private int titleColor;

    /**
     * @param titleColorRes 标题文字颜色的资源id
     */
    public UserCenterBillMenuAdapter(Context context, ArrayList<UserCenterBillBean> items, int titleColorRes) {
        inflater = LayoutInflater.from(context);
        this.items = items;
        // Stores the resolved colour value rather than the resource id, so the colour resource is
        // looked up once per adapter.
        titleColor = context.getResources().getColor(titleColorRes);
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public UserCenterBillBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_user_center_bill_menu, parent, false);
            holder = new ViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.icon_iv_bill_menu);
            holder.title = (TextView) convertView.findViewById(R.id.title_tv_bill_menu);
            holder.count = (TextView) convertView.findViewById(R.id.count_tv_bill_menu);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        UserCenterBillBean bean = items.get(position);
        // getImageRes must be a drawable resource id, because it is passed straight to
        // setImageResource.
        holder.icon.setImageResource(bean.getImageRes());
        holder.title.setText(bean.getTitle());
        holder.title.setTextColor(titleColor);
        // 角标超过99显示99+
        if (bean.getNewEventCount() > 0) {
            holder.count.setVisibility(View.VISIBLE);
            holder.count.setText(bean.getNewEventCount() > 99 ? "99+" : bean.getNewEventCount() + "");
        } else {
            // Explicitly hidden because a recycled cell may still show the badge of the entry it
            // held before.
            holder.count.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class ViewHolder {
        ImageView icon;
        TextView title;
        TextView count;
    }
}
