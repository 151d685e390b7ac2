/*
 * Acts as the app's Application object and holds process-wide state. onCreate stores the instance
 * in a static field that getInstance reads, then builds the shared HTTP client and the config,
 * push and user-data helpers. Only when it is running in the main process does it start push, DNS
 * resolvers, analytics, Picasso, Retrofit and the Umeng sharing SDKs. Saved login data is checked
 * twice: checkUserData marks the user logged out when the saved record lacks an id or app
 * password, and the main-process block later clears saved data for logged-out users and for WEIXIN
 * logins without a union id. Screen metrics are read lazily and cached for the size and dp
 * helpers.
 */
package com.miremex.common;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.multidex.MultiDex;
import android.util.DisplayMetrics;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.sdk.android.httpdns.HttpDns;
import com.miremex.common.bean.usercenter.OrderSuccessShareCouponApp;
import com.miremex.common.bean.usercenter.UserInfoModel;
import com.miremex.common.bean.usercenter.message.MessageCountBean;
import com.miremex.common.util.MTACrashModule;
import com.miremex.common.util.UserDataUtil;
import com.miremex.common.util.cache.VoteInfoUtil;
import com.miremex.common.util.nfts.NftsOKhttpClient;
import com.miremex.common.util.push.PushUtil;
import com.miremex.library.AppMetaData;
import com.miremex.library.ConfigUtil;
import com.miremex.library.DebugUtil;
import com.miremex.library.LogUtils;
import com.miremex.library.StringUtil;
import com.miremex.library.net.RxRetrofitApp;
import com.miremex.util.ApplicationUtil;
import com.miremex.shareorder.jmodimage.util.ModImageConst;
import com.jakewharton.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import com.tencent.msdk.dns.MSDKDnsResolver;
import com.tencent.stat.StatConfig;
import com.tencent.stat.StatReportStrategy;
import com.tencent.stat.StatService;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.List;

/**
 * 全局变量
 */
public class GlobalContext extends ApplicationUtil {

    /**
     * Set in onCreate; getInstance returns null, after logging an error, if it is called before
     * the Application has been created.
     */
    private static GlobalContext globalContext;
    /**
     * Cached user record; getUserinfo reloads it from userDataUtil, so a value passed to
     * setUserinfo is replaced on the next getUserinfo call.
     */
    private UserInfoModel userinfo = null;
    private ConfigUtil config;
    private UserDataUtil userDataUtil;
    private AppMetaData appMetaData;
    private PushUtil pushUtil;
    public static boolean hasPinfen = false;
    /**
     * Filled on first use by the screen getters; setDisplayMetrics can replace it with other
     * metrics at any time.
     */
    private DisplayMetrics displayMetrics = null;
    private OrderSuccessShareCouponApp orderSuccessShareCouponApp;// 自购物分享 优惠券

    private MessageCountBean messageCountBean;

