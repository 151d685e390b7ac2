/*
 * Wraps each subclass layout in a frame that adds a full-size hint layer and a hidden bottom-right
 * back-to-top button. It turns fragment lifecycle and pager visibility calls into three hooks:
 * onFirstUserVisible once, then onUserVisible and onUserInvisible. onFirstUserVisible fires only
 * once two things have both happened, the view being ready in onActivityCreated and the fragment
 * being visible, whichever comes second; the shared isPrepared flag in initPrepare tracks this.
 * onResume and onPause also report page start and end to MobclickAgent when isNeedRecordPage is
 * set. Loading, empty and network-error hints go through the controller built in onCreateView, so
 * those calls need the view to exist.
 */
package com.miremex.common.base.common;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.miremex.R;
import com.miremex.common.bean.usercenter.UserInfoModel;
import com.miremex.common.util.UserDataUtil;
import com.miremex.library.AppDataHelper;
import com.miremex.library.DensityUtil;
import com.miremex.library.widget.MyProgressDialogA5Style;
import com.miremex.widget.hintview.HintViewHelperController;
import com.trello.rxlifecycle.components.support.RxFragment;
import com.umeng.analytics.MobclickAgent;

/**
 * Fragment基类：子类提供布局id，在initViewsAndEvents中初始化控件。
 * 第一次对用户可见时调用onFirstUserVisible，之后每次可见/不可见调用onUserVisible/onUserInvisible。
 * 内容区可显示加载中、空白页、网络异常，右下角有返回顶部按钮。
 */
public abstract class BaseFragmentV2 extends RxFragment {

    /**
     * Holds the runtime subclass name, not this base class, so each page is recorded under its own
     * name in onResume and onPause.
     */
    protected String TAG_LOG = getClass().getSimpleName();

    /**
     * Set in onAttach and used as the Context for every view, helper and dialog created later.
     */
    protected Activity mContext;
    protected AppDataHelper appDataHelper;
    protected UserDataUtil userDataUtil;
    protected UserInfoModel userInfoModel;

    protected View contentView;
    protected ImageView backTopIv;
    private HintViewHelperController mHintViewHelperController;

    // 是否记录页面统计
    protected boolean isNeedRecordPage = true;

    // 空白页的标题和图标
    protected String emptyMainTitle;
    protected String emptySubTitle;
    protected int emptyIconID;

    /**
     * Lets onResume skip onUserVisible on the first resume, because the first showing goes through
     * onFirstUserVisible instead.
     */
    private boolean isFirstResume = true;
    /**
     * Cleared by whichever of setUserVisibleHint(true) or onActivityCreated first sees the
     * fragment visible, so the first-visible path runs only once.
     */
    private boolean isFirstVisible = true;
    /**
     * Swallows the first setUserVisibleHint(false), so onUserInvisible is only reported for later
     * hides.
     */
    private boolean isFirstInvisible = true;
    /**
     * Set by the first initPrepare call; each later call then fires onFirstUserVisible.
     */
    private boolean isPrepared;

    /**
     * At most one dialog is referenced at a time; showPGDialog replaces it.
     */
    private MyProgressDialogA5Style pgdialog;

    protected abstract int getContentViewLayoutID();

    protected abstract void initViewsAndEvents();

    protected abstract void onFirstUserVisible();

    protected abstract void onUserVisible();

    protected abstract void onUserInvisible();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs mContext from onAttach, which the lifecycle runs before onCreate.
        appDataHelper = AppDataHelper.getAppDataHelper(mContext);
        userDataUtil = UserDataUtil.getInstance(mContext);
        // Read once here; nothing in this class updates it later.
        userInfoModel = userDataUtil.getUserInfo();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout rootView = new FrameLayout(mContext);
        // 加载中等提示显示在hintLayout中，盖住内容
        FrameLayout hintLayout = new FrameLayout(mContext);
        // hintLayout is added first, so backTopIv, added later to the same FrameLayout, draws
        // above it.
        rootView.addView(hintLayout, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Inflated with hintLayout as the parent so the layout root gets FrameLayout params, but
        // attached separately on the next line.
        contentView = inflater.inflate(getContentViewLayoutID(), hintLayout, false);
        hintLayout.addView(contentView);

        backTopIv = new ImageView(mContext);
        backTopIv.setImageResource(R.drawable.icon_backtop);
        // Stays hidden until a subclass shows it, for example through getBackTopIv.
        backTopIv.setVisibility(View.GONE);
        FrameLayout.LayoutParams backTopParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.RIGHT);
        // A 15dp margin on all sides, converted to pixels by DensityUtil.
        int margin = DensityUtil.dip2px(mContext, 15);
        backTopParams.setMargins(margin, margin, margin, margin);
        rootView.addView(backTopIv, backTopParams);

