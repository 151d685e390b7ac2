/*
 * Builds a top bar in code: a back icon on the left, an optional icon on the right and a centred
 * single-line title. The constructor adds the three children, then reads android:src and
 * android:text from the layout attributes. Without src the right icon is hidden. Clicks on each
 * part and a long click on the title go to one OnTopbarClickListener set later; until one is set
 * they are ignored.
 */
package com.miremex.view.topbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miremex.R;

/**
 * 页面顶栏：左边返回按钮，中间标题，右边按钮。
 * 布局里用 android:text 设标题，android:src 设右边按钮图标（不设则不显示右边按钮）。
 */
public class BybTopbarCompat extends RelativeLayout {

    /**
     * The order fixes the indices read below: 0 is src and 1 is text.
     */
    private static final int[] ATTRS = {android.R.attr.src, android.R.attr.text};

    private ImageView leftIv;
    private TextView titleTv;
    private ImageView rightIv;
    private OnTopbarClickListener onTopbarClickListener;

    public BybTopbarCompat(Context context) {
        this(context, null);
    }

    public BybTopbarCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each icon is a 48dp square with a quarter of that as padding. At density 3 that is 144px
        // with 36px padding, leaving 72px for the image.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        int padding = size / 4;
        // Keeps the bar at least as tall as the icon buttons.
        setMinimumHeight(size);

        leftIv = new ImageView(context);
        leftIv.setImageResource(R.drawable.btn_back_grey);
        leftIv.setPadding(padding, padding, padding, padding);
        LayoutParams leftParams = new LayoutParams(size, size);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        leftParams.addRule(CENTER_VERTICAL);
        addView(leftIv, leftParams);

        rightIv = new ImageView(context);
        rightIv.setPadding(padding, padding, padding, padding);
        LayoutParams rightParams = new LayoutParams(size, size);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        rightParams.addRule(CENTER_VERTICAL);
        addView(rightIv, rightParams);

        titleTv = new TextView(context);
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleTv.setTextColor(0xFF333333);
        titleTv.setSingleLine();
        titleTv.setEllipsize(TextUtils.TruncateAt.END);
        titleTv.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        // Margins as wide as an icon on both sides keep the title centred and ellipsize it before
        // it reaches either icon. This holds even when the right icon is hidden.
        titleParams.leftMargin = size;
        titleParams.rightMargin = size;
        addView(titleTv, titleParams);

        Drawable rightDrawable = null;
        if (attrs != null) {
            // Attributes are read only when inflated from XML. The TypedArray is recycled once
            // both values are taken.
            TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
            rightDrawable = a.getDrawable(0);
            CharSequence title = a.getText(1);
            if (title != null) {
                titleTv.setText(title);
            }
            a.recycle();
        }
        // When built from code, or with no src attribute, rightDrawable stays null and the right
        // icon is GONE.
        if (rightDrawable != null) {
            rightIv.setImageDrawable(rightDrawable);
        } else {
            rightIv.setVisibility(GONE);
        }

        leftIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTopbarClickListener != null) {
                    onTopbarClickListener.onLeftClick();
                }
            }
        });
        rightIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTopbarClickListener != null) {
                    onTopbarClickListener.onRightClick();
                }
            }
        });
        titleTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTopbarClickListener != null) {
                    onTopbarClickListener.onTitleClick();
                }
            }
        });
        titleTv.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onTopbarClickListener != null) {
                    onTopbarClickListener.onTitleLongClick();
                }
                // Returning true consumes the long press, so no title click follows it, even with
                // no listener set.
                return true;
            }
        });
    }

    public void setTitle(String title) {
        titleTv.setText(title);
    }

    /**
     * Holds one listener; each call replaces the previous one.
     */
    public void setOnTopbarClickListener(OnTopbarClickListener onTopbarClickListener) {
        this.onTopbarClickListener = onTopbarClickListener;
    }

    public interface OnTopbarClickListener {
        void onLeftClick();

        void onTitleClick();

        void onRightClick();

        void onTitleLongClick();
    }
}