    /**
     * There is no lazy creation here, only an error log when onCreate has not yet stored the
     * instance.
     */
    public static GlobalContext getInstance() {
        if (globalContext == null) {
            LogUtils.e("Error");
        }
        return GlobalContext.globalContext;
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs before onCreate so that classes in secondary dex files can be
        // loaded by the initialisation code that follows.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        globalContext = this;
        // One flag drives debug settings for the HTTP client, DebugUtil, LogUtils, analytics,
        // Picasso logging and Umeng; with false, Umeng encryption is switched on.
        boolean debug = false;
        appMetaData = AppMetaData.getAppMetaData(this);
        OkHttpUtils.initClient(NftsOKhttpClient.getOkHttpClient(debug));
        pushUtil = PushUtil.getPushUtil(this);
        config = ConfigUtil.getInstance(this);
        userDataUtil = UserDataUtil.getInstance(this);
        // checkUserData reads through userDataUtil, so it must come after that helper is created.
        checkUserData();
        DebugUtil.setDebug(debug);
        LogUtils.allowD = debug;
        // Everything in this block runs only in the main process; other processes of the app get
        // only the steps above.
        if (this.shouldInit()) {
            this.initPush();

            HttpDns.getService(this, "YOUR_HTTPDNS_ACCOUNT_ID");

            MSDKDnsResolver.getInstance().init(this);


            //初始化腾讯分析
            StatService.setContext(this);
            StatConfig.setDebugEnable(debug);
            StatService.registerActivityLifecycleCallbacks(this);
            MTACrashModule.initMtaCrashModule(this);
            //开启crash上报
            StatConfig.setAutoExceptionCaught(true);
            //配置上报策略
            StatConfig.setStatSendStrategy(StatReportStrategy.PERIOD);
            // With the PERIOD strategy, analytics events are batched and sent every 5 minutes
            // rather than one by one.
            StatConfig.setSendPeriodMinutes(5);


            // Picasso's global instance downloads through the app's OkHttp client, which is always
            // built with debug off; setSingletonInstance must run before the first Picasso.with
            // call, which the next line makes.
            Picasso.setSingletonInstance(new Picasso.Builder(this).downloader(new OkHttp3Downloader(NftsOKhttpClient.getOkHttpClient(false))).build());
            Picasso.with(this).setLoggingEnabled(debug);
            RxRetrofitApp.init(this);


            UMConfigure.init(this,"","",UMConfigure.DEVICE_TYPE_PHONE,"");
            UMShareAPI.get(this);
            String sinaAppKey=appMetaData.sina_AppKey();
            String sinaAppSecret=appMetaData.sina_AppSecret();
            PlatformConfig.setWeixin(appMetaData.weixin_AppID(), appMetaData.weixin_AppSecret());
            PlatformConfig.setSinaWeibo(sinaAppKey, sinaAppSecret,"http://sns.whalecloud.com");
            PlatformConfig.setQQZone(appMetaData.qq_AppKey(),appMetaData.qq_AppSecret());
            com.umeng.socialize.Config.DEBUG = debug;
            Config.isJumptoAppStore = true;
            UMConfigure.setLogEnabled(debug);
            UMConfigure.setEncryptEnabled(!debug);
            // A logged-in user keeps saved data unless the login type is WEIXIN and no union id is
            // stored; a logged-out user always has saved data cleared.
            if (userDataUtil.isLogin()) {
                if (!userDataUtil.isHasUnionID()
                        && userDataUtil.getLoginType().equals("WEIXIN")) {
                    userDataUtil.clearUserdate();
                }
            } else {
                userDataUtil.clearUserdate();
            }

            // Read again after the clearing above, so userinfo holds only what survived it.
            if (userDataUtil.isLogin()) {
                userinfo = userDataUtil.getUserInfo();
            }
            clearImageCacheFiles();
        }
    }

    private void checkUserData() {
        // Example: a saved record with user id 0, or with an empty app password, sets the login
        // state to false even if it was stored as logged in.
        userinfo = userDataUtil.getUserInfo();
        if (null == userinfo || userinfo.getiUserID() == 0 || StringUtil.isEmpty(userinfo.getStrAPPPwd())) {
            userDataUtil.setLoginState(false);
        }
    }

    private void initCloudChannel(Context applicationContext) {

    }


    private void initPush() {
        //JPush
        this.initJPush();
    }

    private void initMiPush() {
    }


    private void initJPush() {
        DebugUtil.i("initPush", "初始化极光推送");
        // stopPush->resumePush    推送关闭->推送开启
        boolean ispush = pushUtil.getPushSwitchState();

        JPushInterface.init(getApplicationContext());
        // Keeps at most the 2 latest notifications from this app in the status bar.
        JPushInterface.setLatestNotificationNumber(this.getApplicationContext(), 2);
        JPushInterface.setDebugMode(DebugUtil.isDEBUG());
        if (ispush) {
            JPushInterface.resumePush(this);
        } else {
            JPushInterface.stopPush(this);
        }
    }

