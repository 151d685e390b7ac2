/*
 * Shows the first-run guide as a ViewPager built entirely in code, with one page for each entry of
 * GUIDE_TEXTS and no layout file. The adapter calls createPage when the pager asks for a position,
 * and it removes the page again when the page scrolls out of range. Only the page at the last
 * index gets a start button. The button opens MainActivity and finishes this activity, so pressing
 * back does not return to the guide.
 */
package com.miremex.common.starting_guide;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miremex.R;
import com.miremex.common.MainActivity;

/**
 * 首次运行的引导页：左右滑动的几页说明，最后一页的按钮进入主界面
 */
public class GuideActivityV2 extends Activity {

    /**
     * Page count and page order both come from this array. Adding an entry adds a page, and the
     * start button moves to whichever entry is last: with three entries it sits on index 2.
     */
    private static final String[] GUIDE_TEXTS = {
            "海外好货，一站直购",
            "正品保障，价格透明",
            "订单物流，随时掌握"
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewPager viewPager = new ViewPager(this);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return GUIDE_TEXTS.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // The page View itself is the key object returned from instantiateItem, so an
                // identity comparison is enough to match a view to its item.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // The pager does not attach pages itself. The page has to be added to the
                // container here and removed in destroyItem, otherwise it never appears or stays
                // in the container after it is dropped.
                View page = createPage(position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        setContentView(viewPager);
    }

    private View createPage(int position) {
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        page.setBackgroundColor(getResources().getColor(R.color.barcolor));

        TextView textView = new TextView(this);
        textView.setText(GUIDE_TEXTS[position]);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        page.addView(textView);

        // Only the last index gets the button; with 3 texts that is position 2.
        if (position == GUIDE_TEXTS.length - 1) {
            Button startButton = new Button(this);
            startButton.setText("立即体验");
            startButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(GuideActivityV2.this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    // Finishing after the launch removes the guide from the back stack.
                    finish();
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Converts 40dp to pixels through the display metrics, so at density 3.0 the margin is
            // 120px.
            params.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                    getResources().getDisplayMetrics());
            page.addView(startButton, params);
        }
        return page;
    }
}