        // The controller is given hintLayout only; backTopIv sits outside it in rootView.
        mHintViewHelperController = new HintViewHelperController(hintLayout);
        // Binds the subclass's annotated views from rootView before initViewsAndEvents runs in
        // onViewCreated.
        ButterKnife.bind(this, rootView);
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so contentView and the bound views already exist.
        initViewsAndEvents();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // If setUserVisibleHint(true) already ran, isPrepared was set then, so this call fires
        // onFirstUserVisible and the block below is skipped; otherwise this call only arms
        // isPrepared.
        initPrepare();
        // 不在ViewPager中的Fragment不会收到setUserVisibleHint，创建后即视为可见
        if (isFirstVisible && getUserVisibleHint()) {
            isFirstVisible = false;
            initPrepare();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // For a page that becomes visible before its view exists, initPrepare only arms isPrepared
        // and onActivityCreated later fires onFirstUserVisible. For an off-screen page whose view
        // is already ready, this call fires it directly.
        if (isVisibleToUser) {
            if (isFirstVisible) {
                isFirstVisible = false;
                initPrepare();
            } else {
                onUserVisible();
            }
        } else {
            if (isFirstInvisible) {
                isFirstInvisible = false;
            } else {
                onUserInvisible();
            }
        }
    }

    // 界面和可见两个条件都满足后才调用onFirstUserVisible
    private synchronized void initPrepare() {
        if (isPrepared) {
            onFirstUserVisible();
        } else {
            isPrepared = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isNeedRecordPage) {
            MobclickAgent.onPageStart(TAG_LOG);
        }
        // Returns before reporting onUserVisible on the first resume.
        if (isFirstResume) {
            isFirstResume = false;
            return;
        }
        // Only a page whose hint is true reports visibility, so off-screen pager pages stay
        // silent.
        if (getUserVisibleHint()) {
            onUserVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isNeedRecordPage) {
            MobclickAgent.onPageEnd(TAG_LOG);
        }
        // There is no first-time skip here, unlike onResume, so every pause of a visible page
        // reports onUserInvisible.
        if (getUserVisibleHint()) {
            onUserInvisible();
        }
    }

    public ImageView getBackTopIv() {
        return backTopIv;
    }

    public void showLoadingBar() {
        mHintViewHelperController.showLoading();
    }

    /**
     * Calls restore(), as hideEmptyView also does, so either method clears whichever hint is
     * showing.
     */
    public void hideLoadingBar() {
        mHintViewHelperController.restore();
    }

    /**
     * 网络异常页，点击重试时调用onRetryClickListener
     */
    public void showNetErrorView(View.OnClickListener onRetryClickListener) {
        mHintViewHelperController.showNetworkError(onRetryClickListener);
    }

    public void showEmptyView(String mainTitle, String subTitle, int iconID) {
        mHintViewHelperController.showEmpty(mainTitle, subTitle, iconID, "", null);
    }

    public void hideEmptyView() {
        mHintViewHelperController.restore();
    }

    /**
     * 设置空白页的标题和图标，子类在数据为空时使用
     */
    public void setEmptyViewTitleAndIconID(String mainTitle, String subTitle, int iconID) {
        this.emptyMainTitle = mainTitle;
        this.emptySubTitle = subTitle;
        this.emptyIconID = iconID;
    }

    public void showPGDialog(String str) {
        // Dismisses any open dialog first, so a repeat call replaces it rather than stacking a
        // second one.
        dismissPGDialog();
        pgdialog = new MyProgressDialogA5Style(mContext, str);
        pgdialog.show();
    }

    public void dismissPGDialog() {
        // Only a dialog that is still showing is dismissed and released; calling this with none
        // open does nothing.
        if (pgdialog != null && pgdialog.isShowing()) {
            pgdialog.dismiss();
            pgdialog = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes a dialog left open so it does not outlive the fragment.
        dismissPGDialog();
    }
}
