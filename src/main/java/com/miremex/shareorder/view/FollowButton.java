/*
 * A Button subclass with only the two constructors: one for creating it in code and one, taking an
 * AttributeSet, for inflating it from XML.
 */
package com.miremex.shareorder.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 晒单详情的“关注”按钮
 */
public class FollowButton extends Button {

    public FollowButton(Context context) {
        super(context);
    }

    public FollowButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
