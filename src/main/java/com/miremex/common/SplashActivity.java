/*
 * Shows a full-screen splash, sets the main API domains and, after a 2-second delay, sends the
 * user on. On the first run it clears or re-saves stored login data and opens the guide, or the
 * main screen on the xiaomi channel. On later runs it opens the splash ad screen when UIHelper
 * starts one, and the main screen otherwise. It also starts SplashAdService to fetch ad content
 * and, on the first run, adds a home-screen shortcut when the launcher lists none.
 */
package com.miremex.common;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import cn.jpush.android.api.JPushInterface;

import com.miremex.R;
import com.miremex.common.bean.usercenter.UserInfoModel;
import com.miremex.common.splash.SplashAdService;
import com.miremex.common.starting_guide.GuideActivityV2;
import com.miremex.common.util.FirstTimeUtil;
import com.miremex.common.util.UIHelper;
import com.miremex.common.util.UserDataUtil;
import com.miremex.library.AppManager;
import com.miremex.library.AppMetaData;
import com.miremex.library.ConfigUtil;
import com.miremex.library.SystemBarTintManager;
import com.miremex.library.net.APIUtil;
import com.miremex.library.util.EventUtil;
import com.umeng.analytics.MobclickAgent;

public class SplashActivity extends Activity {

    protected SystemBarTintManager mTintManager;
    private UserDataUtil userDataUtil;
    private ConfigUtil config;

    /**
     * Comma-separated domain list, passed to APIUtil.initApi only when ConfigUtil has no stored
     * API list.
     */
    private String api = "api3.example,openapi.example";
    private String apiV2 = "api3.example,openapi.example";
    private String filterApi = "AddOrderWithCouponGetAddCartInsertFeedbackMobileCompleteReviewInfoInsertWithAppIDAndAppNameJsonGetPhoneValidCodeV2ValidPhoneCodeInsertShareShoppingInfoInsertReviewShareShoppingDelShareShoppingInfoUpdateShareShoppingInfoGetAppUpdateInfoWithPackageNameJsonPostInfoInsertWithAppIDAndAppNameJson";
    private FirstTimeUtil firstTimeUtil;
    /**
     * Kept as a field so onDestroy can cancel the delayed routing task.
     */
    private Handler handler;

