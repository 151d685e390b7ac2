/*
 * Shows the user's profile page: rank, points, coins, avatar, check-in streak and an
 * unread-message badge, with rows that open other screens. onCreate sets up sharing, image
 * options, views and listeners, then calls onRefresh, which picks a login path from stored flags
 * and starts an asynchronous request on appDataHelper that reports back to the shared handler.
 * Every reply arrives in handler, which first closes the progress dialog and stops the refresh
 * spinner, then switches on msg.what to fill the page through initAfterLogin or clear it through
 * initBeforeLogin. The userinfo field is set from those replies or read back from appUtil.
 * Together with the stored login flag, it gates the rows that need an account, and it supplies the
 * user ID for the check-in and message-count requests.
 */
package com.miremex.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miremex.R;
import com.miremex.library.AppDataHelper;
import com.miremex.library.ConfigUtil;
import com.miremex.library.DebugUtil;
import com.miremex.common.util.UserDataUtil;
import com.miremex.library.model.CheckInModel;
import com.miremex.library.model.MessageModel;
import com.miremex.common.bean.usercenter.UserInfoModel;
import com.miremex.library.widget.AppMsg;
import com.miremex.library.widget.MyProgressDialogA5Style;
import com.miremex.library.widget.MyScrollView;
import com.miremex.library.widget.MySwipeRefreshLayout;
import com.miremex.util.ApplicationUtil;
import com.miremex.util.NotificationUtil;
import com.miremex.common.util.UIHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;
import com.umeng.socialize.bean.RequestType;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.TencentWBSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Implements both listener interfaces so the same instance can be registered for pull-to-refresh
 * and for most row clicks in setListener.
 */
public class UserCenterActivity extends BackBnBaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {


    /** 对应xml文件 */
    private RelativeLayout checkin_layout, collect_layout, quan_layout,
            review_layout, message_layout, baoliao_layout, share_layout,
            feedback_layout, setting_layout, aboutus_layout;
    private TextView rank_tv, scores_tv, gold_tv, nickname_tv, description_tv,
            checkin_tv, message_tv;
    private Button checkin_bn;
    private MyScrollView scrollview;
    private MySwipeRefreshLayout swipeLayout;
    private ImageView notification_iv,userheader_iv;
    public DisplayImageOptions options;
    private LinearLayout messagecount_layout;

    /** 工具类 */
    private AppDataHelper appDataHelper;
    private UserDataUtil userdata;
    /**
     * Null until a login reply or a return from the login screen sets it; account-only rows and
     * the check-in row test it along with the stored login flag.
     */
    private UserInfoModel userinfo;
    private ApplicationUtil appUtil;
    private ConfigUtil config;
    /**
     * Replaced by a new dialog on each check-in tap and closed by the next handler message of any
     * kind.
     */
    private MyProgressDialogA5Style pgdialog;

    /** 全局分享 */
    private SharePop_forUserCenter popShare;
    /**
     * Shared social service, used by the share popup, by logoutdeleteOauth to revoke grants, and
     * by onActivityResult to find an SSO handler.
     */
    private UMSocialService mController;
    private UMImage umImage;
    private final String shareContent = "给喜欢网购的同学推荐下『比呀比』这个App，第一时间更新国内外的优惠信息，购物达人的聚集地，品质生活的风向标。";
    private final String shareUrl = "http://m.shop.example/mobileapp/";

    /**
     * A new popup is built on every tap and anchored to the bottom of the window that holds the
     * tapped view.
     */
    public void showShareView(View v) {
        popShare = new SharePop_forUserCenter(UserCenterActivity.this,
                mController, shareUrl, shareContent, umImage);
        popShare.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    /** 第三方统计 */
    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPause(this);
        MobclickAgent.onPause(this);
        // Image loading stops while the screen is hidden and restarts in onResume.
        ImageLoader.getInstance().pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onResume(this);
        MobclickAgent.onResume(this);
        ImageLoader.getInstance().resume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentLayout(R.layout.main_usercenter);

        appDataHelper = AppDataHelper.getAppDataHelper(getApplicationContext());
        userdata = appDataHelper.getUserdataUtil();
        config=appDataHelper.getConfigUtil();
        appUtil = (ApplicationUtil) getApplication();

        // The launcher icon is the image attached to shares.
        umImage = new UMImage(getApplicationContext(),
                R.drawable.ic_launcher);
        mController = UMServiceFactory.getUMSocialService("com.umeng.share",
                RequestType.SOCIAL);
        mController.getConfig().closeToast();
        mController.getConfig().setDefaultShareLocation(false);
        // SSO handlers are registered here so onActivityResult can later look them up by request
        // code.
        mController.getConfig().setSsoHandler(new SinaSsoHandler());
        mController.getConfig().setSsoHandler(new TencentWBSsoHandler());


        // The default head drawable stands in while an avatar loads, when its URI is empty, and
        // when loading fails.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.user_head)
                .showImageForEmptyUri(R.drawable.user_head)
                .showImageOnFail(R.drawable.user_head).cacheInMemory(true)
                .cacheOnDisk(true).considerExifParams(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)// 防oom
                .build();

        setTitle("个人中心");
        // initViewID must run before the version check and setListener, because both use the
        // fields it assigns; initData runs last so any reply finds its views already bound.
        initViewID();
        // The small update badge is shown only when a newer version is reported.
        if(NotificationUtil.hasNewVersion(getApplicationContext())) {
            notification_iv.setVisibility(View.VISIBLE);
        } else {
            notification_iv.setVisibility(View.GONE);
        }
        setListener();
        initData();

    }

