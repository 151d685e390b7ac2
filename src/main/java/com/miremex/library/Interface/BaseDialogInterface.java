/*
 * Contract for a titled two-button dialog: label setters, one click handler per button, and
 * hideButton.
 */
package com.miremex.library.Interface;

import android.view.View;

/**
 * 带标题和左右两个按钮的对话框
 */
public interface BaseDialogInterface {

    void setDialogTitle(String title);

    void setLeftButtonTitle(String title);

    void setRightButtonTitle(String title);

    void ClickLeftButton(View view);

    void ClickRightButton(View view);

    void hideButton();
}
