/*
 * Feeds UserCenterMenuBean rows to an AdapterView with two view types, so a recycled view comes
 * back only for a row of the same kind. Divider rows inflate a bare layout with no holder and are
 * disabled. Menu rows cache their icon and title views in a ViewHolder kept as the view's tag,
 * then take the bean's image resource and title on each bind.
 */
package com.miremex.common.bean.usercenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.miremex.R;

import java.util.ArrayList;

/**
 * 用户中心的列表菜单：菜单行（图标 + 标题）和分隔线两种行
 */
public class UserCenterMenuAdapter extends BaseAdapter {

    private static final int TYPE_MENU = 0;
    private static final int TYPE_DIVIDER = 1;

    private LayoutInflater inflater;
    /**
     * This is the same list the caller passed; it must not be null, because getCount calls size()
     * on it.
     */
    private ArrayList<UserCenterMenuBean> items;

    public UserCenterMenuAdapter(Context context, ArrayList<UserCenterMenuBean> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public UserCenterMenuBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the two TYPE_ constants, since getItemViewType returns only 0 or 1.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).isDivider() ? TYPE_DIVIDER : TYPE_MENU;
    }

    // 分隔线不可点
    @Override
    public boolean isEnabled(int position) {
        return !items.get(position).isDivider();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UserCenterMenuBean bean = items.get(position);
        // Dividers return early, so a recycled divider view never reaches the ViewHolder cast
        // below.
        if (bean.isDivider()) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_user_center_menu_divider, parent, false);
            }
            return convertView;
        }

        ViewHolder holder;
        // Views are recycled only within one type, so a non-null convertView here was inflated as
        // a menu row and carries a ViewHolder tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_user_center_menu, parent, false);
            holder = new ViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.icon_iv_user_center_menu);
            holder.title = (TextView) convertView.findViewById(R.id.title_tv_user_center_menu);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.icon.setImageResource(bean.getImageRes());
        holder.title.setText(bean.getDisplayTitle());
        return convertView;
    }

    static class ViewHolder {
        ImageView icon;
        TextView title;
    }
}
