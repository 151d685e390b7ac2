/*
 * Callback that receives the new count each time the quantity picker changes.
 */
package com.miremex.view.EditCount;

/**
 * 数量变化
 */
public interface OnEditCountChangedListener {
    void onEditCountChanged(int count);
}
