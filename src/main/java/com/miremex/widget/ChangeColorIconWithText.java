/*
 * Vertical icon-over-label button whose colours move from gray toward the app's highlight colour
 * as setIconAlpha goes from 0 to 1. The constructor builds both children, applies the src and text
 * attributes, then calls setIconAlpha(0) so it starts in the normal state. The icon is tinted with
 * the highlight colour at the chosen alpha, and the label colour is blended between gray and
 * highlight by the same ratio.
 */
package com.miremex.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miremex.R;

/**
 * 上图标下文字的底栏按钮。setIconAlpha(0~1) 把图标和文字从灰色渐变为高亮色（已赞、已收藏等状态）。
 * 布局里可用 android:src 设图标、android:text 设文字。
 */
public class ChangeColorIconWithText extends LinearLayout {

    private static final int[] ATTRS = {android.R.attr.src, android.R.attr.text};

    private ImageView iconView;
    private TextView titleView;
    private int normalColor = 0xFF666666;
    /**
     * Read from the orangecolor resource in the constructor.
     */
    private int highlightColor;

    public ChangeColorIconWithText(Context context) {
        this(context, null);
    }

    public ChangeColorIconWithText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        highlightColor = ContextCompat.getColor(context, R.color.orangecolor);

        iconView = new ImageView(context);
        // The icon is fixed at a 22dp square, whatever the drawable's own size.
        int iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 22, getResources().getDisplayMetrics());
        addView(iconView, new LayoutParams(iconSize, iconSize));
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        titleView.setSingleLine();
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
            iconView.setImageDrawable(a.getDrawable(0));
            CharSequence text = a.getText(1);
            if (text != null) {
                titleView.setText(text);
            }
            a.recycle();
        }
        setIconAlpha(0f);
    }

    public void setBitmapResource(int resId) {
        iconView.setImageResource(resId);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * @param alpha 0 为普通状态，1 为完全高亮
     */
    public void setIconAlpha(float alpha) {
        // Clamps to 0..1, then scales to 0..255 with truncation: 0.5 gives 127, 1.7 gives 255, -1
        // gives 0.
        int colorAlpha = (int) (Math.max(0f, Math.min(1f, alpha)) * 255);
        // SRC_ATOP paints the highlight only over the icon's non-transparent pixels, and its alpha
        // sets how much of the original icon still shows.
        iconView.setColorFilter(Color.argb(colorAlpha, Color.red(highlightColor), Color.green(highlightColor),
                Color.blue(highlightColor)), PorterDuff.Mode.SRC_ATOP);
        // Uses colorAlpha / 255 rather than alpha, so the text follows the same clamped, truncated
        // ratio as the icon.
        titleView.setTextColor(blend(normalColor, highlightColor, colorAlpha / 255f));
    }

    private int blend(int from, int to, float ratio) {
        // Linear blend per channel, truncated, with the result always opaque. Red from 0x66 (102)
        // toward 0xFF (255) at ratio 0.5 gives 102 + 76.5, stored as 178.
        return Color.rgb((int) (Color.red(from) + (Color.red(to) - Color.red(from)) * ratio),
                (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * ratio),
                (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * ratio));
    }
}
