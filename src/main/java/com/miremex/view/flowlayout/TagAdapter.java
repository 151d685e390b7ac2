/*
 * Base adapter that hands out one tag view per list item and relays data changes to a single
 * registered listener.
 */
package com.miremex.view.flowlayout;

import android.view.View;

import java.util.List;

/**
 * TagFlowLayout 的数据适配器：每个数据生成一个标签View。
 * 需要默认选中时重写 setSelected；选中状态变化时 onSelected / unSelected 回调（标签View本身也会被 setSelected）。
 * 让某个标签不能点：在 getView 里对它 setEnabled(false)。
 */
public abstract class TagAdapter<T> {

    /**
     * Kept as passed, so later changes to the caller's list show up in getCount and getItem. A
     * null list counts as zero items.
     */
    private List<T> tagDatas;
    private OnDataChangedListener onDataChangedListener;

    public TagAdapter(List<T> datas) {
        this.tagDatas = datas;
    }

    public int getCount() {
        return tagDatas == null ? 0 : tagDatas.size();
    }

    public T getItem(int position) {
        // Needs a non-null list and a position from 0 to getCount() - 1.
        return tagDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /**
     * 初始时该位置是否选中
     */
    public boolean setSelected(int position, T t) {
        return false;
    }

    public void onSelected(int position, View view) {
    }

    public void unSelected(int position, View view) {
    }

    /**
     * 数据变了，让 TagFlowLayout 重建标签
     */
    public void notifyDataSetChanged() {
        // Only one listener is held, and each set replaces the last. With none set, this call does
        // nothing.
        if (onDataChangedListener != null) {
            onDataChangedListener.onChanged();
        }
    }

    public void setOnDataChangedListener(OnDataChangedListener onDataChangedListener) {
        this.onDataChangedListener = onDataChangedListener;
    }

    public interface OnDataChangedListener {
        void onChanged();
    }
}
