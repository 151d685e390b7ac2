/*
 * Draws a header view that is never added as a child on top of the list and positions it by hand
 * on each scroll and layout. An adapter implementing PinnedHeaderAdapter decides, from the first
 * visible position, whether the header is hidden, shown at the top, or pushed up by the next
 * section. It also fills the header with content and an alpha. configureHeaderView places the
 * header and sets the visibility flag, and dispatchDraw paints it after the list rows.
 */
package com.miremex.library.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 分组标题悬停的 ListView：顶部画一个固定的分组标题（setPinnedHeader），
 * 内容由 Adapter 实现 PinnedHeaderAdapter 来决定；下一组标题上来时把它顶上去。
 */
public class PinnedHeaderListView extends ListView {

    private static final int MAX_ALPHA = 255;

    private PinnedHeaderAdapter pinnedHeaderAdapter;
    private View headerView;
    private boolean headerViewVisible;
    private int headerViewWidth;
    private int headerViewHeight;

    public PinnedHeaderListView(Context context) {
        super(context);
        init();
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // The header must follow scrolling even when no outside scroll listener is set.
        // setOnScrollListener replaces this with a wrapper that still calls configureHeaderView.
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                configureHeaderView(firstVisibleItem);
            }
        });
    }

    public void setPinnedHeader(View view) {
        headerView = view;
        if (headerView != null) {
            // Turning off the fading edge keeps the top fade from showing beneath the pinned
            // header.
            setFadingEdgeLength(0);
        }
        requestLayout();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        // An adapter that does not implement the interface clears the field, and
        // configureHeaderView then does nothing.
        pinnedHeaderAdapter = adapter instanceof PinnedHeaderAdapter ? (PinnedHeaderAdapter) adapter : null;
    }

    /**
     * 外部的滚动监听照常回调，悬停标题也随滚动更新
     */
    @Override
    public void setOnScrollListener(final OnScrollListener listener) {
        // The listener is called without a null check, so a non-null listener is required.
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                listener.onScrollStateChanged(view, scrollState);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                configureHeaderView(firstVisibleItem);
                listener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (headerView != null) {
            // The header is not a child, so it has to be measured and laid out here by hand for
            // getWidth and getHeight to be valid.
            measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
            headerViewWidth = headerView.getMeasuredWidth();
            headerViewHeight = headerView.getMeasuredHeight();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (headerView != null) {
            headerView.layout(0, 0, headerViewWidth, headerViewHeight);
            configureHeaderView(getFirstVisiblePosition());
        }
    }

    public void configureHeaderView(int position) {
        if (headerView == null || pinnedHeaderAdapter == null) {
            return;
        }
        // Any state other than these three only triggers the redraw below.
        switch (pinnedHeaderAdapter.getPinnedHeaderState(position)) {
            case PinnedHeaderAdapter.PINNED_HEADER_GONE:
                headerViewVisible = false;
                break;
            case PinnedHeaderAdapter.PINNED_HEADER_VISIBLE:
                pinnedHeaderAdapter.configurePinnedHeader(headerView, position, MAX_ALPHA);
                if (headerView.getTop() != 0) {
                    headerView.layout(0, 0, headerViewWidth, headerViewHeight);
                }
                headerViewVisible = true;
                break;
            case PinnedHeaderAdapter.PINNED_HEADER_PUSHED_UP:
                View firstView = getChildAt(0);
                if (firstView == null) {
                    break;
                }
                int bottom = firstView.getBottom();
                int headerHeight = headerView.getHeight();
                int y = 0;
                int alpha = MAX_ALPHA;
                // For example, with a 40px header and a first row whose bottom is at 30, y is -10
                // and alpha is 255 * 30 / 40 = 191. The header slides up and fades as the row
                // leaves.
                if (bottom < headerHeight) {
                    y = bottom - headerHeight;
                    alpha = MAX_ALPHA * (headerHeight + y) / headerHeight;
                }
                pinnedHeaderAdapter.configurePinnedHeader(headerView, position, alpha);
                // The header is laid out again only when its top has moved, which avoids needless
                // layout on every scroll event.
                if (headerView.getTop() != y) {
                    headerView.layout(0, y, headerViewWidth, headerViewHeight + y);
                }
                headerViewVisible = true;
                break;
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (headerViewVisible) {
            // Drawing after the rows keeps the header above them. The header is drawn at the
            // drawing time of the whole list.
            drawChild(canvas, headerView, getDrawingTime());
        }
    }

    /**
     * 由列表的 Adapter 实现，决定某位置的悬停标题是否显示、显示什么
     */
    public interface PinnedHeaderAdapter {
        int PINNED_HEADER_GONE = 0;
        int PINNED_HEADER_VISIBLE = 1;
        /**
         * 下一组的标题已到顶部，悬停标题被顶上去
         */
        int PINNED_HEADER_PUSHED_UP = 2;

        int getPinnedHeaderState(int position);

        void configurePinnedHeader(View header, int position, int alpha);
    }
}
