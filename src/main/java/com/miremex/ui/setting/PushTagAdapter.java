/*
 * Lists push tags, each row with a checkbox, and keeps each row's check state in a static map
 * keyed by row position. The constructor loads the saved tags from ConfigUtil. init() then marks
 * each row whose menu url appears among those saved tags, and getView reads the map when binding.
 * Because the map is static, every instance shares it, and each init() clears whatever earlier
 * instances stored.
 */
package com.miremex.ui.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.miremex.R;
import com.miremex.library.ConfigUtil;
import com.miremex.library.model.PushTagModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 推送标签列表：每行一个标签名和勾选框。勾选状态按行号记在 isSelected 中，由 init() 从 ConfigUtil 中已保存的标签读出
 */
public class PushTagAdapter extends BaseAdapter implements AbsListView.OnScrollListener {

    /**
     * 行号 -> 是否勾选
     */
    public static HashMap<Integer, Boolean> isSelected = new HashMap<Integer, Boolean>();

    private LayoutInflater inflater;
    private ArrayList<PushTagModel> tagList;
    private ConfigUtil config;

    public PushTagAdapter(Context context, ArrayList<PushTagModel> tagList) {
        inflater = LayoutInflater.from(context);
        this.tagList = tagList;
        config = new ConfigUtil(context);
        // init() runs last because it needs tagList and config to be assigned first.
        init();
    }

    /**
     * 按已保存的推送标签重设每一行的勾选状态
     */
    public void init() {
        // Call this again after the saved tags or tagList change, so that keys 0 to getCount()-1
        // match the current rows.
        List<String> savedTags = config.getPushTagList();
        isSelected.clear();
        for (int i = 0; i < getCount(); i++) {
            // Example: for three rows where the saved tags hold only row 1's url, the map becomes
            // {0:false, 1:true, 2:false}. Matching uses List.contains, so the url text must be
            // exactly equal.
            isSelected.put(i, savedTags.contains(tagList.get(i).getMenuUrl()));
        }
    }

    @Override
    public int getCount() {
        return tagList != null ? tagList.size() : 0;
    }

    @Override
    public PushTagModel getItem(int position) {
        return tagList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_pushtag, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.name_tv_item_pushtag);
            holder.cbox = (CheckBox) convertView.findViewById(R.id.cbox_item_pushtag);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.name.setText(tagList.get(position).getMenuName());
        // Boolean.TRUE.equals treats a missing key as unchecked instead of failing to unbox null,
        // e.g. for a row added after init().
        holder.cbox.setChecked(Boolean.TRUE.equals(isSelected.get(position)));
        return convertView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    /**
     * Holds a row's name and checkbox. It is public and stored as the view's tag, so code outside
     * the adapter can reach a row's checkbox.
     */
    public static class ViewHolder {
        public TextView name;
        public CheckBox cbox;
    }
}