    /**
     * 初始化视图ID
     */
    private void initViewID() {
        // swipeLayout
        swipeLayout = (MySwipeRefreshLayout) findViewById(R.id.swipe_layout_usercenter);
        // 下拉刷新条
        swipeLayout.setColorScheme(R.color.barcolor, R.color.yellowcolor,
                R.color.transorangecolor, R.color.orangecolor);

        // scrollview
        scrollview = (MyScrollView) findViewById(R.id.scrollview_usercenter);

        checkin_layout = (RelativeLayout) findViewById(R.id.checkin_layout_usercenter);
        userheader_iv=(ImageView) findViewById(R.id.userhead_iv_usercenter);
        rank_tv = (TextView) findViewById(R.id.rank_usercenter);
        scores_tv = (TextView) findViewById(R.id.scores_usercenter);
        gold_tv = (TextView) findViewById(R.id.gold_usercenter);
        nickname_tv = (TextView) findViewById(R.id.nickname_usercenter);
        description_tv = (TextView) findViewById(R.id.description_usercenter);
        checkin_tv = (TextView) findViewById(R.id.checkin_tv_usercenter);
        checkin_bn = (Button) findViewById(R.id.checkin_bn_usercenter);
        collect_layout = (RelativeLayout) findViewById(R.id.collect_layout_usercenter);
        quan_layout = (RelativeLayout) findViewById(R.id.quan_layout_usercenter);
        review_layout = (RelativeLayout) findViewById(R.id.review_layout_usercenter);
        message_layout = (RelativeLayout) findViewById(R.id.message_layout_usercenter);
        baoliao_layout = (RelativeLayout) findViewById(R.id.baoliao_layout_usercenter);
        share_layout = (RelativeLayout) findViewById(R.id.share_layout_usercenter);
        feedback_layout = (RelativeLayout) findViewById(R.id.feedback_layout_usercenter);
        setting_layout = (RelativeLayout) findViewById(R.id.setting_layout_usercenter);
        aboutus_layout = (RelativeLayout) findViewById(R.id.aboutus_layout_usercenter);
        messagecount_layout = (LinearLayout)findViewById(R.id.messagecount_layout_red);
        message_tv = (TextView)findViewById(R.id.messagecount_tv_red);
        notification_iv=(ImageView)findViewById(R.id.notification_update_iv_usercenter);

    }

