/*
 * A Button subclass that adds no behaviour: both constructors only pass through to Button, so its
 * look comes from styles or layout attributes.
 */
package com.miremex.view.button;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 扁平样式的按钮
 */
public class NeosButtonFlatLocal extends Button {

    public NeosButtonFlatLocal(Context context) {
        super(context);
    }

    public NeosButtonFlatLocal(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
