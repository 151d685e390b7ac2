/*
 * A TextView whose selected state drives its look. setSelectState only forwards to setSelected, so
 * state_selected selectors switch the background and text colour.
 */
package com.miremex.view.tabButton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 底部切换页面的标签按钮，选中状态用 selected 表示（背景、文字颜色用 state_selected 选择器）。
 */
public class TabButton extends TextView {

    public TabButton(Context context) {
        super(context);
    }

    public TabButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSelectState(boolean selected) {
        setSelected(selected);
    }
}