    /**
     * 是否运行在主进程中
     */
    private boolean shouldInit() {
        // Returns true only when the running process with this pid is named after the package,
        // which is the default name of the main process; if no entry matches, the result is false.
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        boolean isMainProcess;
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                isMainProcess = true;
                return isMainProcess;
            }
        }
        isMainProcess = false;
        return isMainProcess;
    }


    @Override
    public void onLowMemory() {
        super.onLowMemory();
        DebugUtil.i("GlobalContext", "onLowMemory");
        // The null check covers a low-memory callback that arrives before onCreate has set
        // userDataUtil; for a logged-in user, the vote cache for that user id has sysnData called
        // on it.
        if (userDataUtil != null && userDataUtil.isLogin()) {
            VoteInfoUtil voteInfoUtil = VoteInfoUtil.getVoteInfoUtil(this, userDataUtil.getUserID());
            voteInfoUtil.sysnData();
        }
    }

    public UserInfoModel getUserinfo() {
        // Reads from userDataUtil on every call instead of returning the cached field.
        userinfo = userDataUtil.getUserInfo();
        return userinfo;
    }

    public void setUserinfo(UserInfoModel userinfo) {
        this.userinfo = userinfo;
    }

    public ConfigUtil getConfig() {
        return config;
    }

    public void setConfig(ConfigUtil config) {
        this.config = config;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    public void setDisplayMetrics(DisplayMetrics DisplayMetrics) {
        this.displayMetrics = DisplayMetrics;
    }

    public int getScreenWidth() {
        if (displayMetrics == null)
            setDisplayMetrics(this.getResources().getDisplayMetrics());
        return displayMetrics.widthPixels;
    }

    public int getScreenHeight() {
        if (displayMetrics == null)
            setDisplayMetrics(this.getResources().getDisplayMetrics());
        return displayMetrics.heightPixels;
    }

    public float getScreenDensity() {
        if (displayMetrics == null)
            setDisplayMetrics(this.getResources().getDisplayMetrics());
        return displayMetrics.density;
    }

    /**
     * dp to px
     *
     * @param dpValue dp值
     * @return px值
     */
    public int dp2px(float dpValue) {
        // Adding 0.5 before truncating rounds positive results to the nearest pixel: at density
        // 2.75, 10dp gives 0.5 + 27.5 = 28.0, so 28 px.
        return (int) (0.5f + getScreenDensity() * dpValue);
    }

    public String getCacheDirPath() {
        return getCacheDir().getAbsolutePath();
    }

    @SuppressWarnings("unused")
    public String getTalkingDataChannelID() {
        // The empty string is returned when the package lookup throws; if the manifest meta-data
        // has no TD_CHANNEL_ID key, getString returns null.
        String channelID = "";
        ApplicationInfo appInfo;
        try {
            appInfo = getPackageManager()
                    .getApplicationInfo(getPackageName(),
                            PackageManager.GET_META_DATA);
            channelID = appInfo.metaData.getString("TD_CHANNEL_ID");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return channelID;
    }


    public OrderSuccessShareCouponApp getOrderSuccessShareCouponApp() {
        return orderSuccessShareCouponApp;
    }

    /**
     * 只在内存中保存数据，不做持久化
     */
    public void setOrderSuccessShareCouponApp(
            OrderSuccessShareCouponApp orderSuccessShareCouponApp) {
        this.orderSuccessShareCouponApp = orderSuccessShareCouponApp;
    }

    public MessageCountBean getMessageCountBean() {
        // Created on first access so that callers get a bean; if setMessageCountBean stores null,
        // the next call creates a fresh empty one.
        if (this.messageCountBean == null) {
            this.messageCountBean = new MessageCountBean();
        }
        return messageCountBean;
    }


    public void setMessageCountBean(MessageCountBean messageCountBean) {
        this.messageCountBean = messageCountBean;
    }


    /**
     * 清空本地缓存图片(系统应用内部缓存拍照生成的临时图片)
     */
    public void clearImageCacheFiles() {
        // File work runs on a new thread to keep it off the main thread during onCreate. Only
        // direct entries of the directory are deleted, and delete fails on a non-empty
        // subdirectory. A missing directory is created, and any exception is ignored.
        new Thread() {
            @Override
            public void run() {
                try {
                    File f = new File(ModImageConst.MOD_IMG_SAVE_DIR);
                    if (f.exists()) { // 存在则清空所有
                        File[] caches = f.listFiles();
                        if (caches != null && caches.length > 0) {
                            for (File c : caches) {
                                c.delete();
                            }
                        }
                    } else {
                        f.mkdirs(); // 不存在则直接创建
                    }
                } catch (Exception e) {
                }
            }
        }.start();
    }

}
