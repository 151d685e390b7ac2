/*
 * Builds one overlay panel in the constructor and reuses it for every state. showLoading and
 * showEmpty decide which parts of the panel are visible and who receives clicks, then call show,
 * which adds the panel to the content layout only if it is not already attached and raises it
 * above its siblings. restore removes the panel again. Because the same instance is always reused,
 * switching from one state to another needs no restore call in between.
 */
package com.miremex.widget.hintview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 在内容布局上盖一层提示：加载中、空数据、网络错误。restore() 去掉提示，露出内容。
 * 提示层以 MATCH_PARENT 加到传入的布局里，所以该布局应是 FrameLayout 一类可叠放的布局。
 */
public class HintViewHelperController {

    private ViewGroup contentLayout;
    private LinearLayout hintView;
    private ProgressBar progressBar;
    private ImageView iconIv;
    private TextView titleTv;
    private TextView subTitleTv;
    private Button button;

    public HintViewHelperController(ViewGroup contentLayout) {
        this.contentLayout = contentLayout;
        Context context = contentLayout.getContext();
        // The base unit is 10dp, used for the title padding, half of it for the subtitle's top
        // padding, and the margin above the button.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());

        hintView = new LinearLayout(context);
        hintView.setOrientation(LinearLayout.VERTICAL);
        hintView.setGravity(Gravity.CENTER);
        hintView.setBackgroundColor(Color.WHITE);
        // 挡住下面内容的点击
        hintView.setClickable(true);

        progressBar = new ProgressBar(context);
        hintView.addView(progressBar);
        iconIv = new ImageView(context);
        hintView.addView(iconIv);
        titleTv = new TextView(context);
        titleTv.setTextColor(0xFF666666);
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        titleTv.setGravity(Gravity.CENTER);
        titleTv.setPadding(padding, padding, padding, 0);
        hintView.addView(titleTv);
        subTitleTv = new TextView(context);
        subTitleTv.setTextColor(0xFF999999);
        subTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        subTitleTv.setGravity(Gravity.CENTER);
        subTitleTv.setPadding(padding, padding / 2, padding, 0);
        hintView.addView(subTitleTv);
        button = new Button(context);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonParams.topMargin = padding;
        hintView.addView(button, buttonParams);
    }

    /**
     * Only the spinner is shown. The panel's click listener is cleared, so a retry handler left
     * over from an earlier error state cannot fire while loading.
     */
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        iconIv.setVisibility(View.GONE);
        titleTv.setVisibility(View.GONE);
        subTitleTv.setVisibility(View.GONE);
        button.setVisibility(View.GONE);
        hintView.setOnClickListener(null);
        show();
    }

    /**
     * 网络错误，点提示或按钮重试
     */
    public void showNetworkError(View.OnClickListener onClickListener) {
        // An empty subtitle and an icon id of 0 hide those parts. The non-empty button text puts
        // the retry action on the button.
        showEmpty("网络不给力，请检查网络设置", "", 0, "重新加载", onClickListener);
    }

    /**
     * @param title    主提示
     * @param subTitle 副提示，空则不显示
     * @param iconId   图标资源，0 不显示
     * @param btnText  按钮文字，空则不显示按钮，点整个提示层触发 onClickListener
     */
    public void showEmpty(String title, String subTitle, int iconId, String btnText, View.OnClickListener onClickListener) {
        progressBar.setVisibility(View.GONE);
        if (iconId != 0) {
            iconIv.setImageResource(iconId);
            iconIv.setVisibility(View.VISIBLE);
        } else {
            iconIv.setVisibility(View.GONE);
        }
        titleTv.setText(title);
        // Empty or null text hides a text view, so the panel keeps no blank gap where that line
        // would be.
        titleTv.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        subTitleTv.setText(subTitle);
        subTitleTv.setVisibility(TextUtils.isEmpty(subTitle) ? View.GONE : View.VISIBLE);
        // Exactly one place receives the click. With no button text, the whole panel is the click
        // target. With button text, only the button is, and the panel's own listener is cleared.
        if (TextUtils.isEmpty(btnText)) {
            button.setVisibility(View.GONE);
            hintView.setOnClickListener(onClickListener);
        } else {
            button.setText(btnText);
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(onClickListener);
            hintView.setOnClickListener(null);
        }
        show();
    }

    /**
     * 去掉提示层
     */
    public void restore() {
        // Checking the parent first makes repeated restore calls harmless.
        if (hintView.getParent() != null) {
            contentLayout.removeView(hintView);
        }
    }

    private void show() {
        // The parent check stops the panel from being added twice when one state follows another.
        if (hintView.getParent() == null) {
            contentLayout.addView(hintView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Raises the panel above any children added to the content layout after it, keeping the
        // overlay on top.
        hintView.bringToFront();
    }
}
