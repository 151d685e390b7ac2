/*
 * Horizontal menu strip that fetches its entries from the server and builds one equal-width
 * icon-and-label cell per entry. Neither constructor sets up the layout, so the caller runs
 * initViews and then initData. A successful request hands the list to setMenus, which discards the
 * old cells and rebuilds them. Tapping a cell opens that entry's link with its name as the title.
 */
package com.miremex.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.miremex.common.bean.homeshow.MainMenuModel;
import com.miremex.common.util.nfts.ImageLoader;
import com.miremex.library.AppDataHelper;
import com.miremex.library.Interface.InfoListDataListener;
import com.miremex.common.util.UIHelper;

import java.util.List;

/**
 * 列表头部的功能菜单：一行图标加名称，数据来自 GetFunctionIcoJson，点击打开该菜单的链接。
 */
public class MainMenuView extends LinearLayout {

    public MainMenuView(Context context) {
        super(context);
    }

    public MainMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets a horizontal row, a white background and 10dp of top and bottom padding. It is not
     * called by the constructors, so the caller must call it explicitly.
     */
    public void initViews() {
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.WHITE);
        int padding = dip2px(10);
        setPadding(0, padding, 0, padding);
    }

    /**
     * 请求菜单数据，成功后重建菜单；失败或为空时保持原样
     */
    public void initData() {
        AppDataHelper appDataHelper = AppDataHelper.getAppDataHelper(getContext());
        appDataHelper.postListQuery(new RequestParams(), appDataHelper.getUrlWithApi("GetFunctionIcoJson"),
                MainMenuModel.class, true, new InfoListDataListener() {
                    @Override
                    public void onRefreshSuccess(Object data) {
                        // The unchecked cast relies on the helper returning a List of the
                        // MainMenuModel class passed in the request.
                        setMenus((List<MainMenuModel>) data);
                    }

                    @Override
                    public void onRefreshNoMore() {
                    }

                    @Override
                    public void onRefreshTimeout() {
                    }

                    @Override
                    public void onLoadMoreSuccess(Object data) {
                    }

                    @Override
                    public void onLoadMoreNoMore() {
                    }

                    @Override
                    public void onLoadMoreTimeout() {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void setMenus(List<MainMenuModel> menus) {
        // Clears the old cells first, so a repeated load replaces the menu instead of appending to
        // it.
        removeAllViews();
        // Icons are 40dp squares, converted to pixels for the current screen density.
        int iconSize = dip2px(40);
        for (final MainMenuModel menu : menus) {
            LinearLayout item = new LinearLayout(getContext());
            item.setOrientation(VERTICAL);
            item.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(getContext());
            ImageLoader.getImageLoader(getContext()).loadImage(menu.getIcoImage(), icon);
            item.addView(icon, new LayoutParams(iconSize, iconSize));
            TextView name = new TextView(getContext());
            name.setText(menu.getIcoName());
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            name.setTextColor(0xFF333333);
            name.setGravity(Gravity.CENTER);
            item.addView(name);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Casts the view's context to Activity, so this view must be created with an
                    // Activity context, not the application context.
                    UIHelper.gotoView(menu.getIcoUrl(), menu.getIcoName(), (Activity) getContext());
                }
            });
            // Width 0 with weight 1 makes every cell share the row equally. For example, four
            // entries on a 360px-wide row get 90px each.
            addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    private int dip2px(float dp) {
        // Scales dp by the display density and truncates the result to an int. For example, at
        // density 2.0, dip2px(10) returns 20.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
