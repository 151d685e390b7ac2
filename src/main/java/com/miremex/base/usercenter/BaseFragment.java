/*
 * Wraps the subclass layout in a FrameLayout created in onCreateView and overlays loading, empty
 * and network error views on that same frame by toggling visibility instead of replacing views.
 * Each overlay is inflated on first use and afterwards only shown again. Showing any overlay hides
 * contentView, and in this class only hideLoadingBar makes it visible again. Every show or hide
 * method touches contentView, so the content layout must be set first.
 */
package com.miremex.base.usercenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.miremex.R;
import com.miremex.common.GlobalContext;
import com.miremex.library.AppDataHelper;

/**
 * 用户中心等页面的 Fragment 基类：内容布局放在一个 FrameLayout 里，
 * 可在内容上显示加载中、空白页和网络异常页（点重试调用 clickNetErrorBn）。
 * getLayoutID 不为 0 时创建视图时就设置内容布局并调用 onCreateView(View)；
 * 为 0 时由子类自己调用 setContentLayout。
 */
public abstract class BaseFragment extends Fragment {

    public AppDataHelper appDataHelper;
    public GlobalContext appUtil;

    protected View contentView;
    private FrameLayout rootLayout;
    private View progressBarView;
    private View emptyView;
    private View netErrorTipsView;

    public abstract int getLayoutID();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // appDataHelper and appUtil are assigned here, so they stay null until the view has been
        // created.
        appDataHelper = AppDataHelper.getAppDataHelper(getActivity());
        appUtil = GlobalContext.getInstance();
        rootLayout = new FrameLayout(getActivity());
        // With 0, the subclass must call setContentLayout itself before any of the show or hide
        // methods, since they all use contentView.
        if (getLayoutID() != 0) {
            setContentLayout(getLayoutID());
            onCreateView(contentView);
        }
        return rootLayout;
    }

    /**
     * 内容布局设置好之后调用，子类在这里初始化控件
     */
    public void onCreateView(View view) {

    }

    public View setContentLayout(int resId) {
        // Inflates against rootLayout without attaching so the XML layout params suit a
        // FrameLayout, then adds the view explicitly; calling this again stacks another view on
        // top and repoints contentView.
        contentView = LayoutInflater.from(getActivity()).inflate(resId, rootLayout, false);
        rootLayout.addView(contentView);
        return contentView;
    }

    public void showLoadingBar() {
        contentView.setVisibility(View.GONE);
        if (progressBarView == null) {
            // The first call inflates and adds the progress view, which is visible as inflated;
            // later calls only make it visible again.
            progressBarView = LayoutInflater.from(getActivity()).inflate(R.layout.view_circularprogressbar, rootLayout, false);
            rootLayout.addView(progressBarView);
        } else {
            progressBarView.setVisibility(View.VISIBLE);
        }
    }

    public void hideLoadingBar() {
        contentView.setVisibility(View.VISIBLE);
        if (progressBarView != null) {
            progressBarView.setVisibility(View.GONE);
        }
    }

    /**
     * 空白页的文字和图片只在第一次显示时设置
     */
    public void showEmptyView(String maintitle, String subtitle, int resID) {
        contentView.setVisibility(View.GONE);
        if (emptyView == null) {
            emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.part_tipsview, rootLayout, false);
            ((TextView) emptyView.findViewById(R.id.maintitle_tv_tips)).setText(maintitle);
            ((TextView) emptyView.findViewById(R.id.subtitle_tv_tips)).setText(subtitle);
            ((ImageView) emptyView.findViewById(R.id.imageview_tips)).setImageResource(resID);
            rootLayout.addView(emptyView);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 网络异常页，点重试时先调用 clickNetErrorBn，再换成加载中
     */
    public void showNetErrorView() {
        contentView.setVisibility(View.GONE);
        if (netErrorTipsView == null) {
            // Uses the same part_tipsview layout as the empty view, but as a separate instance
            // with its retry button made visible.
            netErrorTipsView = LayoutInflater.from(getActivity()).inflate(R.layout.part_tipsview, rootLayout, false);
            Button retryBn = (Button) netErrorTipsView.findViewById(R.id.button_tips);
            retryBn.setVisibility(View.VISIBLE);
            retryBn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A subclass that starts its request in clickNetErrorBn relies on
                    // showLoadingBar, which runs next, to keep contentView hidden until the
                    // subclass calls hideLoadingBar.
                    clickNetErrorBn();
                    netErrorTipsView.setVisibility(View.GONE);
                    showLoadingBar();
                }
            });
            rootLayout.addView(netErrorTipsView);
        } else {
            netErrorTipsView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 点击网络异常页的重试按钮时调用，供子类复写
     */
    public void clickNetErrorBn() {

    }
}
