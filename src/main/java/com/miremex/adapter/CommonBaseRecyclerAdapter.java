/*
 * Holds the data list, the context and an inflater built once from that context for RecyclerView
 * adapters; the item count follows the list size, while subclasses create and bind the views.
 */
package com.miremex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import java.util.List;

/**
 * 搜索页各列表的 RecyclerView 适配器基类：保存数据列表和 LayoutInflater，条目数为数据个数。
 * 子类自己创建和绑定条目（onCreateViewHolder / onBindViewHolder），点击事件也由子类处理。
 */
public abstract class CommonBaseRecyclerAdapter<T> extends RecyclerView.Adapter {

    protected Context mContext;
    protected List<T> mDatas;
    protected LayoutInflater mLayoutInflater;

    public CommonBaseRecyclerAdapter(Context mContext, List<T> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // 由子类绑定数据
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items instead of throwing.
        return mDatas == null ? 0 : mDatas.size();
    }
}
