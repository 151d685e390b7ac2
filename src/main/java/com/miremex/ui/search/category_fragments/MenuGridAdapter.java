/*
 * Fills a grid of menu cells, binding each MenuItem's name and image into a recycled view. Images
 * are fetched through the shared ImageLoader. Views are reused through a ViewHolder stored as the
 * view's tag, so inflation and child lookups happen only once per cell view.
 */
package com.miremex.ui.search.category_fragments;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.miremex.R;
import com.miremex.bean.MenuItem;
import com.miremex.common.util.nfts.ImageLoader;

import java.util.List;

/**
 * 分类/商城宫格：图标和名称
 */
public class MenuGridAdapter extends BaseAdapter {

    private Activity activity;
    private List<MenuItem> menuItems;

    public MenuGridAdapter(Activity activity, List<MenuItem> menuItems) {
        this.activity = activity;
        this.menuItems = menuItems;
    }

    @Override
    public int getCount() {
        return menuItems != null ? menuItems.size() : 0;
    }

    @Override
    public MenuItem getItem(int position) {
        return menuItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_menu_grid, parent, false);
            holder = new ViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.image_iv_menu_grid);
            holder.name = (TextView) convertView.findViewById(R.id.name_tv_menu_grid);
            convertView.setTag(holder);
        } else {
            // For a recycled view, the holder from its tag saves the two findViewById calls.
            holder = (ViewHolder) convertView.getTag();
        }
        MenuItem item = menuItems.get(position);
        holder.name.setText(item.getMenuName());
        // The image is requested on every bind, including for recycled cells that last showed a
        // different item.
        ImageLoader.getImageLoader(activity).loadImage(item.getMenuImage(), holder.image);
        return convertView;
    }

    /**
     * Caches a cell's two child views. It is set as the view's tag when the cell is inflated.
     */
    static class ViewHolder {
        ImageView image;
        TextView name;
    }
}
