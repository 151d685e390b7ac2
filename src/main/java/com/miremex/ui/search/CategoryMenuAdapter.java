/*
 * Backs the search page's first-level category list. The row count comes from the list, or zero
 * when the list is null. Each row shows only the category name, and the row id equals its
 * position.
 */
package com.miremex.ui.search;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miremex.R;
import com.miremex.model.CategeryModel;

import java.util.ArrayList;

/**
 * 搜索页的一级分类列表，每行一个分类名
 */
public class CategoryMenuAdapter extends BaseAdapter {

    private Activity activity;
    private ArrayList<CategeryModel> menuList;

    public CategoryMenuAdapter(Activity activity, ArrayList<CategeryModel> menuList) {
        this.activity = activity;
        this.menuList = menuList;
    }

    @Override
    public int getCount() {
        return menuList != null ? menuList.size() : 0;
    }

    @Override
    public CategeryModel getItem(int position) {
        // Assumes a non-null list and a valid position, unlike getCount, which tolerates a null
        // list.
        return menuList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled row is reused as it is and only its text is rebound. findViewById runs on
            // every bind because no holder is cached.
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_list_catetory_level_01, parent, false);
        }
        TextView tv = (TextView) convertView.findViewById(R.id.tv);
        tv.setText(menuList.get(position).getCatName());
        return convertView;
    }
}
