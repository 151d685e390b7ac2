/*
 * Single-line text view with marquee ellipsizing that repeats without limit.
 */
package com.miremex.library.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 单行跑马灯标题：一直当作有焦点，文字过长时自动滚动。
 */
public class MarqueTextView extends TextView {

    public MarqueTextView(Context context) {
        super(context);
        init();
    }

    public MarqueTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A value of -1 repeats the marquee forever.
        setMarqueeRepeatLimit(-1);
    }

    /**
     * TextView runs the marquee only while focused; returning true makes it scroll without real
     * focus.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
