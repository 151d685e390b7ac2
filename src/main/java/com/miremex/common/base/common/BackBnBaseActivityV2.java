/*
 * Gives subclasses a shared screen frame. onCreate installs a base layout with a top bar and an
 * empty content frame. setContentLayout later inflates the subclass layout into that frame and
 * binds its fields. The hint controller wraps the frame and carries the loading, empty and network
 * error views, so those calls need setContentLayout first. Bar clicks go to clickLeftbn,
 * clickRightbn and clickNetErrorBn, which subclasses override, and the single progress dialog
 * field is dismissed on destroy.
 */
package com.miremex.common.base.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.miremex.R;
import com.miremex.common.bean.usercenter.UserInfoModel;
import com.miremex.common.util.UserDataUtil;
import com.miremex.library.AppDataHelper;
import com.miremex.library.SystemBarTintManager;
import com.miremex.library.util.EventUtil;
import com.miremex.library.widget.MyProgressDialogA5Style;
import com.miremex.widget.hintview.HintViewHelperController;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

/**
 * 带顶部条的Activity基类：返回按钮、标题、右侧按钮，内容区可显示加载中、空白页、网络异常。
 * 子类用setContentLayout设置内容布局，不要用setContentView。
 */
public class BackBnBaseActivityV2 extends RxAppCompatActivity {

    public AppDataHelper appDataHelper;
    protected UserDataUtil userDataUtil;
    /**
     * Read once in onCreate from the shared user data.
     */
    protected UserInfoModel userInfoModel;
    protected Activity mActivity;

    protected SystemBarTintManager mTintManager;
    /**
     * Stays null until setContentLayout, so the loading, empty and error methods below must not
     * run before it.
     */
    protected HintViewHelperController mHintViewHelperController;

    protected View contentView;
    private FrameLayout ly_content;
    private RelativeLayout topBar_layout;
    private ImageView backbn;
    private TextView title;
    private ImageView rightbn_iv;
    private LinearLayout rightbn_layout;
    private TextView rightTextView;
    private ImageView rightImageView;

    // 是否支持滑动返回
    private boolean canSwipeBack = true;

    private MyProgressDialogA5Style pgdialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every view lookup below depends on this base layout, and the later bar and content
        // methods use those fields.
        setContentView(R.layout.activity_backbn_base_v2);
        mActivity = this;
        userDataUtil = UserDataUtil.getInstance(this);
        userInfoModel = userDataUtil.getUserInfo();
        appDataHelper = AppDataHelper.getAppDataHelper(this);

        // Tints the status bar with the bar color; changeBarTheme switches the tint along with the
        // bar.
        mTintManager = new SystemBarTintManager(this);
        mTintManager.setStatusBarTintEnabled(true);
        mTintManager.setStatusBarTintResource(R.color.barcolor);

        ly_content = (FrameLayout) findViewById(R.id.content_layout_backbn_v2);
        topBar_layout = (RelativeLayout) findViewById(R.id.topbar_layout_backbn_v2);
        backbn = (ImageView) findViewById(R.id.back_bn_backbn_v2);
        title = (TextView) findViewById(R.id.title_backbn_v2);
        rightbn_iv = (ImageView) findViewById(R.id.right_iv_backbn_v2);
        rightbn_layout = (LinearLayout) findViewById(R.id.right_layout_backbn_v2);
        rightTextView = (TextView) findViewById(R.id.right_tv_backbn_v2);
        rightImageView = (ImageView) findViewById(R.id.right_layout_iv_backbn_v2);

