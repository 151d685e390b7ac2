/*
 * Base for RecyclerView holders that inflate their own row from a layout id, bind annotated fields
 * with Butter Knife and pass whole-row clicks to the subclass.
 */
package com.miremex.common.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * RecyclerView的ViewHolder基类：按布局id创建itemView并绑定控件，子类实现setData和条目点击
 */
public abstract class CommonBaseViewHolder<T> extends RecyclerView.ViewHolder {

    protected Context mContext;

    public CommonBaseViewHolder(Context context, ViewGroup parent, int layoutId) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent only supplies
        // the layout params.
        super(LayoutInflater.from(context).inflate(layoutId, parent, false));
        this.mContext = context;
        // Binds the annotated fields of the runtime subclass, so they are set before the subclass
        // constructor body runs.
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener(v);
            }
        });
    }

    public abstract void setData(T t);

    public abstract void onItemClickListener(View itemView);
}
