/*
 * A fixed-text popup built in code, shown as white text on translucent black, that closes when the
 * user touches outside it. The caller decides where and when to show it.
 */
package com.miremex.widget.pop_window;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 加入购物车成功后在购物车按钮上方弹出的小提示，宽 150dp，点外面消失。
 */
public class AddCartOkTipsPop extends PopupWindow {

    public AddCartOkTipsPop(Activity activity) {
        super(activity);
        // 10dp in pixels. It is used as the padding on every side, and 15 times it (150dp) is the
        // popup's width.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, activity.getResources().getDisplayMetrics());
        TextView tipsTv = new TextView(activity);
        tipsTv.setText("已成功加入购物车");
        tipsTv.setTextColor(Color.WHITE);
        tipsTv.setGravity(Gravity.CENTER);
        tipsTv.setBackgroundColor(0xCC000000);
        tipsTv.setPadding(padding, padding, padding, padding);
        setContentView(tipsTv);
        setWidth(padding * 15);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent drawable is set as the background so that touches outside can dismiss the
        // popup, while the background stays invisible.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(true);
    }
}
