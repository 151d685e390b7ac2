/*
 * Registers itself as its own scroll listener. Loading goes through startLoading, reached by
 * stopping on the last row or by tapping the footer. That sets isloading and calls
 * OnLoadingListener until the caller reports back through an outcome method. The position panel
 * exists only after setOnPositionChangedListener. It is placed during onScroll, filled in by the
 * listener and drawn over the list in dispatchDraw while scrolling. A gesture that starts inside
 * an ignored view is never intercepted.
 */
package com.miremex.library.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 带“加载更多”尾部的 ListView。滑到底部停下时回调 OnLoadingListener，
 * 由调用方在数据返回后调用 onLoadingComplete / onLoadingNoMore / onLoadingFaild 改变尾部状态。
 * 还管理“回到顶部”按钮的显示，以及滚动条旁显示当前位置信息的浮动面板。
 */
public class MyListView extends ListView implements AbsListView.OnScrollListener {

    private LinearLayout footView;
    private ProgressBar footProgressBar;
    private TextView footTextView;

    /**
     * True from startLoading until an outcome method or setIsloading clears it; while true, no
     * second load can start.
     */
    private boolean isloading;
    /**
     * Set by onLoadingNoMore and cleared only by onLoadingComplete; while it is true, startLoading
     * does nothing.
     */
    private boolean isNoMore;
    private OnLoadingListener onLoadingListener;

    private ImageView backtopbn;

    private OnPositionChangedListener onPositionChangedListener;
    private TextView scrollBarPanel;
    private boolean isShowScrollBarPanel;
    /**
     * Top y of the position panel inside the list, computed in updateScrollBarPanel and read by
     * dispatchDraw.
     */
    private int scrollBarPanelTop;
    /**
     * Last position reported to OnPositionChangedListener, -1 before any report, so the listener
     * fires only when the centre row changes.
     */
    private int lastPosition = -1;

    private List<View> ignoredViews = new ArrayList<View>();
    /**
     * Decided on ACTION_DOWN and kept for the rest of the gesture.
     */
    private boolean isTouchInIgnoredView;

