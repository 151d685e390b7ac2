/*
 * One no-argument callback, so the listener gets no scroll position or view.
 */
package com.miremex.common.inter;

/**
 * 返回顶部按钮点击
 */
public interface OnBackTopBtnClickListener {
    void onBackTopBtnClick();
}
