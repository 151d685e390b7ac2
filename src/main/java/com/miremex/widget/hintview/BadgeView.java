/*
 * A small white-on-red count badge built entirely in code. It stays hidden until a count above
 * zero is set.
 */
package com.miremex.widget.hintview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 红底白字的数字角标。数量为0时隐藏，超过99显示“99+”。
 */
public class BadgeView extends TextView {

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        setSingleLine();
        // The base unit is 4dp. It gives the horizontal padding, a minimum size of 16dp, and a
        // corner radius of 8dp, which is half the minimum height, so the badge is round when it
        // holds one character and pill-shaped when the text is wider.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        setPadding(padding, 0, padding, 0);
        setMinWidth(padding * 4);
        setMinHeight(padding * 4);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.RED);
        background.setCornerRadius(padding * 2);
        setBackground(background);
        // The badge starts hidden, so nothing shows before setBadgeCount is called.
        setVisibility(GONE);
    }

    public void setBadgeCount(int count) {
        // Zero and negative counts both hide the badge. When the count is hidden, the text is left
        // as it was.
        if (count <= 0) {
            setVisibility(GONE);
        } else {
            setText(count > 99 ? "99+" : String.valueOf(count));
            setVisibility(VISIBLE);
        }
    }
}