    public MyListView(Context context) {
        super(context);
        init();
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        footView = new LinearLayout(getContext());
        footView.setOrientation(LinearLayout.HORIZONTAL);
        footView.setGravity(Gravity.CENTER);
        // 12dp rounded to pixels, e.g. at density 2.0 this gives 12 * 2.0 + 0.5 = 24.5, which
        // truncates to 24 px.
        int padding = dip2px(12);
        footView.setPadding(0, padding, 0, padding);
        footProgressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleSmall);
        footView.addView(footProgressBar);
        footTextView = new TextView(getContext());
        footTextView.setTextColor(Color.GRAY);
        footTextView.setPadding(dip2px(8), 0, 0, 0);
        footView.addView(footTextView);
        footView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 加载失败后点尾部重试
                startLoading();
            }
        });
        // Added during construction, before any adapter the caller sets, so the footer always
        // counts as the last row in getCount.
        addFooterView(footView);
        showFootComplete();
        // Calls super directly because the list is its own scroll listener. A later
        // setOnScrollListener from outside would replace it and stop paging, the back-to-top
        // button and the panel.
        super.setOnScrollListener(this);
    }

    public View getFootView() {
        return footView;
    }

    public void setOnLoadingListener(OnLoadingListener onLoadingListener) {
        this.onLoadingListener = onLoadingListener;
    }

    /**
     * Lets a caller mark a load as in progress, e.g. during a refresh, so the footer does not
     * start another load meanwhile.
     */
    public void setIsloading(boolean isloading) {
        this.isloading = isloading;
    }

    public void setBacktopbn(ImageView backtopbn) {
        this.backtopbn = backtopbn;
        // Starts hidden; onScroll shows it once the list has scrolled far enough.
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

    /**
     * 加载失败，点尾部或再滑到底可重试
     */
    public void onLoadingFaild() {
        // Leaves isNoMore untouched, so a tap on the footer or another stop at the bottom calls
        // startLoading again.
        isloading = false;
        footProgressBar.setVisibility(View.GONE);
        footTextView.setText("加载失败，点击重试");
    }

    /**
     * 没有更多数据，不再触发加载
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
        // Blocks a second load while one is running, any load after the end, and loading when no
        // listener is set.
        if (isloading || isNoMore || onLoadingListener == null) {
            return;
        }
        isloading = true;
        footProgressBar.setVisibility(View.VISIBLE);
        footTextView.setText("正在加载...");
        // Called synchronously on the UI thread. The listener must later call an outcome method,
        // or isloading stays true and no further load happens.
        onLoadingListener.onLoading(this);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            // 停在最后一行（尾部）时加载下一页
            if (getCount() > 0 && getLastVisiblePosition() == getCount() - 1) {
                // getCount includes the footer; e.g. 20 items plus the footer give 21, so this
                // runs when position 20, the footer itself, is visible.
                startLoading();
            }
            isShowScrollBarPanel = false;
        } else {
            // The panel shows only while scrolling, and only if it has been created.
            isShowScrollBarPanel = scrollBarPanel != null;
        }
        // Redraws so that dispatchDraw adds or drops the panel.
        invalidate();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (backtopbn != null) {
            // Shown once the first visible index exceeds the number of visible rows, e.g. with 8
            // rows visible it appears when the first visible row is 9.
            backtopbn.setVisibility(firstVisibleItem > visibleItemCount ? View.VISIBLE : View.GONE);
        }
        if (scrollBarPanel != null) {
            updateScrollBarPanel();
        }
    }

    // ===================== 滚动条旁的位置面板 =====================

    public void setOnPositionChangedListener(OnPositionChangedListener onPositionChangedListener) {
        this.onPositionChangedListener = onPositionChangedListener;
        // Created only once; later calls just replace the listener.
        if (scrollBarPanel == null) {
            scrollBarPanel = new TextView(getContext());
            scrollBarPanel.setTextColor(Color.WHITE);
            scrollBarPanel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            scrollBarPanel.setBackgroundColor(0x99000000);
            scrollBarPanel.setGravity(Gravity.CENTER);
            int padding = dip2px(4);
            scrollBarPanel.setPadding(padding, padding, padding, padding);
            // 面板不在布局里，自带LayoutParams才能在setText时重新布局
            scrollBarPanel.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * 位置面板，设置了 OnPositionChangedListener 后才有，否则为 null
     */
    public View getScrollBarPanel() {
        return scrollBarPanel;
    }

    private void updateScrollBarPanel() {
        // Range, offset and extent share the units of computeVerticalScroll*, so their ratios
        // scaled by the view height give the thumb's pixel position.
        int range = computeVerticalScrollRange();
        // Nothing to place before layout or when there is no content.
        if (range <= 0 || getHeight() <= 0) {
            return;
        }
        scrollBarPanel.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int panelHeight = scrollBarPanel.getMeasuredHeight();
        // E.g. height 1000, range 5000, offset 1000 and extent 1000 give thumb top 200 and thumb
        // height 200, so a 40 px panel gets top 200 + 100 - 20 = 280.
        int thumbTop = getHeight() * computeVerticalScrollOffset() / range;
        int thumbHeight = getHeight() * computeVerticalScrollExtent() / range;
        scrollBarPanelTop = thumbTop + thumbHeight / 2 - panelHeight / 2;
        // Clamped so the panel stays inside the list, with its top between 0 and the height minus
        // the panel height.
        scrollBarPanelTop = Math.max(0, Math.min(scrollBarPanelTop, getHeight() - panelHeight));

        // The reported position is the row under the panel's centre, at the list's horizontal
        // middle.
        int position = pointToPosition(getWidth() / 2, scrollBarPanelTop + panelHeight / 2);
        if (position != INVALID_POSITION && position != lastPosition) {
            lastPosition = position;
            if (onPositionChangedListener != null) {
                onPositionChangedListener.onPositionChanged(this, position, scrollBarPanel);
                // Remeasured because the listener may have changed the panel's text, and
                // dispatchDraw lays the panel out from its measured size.
                scrollBarPanel.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (isShowScrollBarPanel && scrollBarPanel != null) {
            // Right-aligned, just left of the vertical scrollbar.
            int left = getWidth() - scrollBarPanel.getMeasuredWidth() - getVerticalScrollbarWidth();
            // The panel has no parent, so it is laid out at the origin and moved into place with a
            // canvas translate.
            scrollBarPanel.layout(0, 0, scrollBarPanel.getMeasuredWidth(), scrollBarPanel.getMeasuredHeight());
            canvas.save();
            canvas.translate(left, scrollBarPanelTop);
            scrollBarPanel.draw(canvas);
            canvas.restore();
        }
    }

    // ===================== 忽略触摸的View =====================

    public void addIgnoredView(View view) {
        if (!ignoredViews.contains(view)) {
            ignoredViews.add(view);
        }
    }

    public void removeIgnoredView(View view) {
        ignoredViews.remove(view);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Decided once per gesture at ACTION_DOWN; later events reuse the result.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            isTouchInIgnoredView = false;
            Rect rect = new Rect();
            for (View view : ignoredViews) {
                // Compares raw screen coordinates with each view's global visible rect, so a
                // hidden or off-screen view never matches.
                if (view.isShown() && view.getGlobalVisibleRect(rect)
                        && rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    isTouchInIgnoredView = true;
                }
            }
        }
        if (isTouchInIgnoredView) {
            // Not intercepting leaves the gesture with the ignored child instead of letting the
            // list take it for vertical scrolling.
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    private int dip2px(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface OnLoadingListener {
        void onLoading(MyListView listView);
    }

    public interface OnPositionChangedListener {
        /**
         * Called on the UI thread while scrolling, with the panel passed in so the implementation
         * can set its text.
         */
        void onPositionChanged(MyListView listView, int position, View scrollBarPanel);
    }
}
