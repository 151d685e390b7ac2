/*
 * A list footer built in code: a small spinner followed by a text line. The four public methods
 * switch between its states, and only startLoading shows the spinner. The constructor leaves the
 * footer in the loadComplete state.
 */
package com.miremex.widget.recyclerview;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * RecyclerView 的“加载更多”尾部：加载中 / 加载完成 / 没有更多 / 加载失败 四种状态。
 */
public class LoadMoreFooterViewHolder extends RecyclerView.ViewHolder {

    private ProgressBar progressBar;
    private TextView tipsTv;

    public LoadMoreFooterViewHolder(Context context, ViewGroup parent) {
        // The view is built by a static method because no instance members can be used before
        // super runs.
        super(createItemView(context));
        LinearLayout layout = (LinearLayout) itemView;
        // The child indices match the order of addView in createItemView: the ProgressBar is at 0
        // and the TextView at 1.
        progressBar = (ProgressBar) layout.getChildAt(0);
        tipsTv = (TextView) layout.getChildAt(1);
        loadComplete();
    }

    private static View createItemView(Context context) {
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(0, padding, 0, padding);
        // RecyclerView layout params make the footer span the full width of the list.
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.addView(new ProgressBar(context, null, android.R.attr.progressBarStyleSmall));
        TextView tipsTv = new TextView(context);
        tipsTv.setTextColor(Color.GRAY);
        tipsTv.setPadding(padding / 2, 0, 0, 0);
        layout.addView(tipsTv);
        return layout;
    }

    /**
     * The text changes here, but the spinner stays visible until one of the other three states is
     * set.
     */
    public void startLoading() {
        progressBar.setVisibility(View.VISIBLE);
        tipsTv.setText("正在加载...");
    }

    public void loadComplete() {
        progressBar.setVisibility(View.GONE);
        tipsTv.setText("上拉加载更多");
    }

    public void loadNoMore() {
        progressBar.setVisibility(View.GONE);
        tipsTv.setText("已经到底了");
    }

    public void loadTimeout() {
        progressBar.setVisibility(View.GONE);
        tipsTv.setText("加载失败，上拉重试");
    }
}
