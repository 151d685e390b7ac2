/*
 * Square image pager: a ViewPager fills the frame, and a row of dots sits over its bottom centre.
 * setImageUrls swaps the URL list, rebuilds the dots and makes the adapter rebuild its pages. The
 * adapter reads the same imageUrls field, and the page-change listener repaints the dots.
 * onMeasure forces the height to equal the width, and a tap on a page reports its index to the
 * listener if one is set.
 */
package com.miremex.widget.viewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.miremex.R;
import com.miremex.common.util.nfts.ImageLoader;

import java.util.ArrayList;

/**
 * 正方形（高 = 宽）的图片翻页，底部圆点指示当前页，点图片回调页码。
 */
public class SquareViewPagerWithDot extends FrameLayout {

    private ViewPager viewPager;
    private LinearLayout pointLayout;
    /**
     * Never null: setImageUrls replaces null with an empty list, so the adapter's count is then 0.
     */
    private ArrayList<String> imageUrls = new ArrayList<String>();
    private OnPageClickListener onPageClickListener;

    public SquareViewPagerWithDot(Context context) {
        this(context, null);
    }

    public SquareViewPagerWithDot(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pointLayout = new LinearLayout(context);
        pointLayout.setOrientation(LinearLayout.HORIZONTAL);
        // The bottom padding keeps the dots 8 dp above the pager's lower edge.
        pointLayout.setPadding(0, 0, 0, dip2px(8));
        addView(pointLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        viewPager.setAdapter(new ImagePagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updatePoints(position);
            }
        });
    }

    public void setImageUrls(ArrayList<String> imageUrls) {
        this.imageUrls = imageUrls == null ? new ArrayList<String>() : imageUrls;
        pointLayout.removeAllViews();
        int size = dip2px(6);
        // The size check gives a single image, or none, no dots; with 3 URLs, 3 dots of 6 dp are
        // added, each with a 3 dp margin on both sides.
        for (int i = 0; i < this.imageUrls.size() && this.imageUrls.size() > 1; i++) {
            View point = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = size / 2;
            params.rightMargin = size / 2;
            pointLayout.addView(point, params);
        }
        // Because getItemPosition returns POSITION_NONE, this drops every existing page and
        // recreates the pages from the new list.
        viewPager.getAdapter().notifyDataSetChanged();
        viewPager.setCurrentItem(0, false);
        // Called directly because ViewPager does not fire onPageSelected when it already shows
        // page 0.
        updatePoints(0);
    }

    public void setOnPageClickListener(OnPageClickListener onPageClickListener) {
        this.onPageClickListener = onPageClickListener;
    }

    private void updatePoints(int position) {
        for (int i = 0; i < pointLayout.getChildCount(); i++) {
            pointLayout.getChildAt(i).setBackgroundResource(i == position ? R.drawable.dot_focused : R.drawable.dot_normal);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The width's size becomes an exact height, e.g. a frame 1080 px wide is made 1080 px
        // tall, and both children measure against it.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY));
    }

    private int dip2px(float dp) {
        // Truncates toward zero: 6 dp at density 2.75 gives 16.5, stored as 16 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ImageLoader.getImageLoader(getContext()).loadImage(imageUrls.get(position), imageView);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onPageClickListener != null) {
                        onPageClickListener.onPageClick(position);
                    }
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    public interface OnPageClickListener {
        void onPageClick(int page);
    }
}