    /**
     * 设置监听
     */
    private void setListener() {
        swipeLayout.setOnRefreshListener(this);
        collect_layout.setOnClickListener(this);
        quan_layout.setOnClickListener(this);
        review_layout.setOnClickListener(this);
        message_layout.setOnClickListener(this);
        baoliao_layout.setOnClickListener(this);
        share_layout.setOnClickListener(this);
        feedback_layout.setOnClickListener(this);
        setting_layout.setOnClickListener(this);
        aboutus_layout.setOnClickListener(this);
        // The check-in row has its own listener instead of the shared switch. When the user is
        // logged in but userinfo is still null, a tap does nothing: no dialog and no request.
        checkin_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userdata.getLoginState()) {// 是否已经登录
                    if (userinfo != null) {
                         // The dialog opened here is closed by handler when the check-in reply
                         // arrives.
                         showPGDialog();
                         appDataHelper.checkIn(userinfo.getUserID(),userinfo.getUserName(),handler);
                    }
                } else {
                    UIHelper.showLoginDialog(UserCenterActivity.this);
                }
            }
        });
    }

    /**
     * Rows that need an account check both the stored login flag and a loaded userinfo; share,
     * feedback, settings and about open whatever the login state.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.collect_layout_usercenter:
                if (userdata.getLoginState() && userinfo != null) {
                    startActivity(new Intent(UserCenterActivity.this,
                            UserCollectActivity.class));
                } else {
                    UIHelper.showLoginDialog(UserCenterActivity.this);
                }
                break;
            case R.id.message_layout_usercenter:
                if (userdata.getLoginState() && userinfo != null) {
                    startActivity(new Intent(UserCenterActivity.this,
                            UserMessageActivity.class));
                    // The badge is hidden on entering messages and only reappears after a later
                    // initAfterLogin or message-count reply.
                    messagecount_layout.setVisibility(View.GONE);
                } else {
                    UIHelper.showLoginDialog(UserCenterActivity.this);
                }
                break;
            case R.id.share_layout_usercenter:
                showShareView(v);
                break;
            case R.id.feedback_layout_usercenter:
                FeedbackAgent agent = new FeedbackAgent(this);
                agent.startFeedbackActivity();
                break;
            case R.id.setting_layout_usercenter:
                startActivity(new Intent(UserCenterActivity.this, SettingActivity.class));
                break;
            case R.id.aboutus_layout_usercenter:
                startActivity(new Intent(UserCenterActivity.this, MoreActivity.class));
                break;
            case R.id.quan_layout_usercenter:
                if (userdata.getLoginState() && userinfo != null) {
                    startActivity(new Intent(UserCenterActivity.this,
                            UserQuanActivity.class));
                } else {
                    UIHelper.showLoginDialog(UserCenterActivity.this);
                }
                break;
            case R.id.review_layout_usercenter:
                if (userdata.getLoginState() && userinfo != null) {
                    startActivity(new Intent(UserCenterActivity.this,
                            UserReviewActivity.class));
                } else {
                    UIHelper.showLoginDialog(UserCenterActivity.this);
                }
                break;
            case R.id.baoliao_layout_usercenter:
                if (userdata.getLoginState() && userinfo != null) {
                    startActivity(new Intent(UserCenterActivity.this,
                            PostInfoActivity.class));
                } else {
                    UIHelper.showLoginDialog(UserCenterActivity.this);
                }
                break;
        }
    }

    private void initData() {
        // The first load follows the same path as a pull-to-refresh.
        onRefresh();
    }

    @Override
    public void clickRightbn() {
        super.clickRightbn();
        if(userdata.getLoginState()) {
            // Third-party grants are revoked for each stored provider flag before the stored user
            // data is cleared, then the page is reset.
            if (userdata.getIsQQLogin()) {// QQ登录
                logoutdeleteOauth(SHARE_MEDIA.QQ);
            }
            if (userdata.getIsWeiboLogin()) {// sina登录
                logoutdeleteOauth(SHARE_MEDIA.SINA);
            }
            userdata.clearUserdate();
            initBeforeLogin();
        }  else {
            UIHelper.showLoginDialog(this);
        }
    }

    /** 刷新数据 */
    @Override
    public void onRefresh() {
        // The flags are tested in order QQ, Weibo, then account login, so a stored QQ flag wins
        // even if the other flags are also set. With none set, the page is cleared and no request
        // is sent.
        if (userdata.getIsQQLogin()) {// QQ登录
            QQLogin();
        } else if (userdata.getIsWeiboLogin()) {// sina登录
            SinaLogin();
        } else if (userdata.getLoginState()) {// 账号登录
            login();
        } else{
            initBeforeLogin();
        }
    }

    /**
     *  登陆
     */
    private void login() {
        // The spinner stays on until handler receives any reply.
        swipeLayout.setRefreshing(true);
        appDataHelper.login(userdata.getUserName(), userdata.getPassword(), handler);
    }

    /**
     * QQ登陆
     */
    public void QQLogin() {
        swipeLayout.setRefreshing(true);
        // Differs from SinaLogin only in the stored uid and the provider tag it passes.
        appDataHelper.OAuthLogin(userdata.getQQUid(), "QQ", "", handler);
    }

    /**
     * 新浪微博登陆
     */
    public void SinaLogin() {
        swipeLayout.setRefreshing(true);
        appDataHelper
                .OAuthLogin(userdata.getWeiboUid(), "SINAWEIBO", "", handler);
    }

    /**登陆成功，更新视图
     * @param userinfo  用户信息
     */
    private void initAfterLogin(UserInfoModel userinfo) {
        // The badge shows the sum of the two counts; for example, 2 system and 3 personal messages
        // display "5", and the badge is hidden only when both are zero.
        MessageModel mm = userdata.getMessageCount();
        if(mm.getSystemMessageCount()>0 || mm.getMineMessageCount()>0){
            messagecount_layout.setVisibility(View.VISIBLE);
            message_tv.setText(String.valueOf(mm.getSystemMessageCount() + mm.getMineMessageCount()));
        }else{
            messagecount_layout.setVisibility(View.GONE);
        }
        // The nickname label is hidden because the nickname is shown in the title instead.
        nickname_tv.setVisibility(View.GONE);
        setRightBnText("注销");
        rank_tv.setText("LV." + userinfo.getUserRank());
        // The number is wrapped in a font tag so Html.fromHtml renders only the value in red after
        // the label.
        String score = "积分：<font color=\"#e4393c\">" + userinfo.getUserScore()
                + "</font>";
        scores_tv.setText(Html.fromHtml(score));
        String gold = "金币：<font color=\"#e4393c\">" + userinfo.getUserGold()
                + "</font>";
        gold_tv.setText(Html.fromHtml(gold));
        nickname_tv.setText(userinfo.getNickname());
        description_tv.setText(userinfo.getUserDescription());
        setTitle(userinfo.getNickname());
        // An empty head-image URL falls back to the default drawable; otherwise ImageLoader
        // fetches the image.
        if(TextUtils.isEmpty(userinfo.getHeadImage())){
            userheader_iv.setImageResource(R.drawable.user_head);
        }else {
            ImageLoader.getInstance().displayImage(userinfo.getHeadImage(),userheader_iv);
        }
        checkin_bn.setText(String.valueOf(userinfo.getCheckInCount()));
        // The label depends only on whether the stored check-in date's day part equals today's
        // formatted date.
        if (isHadCheckInToday(userinfo.getCheckInDate())) {
            checkin_tv.setText("已签到");
        }else{
            checkin_tv.setText("签到");
        }
    }

    /**未登录时，更新视图
     */
    private void initBeforeLogin() {
        // Every profile field is cleared and placeholders are restored. The stored login flag is
        // set to false, so later taps on account rows open the login dialog.
        swipeLayout.setRefreshing(false);
        setRightBnText("登陆");
        messagecount_layout.setVisibility(View.GONE);
        rank_tv.setText("");
        scores_tv.setText("");
        gold_tv.setText("");
        nickname_tv.setVisibility(View.VISIBLE);
        nickname_tv.setText("登陆积分送不停!");
        description_tv.setText("");
        userheader_iv.setImageResource(R.drawable.user_head);
        checkin_tv.setText("签到");
        checkin_bn.setText("--");
        setTitle("个人中心");
        userdata.setLoginState(false);
    }

    /**
     * Created on the main thread, so handleMessage runs on the UI thread and may touch views
     * directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs for every message, so the dialog and spinner close even for codes the switch
            // does not handle.
            dismissPGDialog();
            swipeLayout.setRefreshing(false);
            switch (msg.what) {
                case 13:// 账号登录成功
                    userinfo = (UserInfoModel) msg.obj;
                    // The result is kept in appUtil so the failure branches and a return from the
                    // login screen can reuse it.
                    appUtil.setUserinfo(userinfo);
                    // A reply with an empty nickname is treated as not logged in: the login dialog
                    // is shown and the page is cleared.
                    if (TextUtils.isEmpty(userinfo.getNickname())) {
                        UIHelper.showLoginDialog(UserCenterActivity.this);
                        initBeforeLogin();
                    } else {
                        initAfterLogin(userinfo);
                        // Once the profile is shown, the unread count is requested; its reply
                        // arrives as case 38.
                        appDataHelper.UserMessageCountQuery(userinfo.getUserID(),0,handler);
                    }

                    break;
                case 15:// 账号登录失败
                    UIHelper.ToastMessage(getApplicationContext(),
                            "貌似网络不给力");
                    // When a nickname is stored locally, the page falls back to the cached
                    // userinfo from appUtil instead of being cleared.
                    if (!TextUtils.isEmpty(userdata.getUserNickname())) {
                        userinfo=appUtil.getUserinfo();
                        initAfterLogin(userinfo);
                    } else {
                        initBeforeLogin();
                    }
                    swipeLayout.setRefreshing(false);
                    break;
                case 14:
                    // Clears the page and prompts for login without showing a network message.
                    initBeforeLogin();
                    UIHelper.showLoginDialog(UserCenterActivity.this);
                    swipeLayout.setRefreshing(false);
                    break;
                case 76:// 第三方登录成功
                    userinfo = (UserInfoModel) msg.obj;
                    appUtil.setUserinfo(userinfo);
                    if (TextUtils.isEmpty(userinfo.getNickname())) {
                        UIHelper.showLoginDialog(UserCenterActivity.this);
                        initBeforeLogin();
                    } else {
                        initAfterLogin(userinfo);
                        appDataHelper.UserMessageCountQuery(userinfo.getUserID(),0,handler);
                    }
                    break;
                case 77:// 第三方登录失败
                    UIHelper.ToastMessage(getApplicationContext(),
                            "貌似网络不给力");
                    if (!TextUtils.isEmpty(userdata.getUserNickname())) {
                        userinfo=appUtil.getUserinfo();
                        initAfterLogin(userinfo);
                    } else {
                        initBeforeLogin();
                    }
                    break;
                case 16:// 签到成功
                    // Only the score, the streak count and the check-in label change; rank, coins
                    // and avatar keep their values. The new count is also saved to userdata.
                    CheckInModel checkinmodel = (CheckInModel) msg.obj;
                    String score = "积分：<font color=\"#e4393c\">"
                            + checkinmodel.getUserScore()
                            + "</font>";
                    scores_tv.setText(Html.fromHtml(score));
                    userdata.setCheckInCount(checkinmodel.getCheckInCount());
                    UIHelper.showColorToast(UserCenterActivity.this, "签到成功！已连续签到"
                            + checkinmodel.getCheckInCount() + "天",
                            AppMsg.STYLE_INFO);
                    checkin_tv.setText("已签到");
                    checkin_bn.setText(checkinmodel.getCheckInCount()+"");
                    break;
                case 18:// 签到失败
                    UIHelper.showToast(getApplicationContext(),
                            "貌似网络不给力");
                    break;
                case 19:// 今天已签到
                    UIHelper.showToast(getApplicationContext(),
                            "今天已签到");
                    break;
                case 38:// 消息数量
                    MessageModel mm =(MessageModel)msg.obj;
                    // Same rule as in initAfterLogin, but it uses the counts from this reply
                    // instead of the stored ones.
                    if(mm.getSystemMessageCount()>0 || mm.getMineMessageCount()>0){
                        messagecount_layout.setVisibility(View.VISIBLE);
                        message_tv.setText(String.valueOf(mm.getSystemMessageCount() + mm.getMineMessageCount()));
                    }else{
                        messagecount_layout.setVisibility(View.GONE);
                    }
                    break;
            }
        }

    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        UMSsoHandler ssoHandler;
        switch (requestCode) {
            // Request code 20 with RESULT_OK means the login screen returned after logging in.
            // The user info is then read from appUtil, where that screen must have stored it. Only
            // request code 20 is forwarded to the SSO handler; other codes are ignored.
            case 20:
                if(resultCode==RESULT_OK){// 登录返回
                    UIHelper.showColorToast(UserCenterActivity.this, "登陆成功",AppMsg.STYLE_INFO);
                    userinfo=appUtil.getUserinfo();
                    initAfterLogin(userinfo);
                    // Same follow-up as a successful login reply, so the badge gets filled after
                    // returning from the login screen.
                    appDataHelper.UserMessageCountQuery(userinfo.getUserID(),0,handler);
                }
                ssoHandler = mController.getConfig().getSsoHandler(requestCode);
                if (ssoHandler != null) {
                    ssoHandler.authorizeCallBack(requestCode, resultCode, intent);
                }
                break;
        }
    }

    /** 对话框 */
    private void showPGDialog() {
        // A new dialog is created on each call, and the previous reference is overwritten.
        pgdialog = new MyProgressDialogA5Style(this, "签到中...");
        pgdialog.show();
    }

    private void dismissPGDialog() {
        // The null check covers replies that arrive before any check-in has created a dialog.
        if (pgdialog != null && pgdialog.isShowing()) {
            pgdialog.dismiss();
        }
    }

    /**
     *  判断是否今天签到
     */
    public boolean isHadCheckInToday(String date) {
        // Today is formatted with month and day without leading zeros, in the default time zone.
        // The check-in string must use the same form, because a zero-padded day would never match.
        Date now = new Date();
        SimpleDateFormat temp = new SimpleDateFormat("yyyy/M/d");
        String nowdate = temp.format(now);
        // Only the part before the first space is kept, which drops any time of day that follows
        // the date.
        String checkindate = date.split(" ")[0];
        DebugUtil.i("now", nowdate);
        DebugUtil.i("checkindate", checkindate);
        return nowdate.equals(checkindate) ? true : false;
    }

    /**
     * 注销
     */
    private void logoutdeleteOauth(SHARE_MEDIA sm) {
        // 删除授权
        mController.deleteOauth(getApplicationContext(), sm,
                new SocializeListeners.SocializeClientListener() {
                    @Override
                    public void onStart() {

                    }


                    @Override
                    public void onComplete(int status, SocializeEntity entity) {

                    }
                });
    }

}
