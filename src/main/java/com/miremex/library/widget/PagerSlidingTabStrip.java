/*
 * Builds one TextView tab per ViewPager page and draws an indicator bar under the current tab.
 * Page scroll events from the pager drive the indicator and the scroll of the strip. The private
 * page listener updates the shared position fields, recentres the strip, redraws, and then
 * forwards each event to an optional delegate. setViewPager must be called before
 * notifyDataSetChanged, because building the tabs reads the pager.
 */
package com.miremex.library.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miremex.R;

/**
 * 与 ViewPager 联动的标签栏：一排文字标签，当前页标签下画指示条。
 * 标签总宽不足一屏时平分宽度，超过时可横向滚动。
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    private LinearLayout tabsContainer;
    private ViewPager pager;
    private ViewPager.OnPageChangeListener delegatePageListener;

    /**
     * currentPosition and currentPositionOffset follow the finger during a swipe and place the
     * indicator. selectedPosition is the page last reported as selected and picks the highlighted
     * text colour.
     */
    private int currentPosition;
    private float currentPositionOffset;
    private int selectedPosition;

    private Paint indicatorPaint;
    private int indicatorHeight;
    private boolean shouldWrapIndicatorWidth;

    private int textSize = 14;
    private int textColor = 0xFF666666;
    private int tabTextSelectedColor;

    public PagerSlidingTabStrip(Context context) {
        super(context);
        init();
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Fill-viewport lets the weighted tabs stretch over the full width when they are narrower
        // than the view. Drawing must stay enabled, because onDraw paints the indicator.
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(getContext());
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        indicatorPaint.setColor(ContextCompat.getColor(getContext(), R.color.barcolor));
        // Selected text starts in the same colour as the indicator. Changing the indicator colour
        // later does not change it.
        tabTextSelectedColor = indicatorPaint.getColor();
    }

    public void setViewPager(ViewPager pager) {
        if (this.pager != null) {
            this.pager.removeOnPageChangeListener(pageListener);
        }
        this.pager = pager;
        pager.addOnPageChangeListener(pageListener);
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegatePageListener = listener;
    }

    /**
     * 按 ViewPager 的 Adapter 重建标签
     */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        // A pager without an adapter gives zero tabs, and the loop below then never calls
        // getAdapter again.
        int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            CharSequence title = pager.getAdapter().getPageTitle(i);
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            // With weight 1 every tab takes an equal share of any spare width. Tabs that are wider
            // than the view keep their own width and the strip scrolls.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
        }
        // Both positions are reset to the pager's page with no offset, so the indicator sits fully
        // under the current tab after a rebuild.
        currentPosition = pager.getCurrentItem();
        selectedPosition = currentPosition;
        currentPositionOffset = 0f;
        updateTabStyles();
        invalidate();
    }

    public void setIndicatorColorResource(int resId) {
        indicatorPaint.setColor(ContextCompat.getColor(getContext(), resId));
        invalidate();
    }

    /**
     * true：指示条与标签文字同宽；false：与整个标签同宽
     */
    public void setShouldWrapIndicatorWidth(boolean shouldWrapIndicatorWidth) {
        this.shouldWrapIndicatorWidth = shouldWrapIndicatorWidth;
        invalidate();
    }

    public void setTabTextSelectedColorResource(int resId) {
        tabTextSelectedColor = ContextCompat.getColor(getContext(), resId);
        updateTabStyles();
    }

    public void setTextColorResource(int resId) {
        textColor = ContextCompat.getColor(getContext(), resId);
        updateTabStyles();
    }

    /**
     * @param textSize 标签文字大小（sp）
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
        updateTabStyles();
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            // Only the tab at selectedPosition gets the selected colour; every other tab gets
            // textColor.
            tab.setTextColor(i == selectedPosition ? tabTextSelectedColor : textColor);
        }
    }

    private void scrollToChild(int position, int offset) {
        if (tabsContainer.getChildCount() == 0) {
            return;
        }
        View tab = tabsContainer.getChildAt(position);
        // 当前标签尽量滚到中间
        int newScrollX = tab.getLeft() + offset - (getWidth() - tab.getWidth()) / 2;
        scrollTo(newScrollX, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tabsContainer.getChildCount() == 0) {
            return;
        }
        TextView currentTab = (TextView) tabsContainer.getChildAt(currentPosition);
        float left = indicatorLeft(currentTab);
        float right = indicatorRight(currentTab);
        // 滑动过程中，指示条在当前标签和下一个标签之间按偏移量插值
        if (currentPositionOffset > 0f && currentPosition < tabsContainer.getChildCount() - 1) {
            TextView nextTab = (TextView) tabsContainer.getChildAt(currentPosition + 1);
            left = currentPositionOffset * indicatorLeft(nextTab) + (1f - currentPositionOffset) * left;
            right = currentPositionOffset * indicatorRight(nextTab) + (1f - currentPositionOffset) * right;
        }
        int height = getHeight();
        canvas.drawRect(left, height - indicatorHeight, right, height, indicatorPaint);
    }

    private float indicatorLeft(TextView tab) {
        if (shouldWrapIndicatorWidth) {
            // In wrap mode the bar is centred under the measured text width instead of the whole
            // tab.
            float textWidth = tab.getPaint().measureText(tab.getText().toString());
            return tab.getLeft() + (tab.getWidth() - textWidth) / 2;
        }
        return tab.getLeft();
    }

    private float indicatorRight(TextView tab) {
        if (shouldWrapIndicatorWidth) {
            float textWidth = tab.getPaint().measureText(tab.getText().toString());
            return tab.getRight() - (tab.getWidth() - textWidth) / 2;
        }
        return tab.getRight();
    }

    private ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // This guards against scroll events for pages that have no tab yet, for example before
            // notifyDataSetChanged has run after the adapter grew.
            if (position >= tabsContainer.getChildCount()) {
                return;
            }
            currentPosition = position;
            currentPositionOffset = positionOffset;
            // The pixel offset is the fraction of the current tab's width, so the strip scrolls
            // smoothly towards the next tab.
            scrollToChild(position, (int) (positionOffset * tabsContainer.getChildAt(position).getWidth()));
            invalidate();
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Only the text colours change here. The indicator moves through onPageScrolled and
            // the idle state.
            selectedPosition = position;
            updateTabStyles();
            if (delegatePageListener != null) {
                delegatePageListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Once scrolling settles, the indicator snaps to the current item with zero offset,
            // clearing any fraction left by the last scroll event.
            if (state == ViewPager.SCROLL_STATE_IDLE && pager.getCurrentItem() < tabsContainer.getChildCount()) {
                currentPosition = pager.getCurrentItem();
                currentPositionOffset = 0f;
                scrollToChild(currentPosition, 0);
                invalidate();
            }
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrollStateChanged(state);
            }
        }
    };
}
