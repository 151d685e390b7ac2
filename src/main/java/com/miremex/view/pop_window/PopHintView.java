/*
 * Wraps a PopupWindow that shows one image just below an anchor view. Instances come from
 * newInstance; show opens the popup, and a tap on the image or outside it closes it.
 */
package com.miremex.view.pop_window;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

/**
 * 指向某个按钮的引导图，显示在按钮下方，点一下消失。
 */
public class PopHintView {

    private PopupWindow popupWindow;
    private View anchorView;

    private PopHintView(Activity activity, View anchorView, int imageResId) {
        this.anchorView = anchorView;
        ImageView imageView = new ImageView(activity);
        imageView.setImageResource(imageResId);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        popupWindow = new PopupWindow(imageView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The transparent background is set together with outside-touchable so a tap elsewhere
        // closes the hint.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
    }

    public static PopHintView newInstance(Activity activity, View anchorView, int imageResId) {
        return new PopHintView(activity, anchorView, imageResId);
    }

    public void show() {
        popupWindow.showAsDropDown(anchorView);
    }

    public void dismiss() {
        // Makes dismiss a no-op when the popup is not showing, so it can be called more than once.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
