/*
 * Adapts a list of AboutModel entries to rows of item_about, showing each entry's name and, when
 * present, its description. Rows are recycled through convertView, with the looked-up TextViews
 * kept in a ViewHolder stored as the view's tag.
 */
package com.miremex.user.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miremex.R;
import com.miremex.ui.usercenter.bean.AboutModel;

import java.util.ArrayList;

/**
 * 关于页面的菜单列表：名称和说明
 */
public class AboutAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<AboutModel> items;

    public AboutAdapter(Context context, ArrayList<AboutModel> items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list view never calls getView for it.
        return items != null ? items.size() : 0;
    }

    @Override
    public AboutModel getItem(int position) {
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
            // Passing parent with attachToRoot false keeps the item layout's own layout parameters
            // without adding the row twice.
            convertView = inflater.inflate(R.layout.item_about, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.name_tv_item_about);
            holder.des = (TextView) convertView.findViewById(R.id.des_tv_item_about);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        AboutModel model = items.get(position);
        holder.name.setText(model.getMenuName());
        holder.des.setText(model.getMenuDes());
        // Visibility is set on every bind because a recycled row may arrive with the description
        // hidden by an earlier entry.
        holder.des.setVisibility(TextUtils.isEmpty(model.getMenuDes()) ? View.GONE : View.VISIBLE);
        return convertView;
    }

    static class ViewHolder {
        TextView name;
        TextView des;
    }
}
