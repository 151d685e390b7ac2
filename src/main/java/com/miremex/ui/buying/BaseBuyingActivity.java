/*
 * Gives order-flow screens one startup sequence run from onPostCreate. It also supplies a page
 * loading dialog shared by showPageLoading and dismissPageLoading, a network-failure dialog with
 * retry, and a helper that starts an activity with a Bundle. The default initAsyncDatas only shows
 * the loading dialog. That dialog stays up until dismissPageLoading is called or the activity is
 * destroyed.
 */
package com.miremex.ui.buying;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.miremex.R;
import com.miremex.library.widget.MyProgressDialogA5Style;

/**
 * 代购下单流程页面的基类。子类在 onCreate 中 setContentView 并 ButterKnife.inject(this)，
 * onCreate 结束后按 initDatas、initBaseTopbar、initViews、initHandlers、setListeners、initAsyncDatas 的顺序初始化。
 * 布局中需要有顶栏的 iv_btp_back 和 tv_btp_title。
 */
public class BaseBuyingActivity extends AppCompatActivity {

    /**
     * Package-private rather than private, so BaseBuyingActivity$$ViewInjector in this package can
     * assign them.
     */
    @InjectView(R.id.iv_btp_back)
    ImageView ivBtpBack;
    @InjectView(R.id.tv_btp_title)
    TextView tvBtpTitle;

    private MyProgressDialogA5Style pageLoadingDialog;

    /**
     * Runs after onCreate has finished, so the subclass has set its layout and injected its views,
     * and the top bar fields are non-null here.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initDatas();
        initBaseTopbar(ivBtpBack, tvBtpTitle);
        initViews();
        initHandlers();
        setListeners();
        initAsyncDatas();
    }

    protected void initDatas() {
    }

    /**
     * 返回键关闭页面，子类设置标题
     */
    protected void initBaseTopbar(ImageView ivBtpBack, TextView tvBtpTitle) {
        ivBtpBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    protected void initViews() {
    }

    protected void initHandlers() {
    }

    protected void setListeners() {
    }

    /**
     * 开始加载页面数据，先显示加载框
     */
    protected void initAsyncDatas() {
        showPageLoading();
    }

    public void showPageLoading() {
        // Created once and reused; the isShowing check keeps an already visible dialog from being
        // shown a second time.
        if (pageLoadingDialog == null) {
            pageLoadingDialog = new MyProgressDialogA5Style(this, "加载中");
        }
        if (!pageLoadingDialog.isShowing()) {
            pageLoadingDialog.show();
        }
    }

    public void dismissPageLoading() {
        if (pageLoadingDialog != null && pageLoadingDialog.isShowing()) {
            pageLoadingDialog.dismiss();
        }
    }

    /**
     * 网络失败提示，点“重试”时执行 onRetryClickListener
     */
    public void showHintNetFail(final View.OnClickListener onRetryClickListener) {
        new AlertDialog.Builder(this)
                .setMessage("貌似网络不给力")
                .setNegativeButton("取消", null)
                .setPositiveButton("重试", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The retry listener receives a null View and must not use its argument.
                        onRetryClickListener.onClick(null);
                    }
                })
                .show();
    }

    public void startStardard(Class<?> classObj, Bundle params) {
        Intent intent = new Intent(this, classObj);
        intent.putExtras(params);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a still visible loading dialog so it does not outlive its activity's window.
        dismissPageLoading();
    }
}
