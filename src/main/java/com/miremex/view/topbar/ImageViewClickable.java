/*
 * An ImageView that drops to half opacity while pressed and returns to full opacity on release, by
 * overriding setPressed, which the view calls as its pressed state changes.
 */
package com.miremex.view.topbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 顶栏的图片按钮，按下时变暗。
 */
public class ImageViewClickable extends ImageView {

    public ImageViewClickable(Context context) {
        super(context);
    }

    public ImageViewClickable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        setAlpha(pressed ? 0.5f : 1f);
    }
}