        backbn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickLeftbn();
            }
        });
        // One listener serves both the right icon and the right layout, so tapping either calls
        // clickRightbn.
        View.OnClickListener rightClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickRightbn();
            }
        };
        rightbn_iv.setOnClickListener(rightClickListener);
        rightbn_layout.setOnClickListener(rightClickListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventUtil.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventUtil.onPause(this);
    }

    /**
     * 设置内容布局，并绑定子类的控件
     */
    public void setContentLayout(int resId) {
        // Inflating with ly_content as parent but not attaching gives the content the frame's
        // layout params; it is then added explicitly.
        contentView = LayoutInflater.from(this).inflate(resId, ly_content, false);
        ly_content.addView(contentView);
        // Binding runs after addView, so Butter Knife finds the subclass views in the activity's
        // view tree.
        ButterKnife.bind(this);
        ButterKnife.inject(this);
        // Created on each call over ly_content; calling setContentLayout again adds a second
        // content view and replaces the controller.
        mHintViewHelperController = new HintViewHelperController(ly_content);
    }

    public void setTitle(String titleName) {
        title.setText(titleName);
    }

    /**
     * 1 顶栏白色 2 顶栏红色
     */
    public void changeBarTheme(int theme) {
        // Any theme other than 1 or 2 changes nothing.
        switch (theme) {
            case 1:
                topBar_layout.setBackgroundColor(getResources().getColor(R.color.white));
                backbn.setImageResource(R.drawable.btn_back_grey);
                title.setTextColor(getResources().getColor(R.color.black));
                rightTextView.setTextColor(getResources().getColor(R.color.miremex_grey));
                mTintManager.setStatusBarTintResource(R.color.black);
                break;
            case 2:
                topBar_layout.setBackgroundColor(getResources().getColor(R.color.barcolor));
                backbn.setImageResource(R.drawable.btn_back_white);
                title.setTextColor(getResources().getColor(R.color.white));
                rightTextView.setTextColor(getResources().getColor(R.color.white));
                mTintManager.setStatusBarTintResource(R.color.barcolor);
                break;
        }
    }

    public void hideTopBar() {
        topBar_layout.setVisibility(View.GONE);
    }

    public RelativeLayout getTopBar_layout() {
        return topBar_layout;
    }

    public ImageView getBackbn() {
        return backbn;
    }

    public LinearLayout getRightbn_layout() {
        return rightbn_layout;
    }

    public TextView getRightTextView() {
        return rightTextView;
    }

    /**
     * 右侧按钮显示为图片，放在右侧按钮区(getRightbn_layout隐藏它)
     */
    public void setRightbnImage(int resID) {
        // Also makes the right area visible, so this call alone is enough to show the icon.
        rightbn_layout.setVisibility(View.VISIBLE);
        rightImageView.setImageResource(resID);
    }

    /**
     * resID为0时不改变右侧图片
     */
    public void setRightbnTitleAndImage(String title, int resID) {
        rightbn_layout.setVisibility(View.VISIBLE);
        rightTextView.setText(title);
        if (resID != 0) {
            rightImageView.setImageResource(resID);
        }
    }

    /**
     * The default back action only closes the screen; override it to intercept.
     */
    public void clickLeftbn() {
        finish();
    }

    public void clickRightbn() {
        // 提供子类复写的事件响应
    }

    /**
     * 点击网络异常页的重试按钮时调用，供子类复写
     */
    public void clickNetErrorBn() {

    }

    public void showLoadingBar() {
        mHintViewHelperController.showLoading();
    }

    public void hideLoadingBar() {
        // Restores the content in place of the loading hint; it needs the controller from
        // setContentLayout.
        mHintViewHelperController.restore();
    }

    /**
     * 网络异常页，点击重试时调用clickNetErrorBn()
     */
    public void showNetErrorView() {
        showNetErrorView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickNetErrorBn();
            }
        });
    }

    public void showNetErrorView(View.OnClickListener onRetryClickListener) {
        mHintViewHelperController.showNetworkError(onRetryClickListener);
    }

    public void showEmptyView(String maintitle, String subtitle, int resID) {
        // Shows no action button: it passes an empty label and no listener.
        mHintViewHelperController.showEmpty(maintitle, subtitle, resID, "", null);
    }

    public void showPGDialog(String str) {
        // A dialog already showing is dismissed first, so the field does not lose track of a
        // visible dialog.
        dismissPGDialog();
        pgdialog = new MyProgressDialogA5Style(this, str);
        pgdialog.show();
    }

    public void dismissPGDialog() {
        if (pgdialog != null && pgdialog.isShowing()) {
            pgdialog.dismiss();
            pgdialog = null;
        }
    }

    public void setCanSwipeBack(boolean canSwipeBack) {
        this.canSwipeBack = canSwipeBack;
    }

    /**
     * 回到已存在的classObj页面，关闭它上面的页面
     */
    public void goBackTo(Class<?> classObj) {
        Intent intent = new Intent();
        intent.setClass(this, classObj);
        // With CLEAR_TOP and SINGLE_TOP, activities above an existing instance of classObj are
        // finished, and that instance gets the intent through onNewIntent instead of being
        // recreated; if none exists, a new one starts.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps an open progress dialog from outliving the activity window.
        dismissPGDialog();
    }
}
