/*
 * A bare View subclass with the two standard constructors; it draws, measures and stores nothing
 * of its own.
 */
package com.miremex.timepickerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 滚轮选择控件，OnWheelChangedListener / OnWheelScrollListener 回调时作为来源传出。
 */
public class WheelView extends View {

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
