/*
 * Backs a ListView with a list of items. For each position it gets a row from CommonViewHolder,
 * inflating a new one or reusing a recycled one, and hands the row and its item to the subclass's
 * convert. The list is held as the same object the caller passed in, so changes to it show after
 * the adapter is notified.
 */
package com.miremex.util.addr_edit.common_adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 通用ListView适配器：每行用同一个布局，子类只需在convert中填数据
 */
public abstract class BaseCommonAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> beans;
    protected int layoutId;

    public BaseCommonAdapter(Context context, List<T> beans, int layoutId) {
        this.mContext = context;
        this.beans = beans;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows instead of failing.
        return beans != null ? beans.size() : 0;
    }

    @Override
    public T getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when it moves in the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row comes back with its old holder, so convert must set every view it uses,
        // or values from another item stay on screen.
        CommonViewHolder commonViewHolder = CommonViewHolder.get(mContext, convertView, parent, layoutId);
        convert(commonViewHolder, getItem(position));
        return commonViewHolder.getConvertView();
    }

    /**
     * 把一项数据填到这一行的view上
     */
    protected abstract void convert(CommonViewHolder commonViewHolder, T t);
}
