package com.miremex.widget.tipsview;

import android.graphics.Rect;

/**
 * 提示所指向的目标
 */
public interface Target {
    /**
     * 目标在屏幕上的区域
     */
    Rect getRect();
}
