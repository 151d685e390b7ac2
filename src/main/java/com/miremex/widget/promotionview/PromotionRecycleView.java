/*
 * An image carousel built in code, with a ViewPager and a row of dots stacked on top of it.
 * setData replaces the list, rebuilds the dots, rebuilds the pages and shows the view only when
 * there is data. While the isRunning flag is set, autoPlayTask moves to the next page every five
 * seconds and schedules itself again. start and stop set the flag and manage the scheduled task,
 * and setData restarts the timer when the flag is on. The height is always measured as width times
 * ratio. A touch on the pager disables the linked SwipeRefreshLayout until the finger lifts.
 */
package com.miremex.widget.promotionview;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.miremex.R;
import com.miremex.common.bean.homeshow.HomeShowBean;
import com.miremex.common.util.nfts.ImageLoader;
import com.miremex.library.model.PromotionModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页轮播图：图片翻页、底部圆点、start() 后自动轮播（stop() 停止）。
 * 高度 = 宽度 × 比例（initViews 设置，默认一半）；没有数据时不显示。
 */
public class PromotionRecycleView extends FrameLayout {

    /**
     * 自动翻页间隔（毫秒）
     */
    private static final int AUTO_PLAY_TIME = 5000;

    private ViewPager viewPager;
    private LinearLayout pointLayout;
    private List<PromotionModel> promotionModelList = new ArrayList<PromotionModel>();
    private float ratio = 0.5f;
    private boolean isRunning;
    private SwipeRefreshLayout swipeLayout;
    private OnItemClickListener onItemClickListener;
    private Handler handler = new Handler();

    /**
     * The next page wraps around. For example, with 3 items on page 2, next is 0, and the jump
     * back to 0 is not animated so it does not scroll back across every page. With 0 or 1 items
     * nothing is reposted, so the chain stops until start is called again.
     */
    private Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            int count = promotionModelList.size();
            if (count > 1) {
                int next = (viewPager.getCurrentItem() + 1) % count;
                viewPager.setCurrentItem(next, next != 0);
                handler.postDelayed(this, AUTO_PLAY_TIME);
            }
        }
    };

    public PromotionRecycleView(Context context) {
        this(context, null);
    }

    public PromotionRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        // The pager is added first and the dots second, so the dots are drawn on top of the
        // images.
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pointLayout = new LinearLayout(context);
        pointLayout.setOrientation(LinearLayout.HORIZONTAL);
        int padding = dip2px(8);
        pointLayout.setPadding(0, 0, 0, padding);
        addView(pointLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));

        viewPager.setAdapter(new PromotionPagerAdapter());
        // Each time a page is selected, by swipe or by autoPlayTask, the matching dot is
        // highlighted.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updatePoints(position);
            }
        });
        viewPager.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 滑动轮播图时禁用下拉刷新，抬起后恢复
                if (swipeLayout != null) {
                    int action = event.getActionMasked();
                    // Refresh stays disabled for the whole gesture and is turned back on only on
                    // UP or CANCEL. Returning false lets the pager still handle the swipe.
                    swipeLayout.setEnabled(action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL);
                }
                return false;
            }
        });
        // The view stays hidden until setData supplies at least one item.
        setVisibility(GONE);
    }

    /**
     * 高度为宽度的一半
     */
    public void initViews() {
        initViews(0.5f);
    }

    /**
     * @param ratio 高度与宽度之比
     */
    public void initViews(float ratio) {
        // Requests a new layout so that the new ratio reaches onMeasure.
        this.ratio = ratio;
        requestLayout();
    }

    public void setData(HomeShowBean homeShowBean) {
        // The bean's JSON array is converted to PromotionModel objects and passed to the list
        // overload.
        setData(homeShowBean.getJsonArray(PromotionModel.class));
    }

    public void setData(List<PromotionModel> promotionModels) {
        // A null list is treated as empty, so the adapter and autoPlayTask never read a null list.
        promotionModelList = promotionModels == null ? new ArrayList<PromotionModel>() : promotionModels;
        pointLayout.removeAllViews();
        int size = dip2px(6);
        // The second condition hides the dots when there is only one image. For example, with 1
        // item no dots are created, and with 3 items three 6dp dots are created.
        for (int i = 0; i < promotionModelList.size() && promotionModelList.size() > 1; i++) {
            View point = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            // 3dp of margin on each side gives a 6dp gap between dots.
            params.leftMargin = size / 2;
            params.rightMargin = size / 2;
            pointLayout.addView(point, params);
        }
        // Together with getItemPosition returning POSITION_NONE, this makes the pager rebuild
        // every page from the new list.
        viewPager.getAdapter().notifyDataSetChanged();
        viewPager.setCurrentItem(0, false);
        updatePoints(0);
        setVisibility(promotionModelList.isEmpty() ? GONE : VISIBLE);
        // If the carousel is running, start cancels the old timer and waits a full five seconds
        // from now.
        if (isRunning) {
            start();
        }
    }

    public void setSwipeLayout(SwipeRefreshLayout swipeLayout) {
        this.swipeLayout = swipeLayout;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 开始自动轮播（多于一张时）
     */
    public void start() {
        isRunning = true;
        // Removing the task before posting it ensures that repeated start calls keep only one
        // chain running.
        handler.removeCallbacks(autoPlayTask);
        handler.postDelayed(autoPlayTask, AUTO_PLAY_TIME);
    }

    public void stop() {
        isRunning = false;
        // Cancels any pending step, so the chain stops until start is called again.
        handler.removeCallbacks(autoPlayTask);
    }

    private void updatePoints(int position) {
        for (int i = 0; i < pointLayout.getChildCount(); i++) {
            // Exactly one dot uses the focused drawable. When there are no dots, the loop does
            // nothing.
            pointLayout.getChildAt(i).setBackgroundResource(i == position ? R.drawable.dot_focused : R.drawable.dot_normal);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height is forced to width times ratio. For example, a width of 1080px with ratio 0.5
        // gives exactly 540px, whatever height the parent offers.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) (width * ratio), MeasureSpec.EXACTLY));
    }

    private int dip2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private class PromotionPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return promotionModelList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // Every page is reported as gone, so notifyDataSetChanged destroys and recreates each
            // page instead of keeping stale images.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // The captured model and position are those used when the page was created, and a
            // rebuild replaces them.
            final PromotionModel promotionModel = promotionModelList.get(position);
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageLoader.getImageLoader(getContext()).loadImage(promotionModel.getProImage(), imageView);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position, promotionModel);
                    }
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The page object is the ImageView itself, which is also why isViewFromObject compares
            // them directly.
            container.removeView((View) object);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, PromotionModel promotionModel);
    }
}
