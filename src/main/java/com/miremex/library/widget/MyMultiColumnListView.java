/*
 * Adds the footer loading state of MyListView on top of PLA_AbsListView. Stopping on the last row
 * or tapping the footer calls startLoading. That sets isloading and notifies OnLoadingListener
 * until the caller reports back. Scroll events arrive through PLA_AbsListView's
 * onScrollStateChanged and onScroll hooks, not through a listener of its own.
 */
package com.miremex.library.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 瀑布流（两列）列表，带“加载更多”尾部和回到顶部按钮，用法同 MyListView。
 */
public class MyMultiColumnListView extends PLA_AbsListView {

    private LinearLayout footView;
    private ProgressBar footProgressBar;
    private TextView footTextView;

    private boolean isloading;
    private boolean isNoMore;
    private OnLoadingListener onLoadingListener;

    private ImageView backtopbn;

    public MyMultiColumnListView(Context context) {
        super(context);
        init();
    }

    public MyMultiColumnListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        footView = new LinearLayout(getContext());
        footView.setOrientation(LinearLayout.HORIZONTAL);
        footView.setGravity(Gravity.CENTER);
        // Truncates instead of rounding, e.g. density 1.5 gives 18 px; the gap before the text is
        // half of that, 9 px.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        footView.setPadding(0, padding, 0, padding);
        footProgressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleSmall);
        footView.addView(footProgressBar);
        footTextView = new TextView(getContext());
        footTextView.setTextColor(Color.GRAY);
        footTextView.setPadding(padding / 2, 0, 0, 0);
        footView.addView(footTextView);
        footView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 加载失败后点尾部重试
                startLoading();
            }
        });
        // Goes into PLA_AbsListView's footer list, so it is the last row of the row adapter.
        addFooterView(footView);
        showFootComplete();
    }

    public View getFootView() {
        return footView;
    }

    public void setOnLoadingListener(OnLoadingListener onLoadingListener) {
        this.onLoadingListener = onLoadingListener;
    }

    public void setBacktopbn(ImageView backtopbn) {
        this.backtopbn = backtopbn;
        backtopbn.setVisibility(View.GONE);
    }

    /**
     * 一次加载结束，可以继续加载下一页（刷新后也用它恢复“没有更多”的状态）
     */
    public void onLoadingComplete() {
        isloading = false;
        isNoMore = false;
        showFootComplete();
    }

    public void onLoadingFaild() {
        isloading = false;
        footProgressBar.setVisibility(View.GONE);
        footTextView.setText("加载失败，点击重试");
    }

    /**
     * isNoMore stays set until onLoadingComplete is called.
     */
    public void onLoadingNoMore() {
        isloading = false;
        isNoMore = true;
        footProgressBar.setVisibility(View.GONE);
        footTextView.setText("已加载全部");
    }

    private void showFootComplete() {
        footProgressBar.setVisibility(View.GONE);
        footTextView.setText("上拉加载更多");
    }

    private void startLoading() {
        if (isloading || isNoMore || onLoadingListener == null) {
            return;
        }
        isloading = true;
        footProgressBar.setVisibility(View.VISIBLE);
        footTextView.setText("正在加载...");
        onLoadingListener.onLoading(this);
    }

    @Override
    protected void onScrollStateChanged(int scrollState) {
        // 停在最后一行（尾部）时加载下一页
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && getCount() > 0 && getLastVisiblePosition() == getCount() - 1) {
            // The count is rows, with the footer last; e.g. 1 header, 5 items in 2 columns (3
            // rows) and the footer give 5 rows, so loading starts when row 4 is visible.
            startLoading();
        }
    }

    @Override
    protected void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (backtopbn != null) {
            // Positions here are rows, so the button appears after the list has scrolled past more
            // rows than fit on screen.
            backtopbn.setVisibility(firstVisibleItem > visibleItemCount ? View.VISIBLE : View.GONE);
        }
    }

    public interface OnLoadingListener {
        /**
         * Called on the UI thread; the caller must answer with an outcome method, or further loads
         * stay blocked.
         */
        void onLoading(MyMultiColumnListView listView);
    }
}
