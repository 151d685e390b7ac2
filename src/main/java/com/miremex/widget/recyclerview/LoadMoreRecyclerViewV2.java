/*
 * A scroll listener watches for the last item coming into view while scrolling down, and then
 * calls startLoading once its guards pass. Three flags control loading: canLoadMore enables it,
 * isLoading blocks repeat requests until the caller reports a result, and isNoMore stops further
 * requests. Each result method clears isLoading, updates a CommonBaseRecyclerAdapter's footer
 * directly, and records a footer state. For other adapters, that state is applied to any
 * LoadMoreFooterViewHolder that is on screen now or attached later. The same listener shows the
 * optional back-to-top button once the list has scrolled past one screen of items.
 */
package com.miremex.widget.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.miremex.common.adapter.CommonBaseRecyclerAdapter;

/**
 * 上拉加载更多的 RecyclerView：最后一项露出时回调 OnLoadMoreListener，
 * 调用方在数据返回后调 onLoadingComplete / onLoadingNoMore / onLoadingFaild。
 * Adapter 是 CommonBaseRecyclerAdapter 时同步切换它的尾部状态，
 * 其他 Adapter（如首页）自带的 LoadMoreFooterViewHolder 在显示时由这里设置状态。
 */
public class LoadMoreRecyclerViewV2 extends RecyclerView {

    /**
     * This is off by default, so nothing is loaded until setCanLoadMore(true) is called.
     */
    private boolean canLoadMore;
    private boolean isLoading;
    private boolean isNoMore;
    private OnLoadMoreListener onLoadMoreListener;
    private ImageView backtopbn;
    /**
     * The last state reported. It is reapplied to footers that become visible later.
     */
    private int footerState = FOOTER_COMPLETE;
    private static final int FOOTER_COMPLETE = 0;
    private static final int FOOTER_LOADING = 1;
    private static final int FOOTER_NOMORE = 2;
    private static final int FOOTER_FAILED = 3;

    public LoadMoreRecyclerViewV2(Context context) {
        super(context);
        init();
    }

    public LoadMoreRecyclerViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // With any other layout manager, both the back-to-top button and load-more are
                // inactive.
                if (!(getLayoutManager() instanceof LinearLayoutManager)) {
                    return;
                }
                LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
                if (backtopbn != null) {
                    int first = layoutManager.findFirstVisibleItemPosition();
                    int visible = layoutManager.findLastVisibleItemPosition() - first + 1;
                    // The button shows once more than one screen of items has scrolled past. For
                    // example, with 10 rows visible, it appears when the first visible position is
                    // 11 or more.
                    backtopbn.setVisibility(first > visible ? View.VISIBLE : View.GONE);
                }
                // Only downward scrolls count, so scrolling back up to the end does not start a
                // load. With 20 items, loading starts when position 19 is visible.
                if (dy > 0 && layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1) {
                    startLoading();
                }
            }
        });
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    /**
     * 回到顶部按钮：滑过一屏后显示，点它回到第一项
     */
    public void setBacktopbn(ImageView backtopbn) {
        this.backtopbn = backtopbn;
        backtopbn.setVisibility(View.GONE);
        backtopbn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollToPosition(0);
                v.setVisibility(View.GONE);
            }
        });
    }

    private void startLoading() {
        // A load starts only when it is enabled, no load is running, more data may exist and a
        // listener is set.
        if (!canLoadMore || isLoading || isNoMore || onLoadMoreListener == null) {
            return;
        }
        // The flag is set before the listener runs, so the scroll events that follow cannot start
        // a second load.
        isLoading = true;
        if (getAdapter() instanceof CommonBaseRecyclerAdapter) {
            ((CommonBaseRecyclerAdapter) getAdapter()).startLoading();
        }
        setFooterState(FOOTER_LOADING);
        onLoadMoreListener.onLoadMore();
    }

    /**
     * 一次加载结束，可以继续加载（刷新后也用它恢复“没有更多”的状态）
     */
    public void onLoadingComplete() {
        isLoading = false;
        // Also clears the no-more state, which lets loading work again after a refresh.
        isNoMore = false;
        if (getAdapter() instanceof CommonBaseRecyclerAdapter) {
            ((CommonBaseRecyclerAdapter) getAdapter()).loadComplete();
        }
        setFooterState(FOOTER_COMPLETE);
    }

    public void onLoadingNoMore() {
        isLoading = false;
        isNoMore = true;
        if (getAdapter() instanceof CommonBaseRecyclerAdapter) {
            ((CommonBaseRecyclerAdapter) getAdapter()).loadNomore();
        }
        setFooterState(FOOTER_NOMORE);
    }

    /**
     * 加载失败，再上拉会重试
     */
    public void onLoadingFaild() {
        // isNoMore is left as it was, so the next upward swipe can start loading again.
        isLoading = false;
        if (getAdapter() instanceof CommonBaseRecyclerAdapter) {
            ((CommonBaseRecyclerAdapter) getAdapter()).loadTimeout();
        }
        setFooterState(FOOTER_FAILED);
    }

    private void setFooterState(int state) {
        footerState = state;
        // Only attached children are updated. Footers that attach later get the state in
        // onChildAttachedToWindow.
        for (int i = 0; i < getChildCount(); i++) {
            showFooterState(getChildViewHolder(getChildAt(i)));
        }
    }

    @Override
    public void onChildAttachedToWindow(View child) {
        super.onChildAttachedToWindow(child);
        // A footer that scrolls into view or is reused picks up the current state here.
        showFooterState(getChildViewHolder(child));
    }

    private void showFooterState(ViewHolder holder) {
        // A CommonBaseRecyclerAdapter footer is skipped because the result methods already updated
        // it through the adapter.
        if (!(holder instanceof LoadMoreFooterViewHolder) || getAdapter() instanceof CommonBaseRecyclerAdapter) {
            return;
        }
        LoadMoreFooterViewHolder footer = (LoadMoreFooterViewHolder) holder;
        if (footerState == FOOTER_LOADING) {
            footer.startLoading();
        } else if (footerState == FOOTER_NOMORE) {
            footer.loadNoMore();
        } else if (footerState == FOOTER_FAILED) {
            footer.loadTimeout();
        } else {
            footer.loadComplete();
        }
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