    @Override
    protected void onPause() {
        super.onPause();
        EventUtil.onPause(this);
        JPushInterface.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventUtil.onResume(this);
        JPushInterface.onResume(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        AppManager.getAppManager().addActivity(this);
        initAppData();

        firstTimeUtil = new FirstTimeUtil(this);
        userDataUtil = UserDataUtil.getInstance(this);
        config = ConfigUtil.getInstance(this);

        View rootView = View.inflate(this, R.layout.activity_splash, null);
        setContentView(rootView);

        // 初始化api
        final APIUtil apiUtil = APIUtil.getApiUtil(this);

        // With no stored list, APIUtil is set up from the built-in list; otherwise only the first
        // stored entry becomes the main domain, so a stored list {a, b} sets a.
        if (config.getApi() == null) {
            apiUtil.initApi(api);
        } else {
            apiUtil.setMainDomain(config.getApi()[0]);
        }
        if (config.getApiV2() == null) {
            apiUtil.initApiV2(apiV2);
        } else {
            apiUtil.setMainDomainV2(config.getApiV2()[0]);
        }
        if (userDataUtil.isLogin()) {
            userDataUtil.getUserID();
        }


        handler = new Handler();
        // Routing waits 2000 ms; the Handler is bound to the main looper, so the posted task
        // already runs on the main thread and runOnUiThread runs its body right away.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // isFirstTimeRun is read before setIsFristTimeRun(false) below, so only
                        // the first launch that reaches this task takes the guide branch.
                        if (firstTimeUtil.isFirstTimeRun()) {
                        /*
                          判断是否登录，如果没有登录，将本地缓存数据清除
                         */
                            if (!userDataUtil.isLogin()) {
                                userDataUtil.clearUserdate();
                            } else {
                                // 保存数据
                                UserInfoModel tempUserInfo = userDataUtil
                                        .getUserInfo();
                                userDataUtil.setUserID(tempUserInfo.getUserID());
                                userDataUtil.setAppPwd(tempUserInfo
                                        .getStrAPPPwd());

                            }


                            loadGuide();

                        } else {
                            // True means UIHelper has taken over navigation and the splash only
                            // finishes; false falls back to the main screen.
                            if (!UIHelper.loadSplashAdActivity(SplashActivity.this)) {
                                loadmainui();
                            } else {
                                SplashActivity.this.finish();
                            }
                        }
                        // Cleared after routing so that later launches take the ad or main-screen
                        // path.
                        firstTimeUtil.setIsFristTimeRun(false);

                    }
                });

            }
        }, 2000);

        //获取闪屏广告相关内容
        loadSplashAdData();
        MobclickAgent.enableEncrypt(true);

        // The shortcut is created at most once: it is skipped when the launcher already lists an
        // entry with the app name, and setIsntFirstRun records that it was added.
        if (!isAddShortCut() && config.isFirstRun()) {
            createShortCut();
            config.setIsntFirstRun();
        }
    }


    /**
     * 启动闪屏广告相关
     */

    private void loadSplashAdData() {
        Intent splashAdService = new Intent(this, SplashAdService.class);
        startService(splashAdService);
    }

    private void initAppData() {

    }


    // 返回主界面
    private void loadmainui() {
        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    private void loadGuide() {
        // On the xiaomi channel the guide is skipped and the main screen opens directly.
        if (AppMetaData.getAppMetaData(this).getAppChannel().equals("xiaomi")) {
            loadmainui();
        } else {
            Intent intent = new Intent(SplashActivity.this, GuideActivityV2.class);
            startActivity(intent);

            finish();
        }

    }


    public boolean isAddShortCut() {
        boolean isInstallShortcut = false;
        final ContentResolver cr = this.getContentResolver();
        String AUTHORITY = "com.android.launcher.settings";
        // for 2.2
        if (Build.VERSION.SDK_INT >= 8) {
            AUTHORITY = "com.android.launcher2.settings";
        }
        final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY
                + "/favorites?notify=true");
        Cursor c = null;
        try {
            String appName = this.getString(R.string.app_name).trim();
            c = cr.query(CONTENT_URI, new String[]{"title", "iconResource"},
                    "title=?", new String[]{appName}, null);
            if (c != null && c.getCount() > 0) {
                isInstallShortcut = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
                c = null;
            }
        }
        return isInstallShortcut;
    }


    public void createShortCut() {

        // 步骤1:创建安装快捷方式的广播
        Intent broadcastShortcutIntent = new Intent(
                "com.android.launcher.action.INSTALL_SHORTCUT");
        // A value of false asks the launcher not to add a second shortcut with the same name.
        broadcastShortcutIntent.putExtra("duplicate", false);
        // 步骤2:添加快捷方式标题
        broadcastShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME,
                getString(R.string.app_name));
        // 步骤3:添加快捷方式图片
        Parcelable shortcutIconResource = Intent.ShortcutIconResource
                .fromContext(getApplicationContext(),
                        R.drawable.ic_launcher);
        broadcastShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                shortcutIconResource);

        // 步骤4：添加快捷方式对应的Activity的Intent
        Intent shortcutIntent = new Intent(Intent.ACTION_MAIN);
        // The shortcut relaunches this splash activity as a launcher entry and resets the task if
        // needed, as the app icon does.
        shortcutIntent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
        shortcutIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        shortcutIntent.setClass(getApplicationContext(), SplashActivity.class);

        broadcastShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT,
                shortcutIntent);
        // 步骤5:发送广播
        sendBroadcast(broadcastShortcutIntent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super.onKeyDown is skipped, so Activity's default key handling does not run here; false
        // reports the event as not consumed.
        return false;

    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            // Passing null removes every pending callback, including the delayed routing task, so
            // no screen is started after the splash is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

}
