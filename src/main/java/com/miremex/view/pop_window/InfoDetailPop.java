/*
 * Builds a three-row popup menu in code. Each row first dismisses the popup and then calls the
 * matching fragment method: share, font settings or refresh. The constructor lays out the rows
 * through addItem, which sizes them via dip2px, and then sets the popup's size and touch
 * behaviour.
 */
package com.miremex.view.pop_window;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.miremex.library.AppDataHelper;
import com.miremex.ui.info_detail.InfoDetailFragment;

/**
 * 详情页右上角“更多”菜单：分享、字体大小、刷新，每项 44dp 高。
 */
public class InfoDetailPop extends PopupWindow {

    private Activity activity;
    private InfoDetailFragment fragment;

    /**
     * @param appDataHelper 与 infoid 一起对应当前详情，菜单项都交给 fragment 处理
     */
    public InfoDetailPop(Activity activity, InfoDetailFragment fragment, AppDataHelper appDataHelper, int infoid) {
        super(activity);
        this.activity = activity;
        this.fragment = fragment;

        LinearLayout menuLayout = new LinearLayout(activity);
        menuLayout.setOrientation(LinearLayout.VERTICAL);
        // Dark gray at alpha 0xE6, so the page shows faintly through the menu.
        menuLayout.setBackgroundColor(0xE6333333);
        addItem(menuLayout, "分享", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes before the fragment acts, so it is not left open over whatever
                // the fragment shows next.
                dismiss();
                InfoDetailPop.this.fragment.showShareView();
            }
        });
        addItem(menuLayout, "字体大小", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                InfoDetailPop.this.fragment.showSettingView();
            }
        });
        addItem(menuLayout, "刷新", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                InfoDetailPop.this.fragment.onRefresh();
            }
        });

        setContentView(menuLayout);
        // Fixed 120dp width; the height wraps the three 44dp rows, 132dp in all.
        setWidth(dip2px(120));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent background together with focusable and outside-touchable lets a tap
        // outside the menu or the back key close it.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    private void addItem(LinearLayout menuLayout, String text, View.OnClickListener onClickListener) {
        TextView itemTv = new TextView(activity);
        itemTv.setText(text);
        itemTv.setTextColor(Color.WHITE);
        itemTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        itemTv.setGravity(Gravity.CENTER);
        itemTv.setOnClickListener(onClickListener);
        menuLayout.addView(itemTv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dip2px(44)));
    }

    private int dip2px(float dp) {
        // Converts dp to pixels using the activity's density, then truncates. At density 2.0, 44dp
        // gives 88px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, activity.getResources().getDisplayMetrics());
    }
}
