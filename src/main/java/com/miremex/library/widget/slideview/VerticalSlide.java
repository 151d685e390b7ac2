/*
 * Stacks two full-height pages vertically and switches between them by scrolling the container
 * itself, so page one is at scrollY 0 and page two at scrollY equal to the height. Touch
 * interception takes over a vertical drag only when the page under the finger can scroll no
 * further that way. The drag then moves the container directly, and on release showPage animates
 * with the Scroller to whichever page wins. The listener fires only when the shown page actually
 * changes.
 */
package com.miremex.library.widget.slideview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 上下两页的容器（商品详情：第一页商品信息，第二页图文详情）。
 * 第一页滑到底后继续上拉进入第二页；第二页在顶部时下拉回到第一页；toggle() 直接切换。
 * 第一个子View是第一页，第二个子View是第二页，每页与本容器同高。
 */
public class VerticalSlide extends ViewGroup {

    private Scroller scroller;
    private int touchSlop;
    /**
     * True means page one is the target. It is set before the animation starts, so it names the
     * destination while the scroll is still running.
     */
    private boolean isShowView1 = true;
    private float downX;
    private float downY;
    /**
     * lastY is the previous move position, used for incremental drag deltas. downX and downY stay
     * fixed for the slop test.
     */
    private float lastY;
    private boolean isDragging;
    private OnShowNextPageListener onShowNextPageListener;

    public VerticalSlide(Context context) {
        super(context);
        init();
    }

    public VerticalSlide(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        scroller = new Scroller(getContext());
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public void setOnShowNextPageListener(OnShowNextPageListener onShowNextPageListener) {
        this.onShowNextPageListener = onShowNextPageListener;
    }

    public boolean isShowView1() {
        return isShowView1;
    }

    /**
     * 在两页之间切换
     */
    public void toggle() {
        showPage(!isShowView1);
    }

    private void showPage(boolean showView1) {
        // changed is computed before the field is updated, so snapping back to the same page
        // animates without calling the listener.
        boolean changed = isShowView1 != showView1;
        isShowView1 = showView1;
        int targetY = showView1 ? 0 : getHeight();
        // The animation always runs for 400 ms, whatever the distance. computeScroll advances it
        // on each frame.
        scroller.startScroll(0, getScrollY(), 0, targetY - getScrollY(), 400);
        invalidate();
        if (changed && onShowNextPageListener != null) {
            if (showView1) {
                onShowNextPageListener.onShowFirstPage();
            } else {
                onShowNextPageListener.onShowNextPage();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        for (int i = 0; i < getChildCount(); i++) {
            // Every child is forced to exactly the container's size, which makes each page exactly
            // one screen tall.
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children are stacked one below another, so the second page starts at the container's
            // height.
            child.layout(0, top, child.getMeasuredWidth(), top + child.getMeasuredHeight());
            top += child.getMeasuredHeight();
        }
        // While an animation runs, layout must not jump the scroll position and cut the animation
        // short.
        if (!scroller.isFinished()) {
            return;
        }
        // This resyncs to the shown page after a size change, for example a new height of b - t.
        scrollTo(0, isShowView1 ? 0 : b - t);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            // Requesting another frame keeps computeScroll running until the Scroller reports it
            // has finished.
            postInvalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With fewer than two pages there is nothing to switch to, so touches go to the child.
        if (getChildCount() < 2) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                lastY = downY;
                isDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                float dx = ev.getX() - downX;
                // The drag must pass the touch slop and be more vertical than horizontal before a
                // takeover is considered.
                if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
                    View page = getChildAt(isShowView1 ? 0 : 1);
                    int x = (int) ev.getX();
                    int y = (int) ev.getY();
                    // 第一页到底还往上拉，或第二页在顶还往下拉，才由本容器接管
                    if (isShowView1 && dy < 0 && !canScroll(page, 1, x, y)) {
                        isDragging = true;
                    } else if (!isShowView1 && dy > 0 && !canScroll(page, -1, x, y + getScrollY() - page.getTop())) {
                        isDragging = true;
                    }
                    // lastY is updated on each qualifying move, so the first drag step in
                    // onTouchEvent starts from here and does not jump by the whole distance from
                    // the down event.
                    lastY = ev.getY();
                }
                break;
        }
        return isDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Claiming the down event keeps the following move and up events coming here when
                // no child consumes them.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (isDragging) {
                    int newY = (int) (getScrollY() - (ev.getY() - lastY));
                    // The scroll is clamped between page one at 0 and page two at the height, so a
                    // drag cannot go past either page.
                    scrollTo(0, Math.max(0, Math.min(newY, getHeight())));
                    lastY = ev.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isDragging) {
                    isDragging = false;
                    // 拉过一页的五分之一就翻页，否则弹回
                    int offset = isShowView1 ? getScrollY() : getHeight() - getScrollY();
                    // For example, with a height of 1000 a drag of more than 200px switches the
                    // page, and a shorter drag springs back.
                    if (offset > getHeight() / 5) {
                        showPage(!isShowView1);
                    } else {
                        showPage(isShowView1);
                    }
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 手指下的 view 或它的子View 能否继续向 direction（1 向上滚，-1 向下滚）滚动
     */
    private boolean canScroll(View view, int direction, int x, int y) {
        // A direction of 1 asks about scrolling content upward, and -1 downward, matching
        // View.canScrollVertically.
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are checked from last to first, so the one drawn on top is tested first
            // when children overlap.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                // This turns the point into child coordinates, taking the parent's own scroll into
                // account, before the bounds test.
                int childX = x + view.getScrollX() - child.getLeft();
                int childY = y + view.getScrollY() - child.getTop();
                if (child.getVisibility() == VISIBLE && childX >= 0 && childX < child.getWidth()
                        && childY >= 0 && childY < child.getHeight()
                        && canScroll(child, direction, childX, childY)) {
                    return true;
                }
            }
        }
        return false;
    }

    public interface OnShowNextPageListener {
        void onShowNextPage();

        void onShowFirstPage();
    }
}
