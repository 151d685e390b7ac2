/*
 * Feeds a ListView of menu names, one row per MenuModel, and colors the row at selectedPosition
 * with the bar color and every other row black. setSelected only stores the index, so the caller
 * must refresh the list before the new color shows. The class also implements the list scroll
 * listener interface with empty callbacks.
 */
package com.miremex.adapter;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miremex.R;
import com.miremex.library.model.MenuModel;

import java.util.ArrayList;

/**
 * 频道菜单列表：每项为菜单名，选中的一项文字变红。也作为列表的滚动监听（PinnedHeaderListView 里更新悬停标题）。
 */
public class MenuAdapter extends BaseAdapter implements AbsListView.OnScrollListener {

    private FragmentActivity mActivity;
    private LayoutInflater layoutInflater;
    private ArrayList<MenuModel> menuList;
    /**
     * Defaults to 0, so the first row is highlighted until setSelected is called.
     */
    private int selectedPosition = 0;

    public MenuAdapter(FragmentActivity activity, ArrayList<MenuModel> menuList) {
        this.mActivity = activity;
        this.layoutInflater = LayoutInflater.from(activity);
        this.menuList = menuList;
    }

    public void setSelected(int position) {
        this.selectedPosition = position;
    }

    @Override
    public int getCount() {
        // A null list yields no rows; getItem and getView assume a non-null list.
        return menuList != null ? menuList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return menuList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView menuName_tv;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_menu, parent, false);
        }
        // The text view is looked up on every call, whether the row was just inflated or recycled.
        menuName_tv = (TextView) convertView.findViewById(R.id.menuname_tv_item_menu);
        menuName_tv.setText(menuList.get(position).getMenuName());
        // Both branches set a color because a recycled row may still carry the highlight from its
        // previous position.
        if (position == selectedPosition) {
            menuName_tv.setTextColor(mActivity.getResources().getColor(R.color.barcolor));
        } else {
            menuName_tv.setTextColor(mActivity.getResources().getColor(R.color.black));
        }
        return convertView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
