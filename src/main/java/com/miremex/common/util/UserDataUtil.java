/*
 * Keeps the login flag, the signed-in user's record and related values in the private "userdata"
 * SharedPreferences file, reached through one lazily created shared instance. The user record is
 * stored as fastjson text and parsed again on every read, so getters such as getUserName,
 * getPassword and isHasUnionID each reparse it. The app password is kept under its own key and
 * copied back into the model after parsing. Writes use apply(), so later reads through the same
 * preferences object see them at once. clearUserdate wipes every key in the file.
 */
package com.miremex.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.miremex.common.bean.usercenter.UserInfoModel;
import com.miremex.library.model.MessageModel;

/**
 * 用户登录状态与用户信息的本地保存(SharedPreferences)
 */
public class UserDataUtil {

    private static final String PREFS_NAME = "userdata";
    private static final String KEY_ISLOGIN = "isLogin";
    private static final String KEY_USERINFO = "userInfo";
    private static final String KEY_USERID = "userID";
    private static final String KEY_APPPWD = "appPwd";
    private static final String KEY_LOGINTYPE = "loginType";
    private static final String KEY_QQUID = "qqUid";
    private static final String KEY_WEIBOUID = "weiboUid";
    private static final String KEY_MESSAGECOUNT = "messageCount";

    private static UserDataUtil userDataUtil;

    private SharedPreferences sp;

    /**
     * Builds the instance only on the first call; a Context passed on later calls is ignored.
     */
    public static UserDataUtil getInstance(Context context) {
        if (userDataUtil == null) {
            userDataUtil = new UserDataUtil(context);
        }
        return userDataUtil;
    }

    public UserDataUtil(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public boolean isLogin() {
        // False when nothing is stored, including after clearUserdate.
        return sp.getBoolean(KEY_ISLOGIN, false);
    }

    public boolean getLoginState() {
        return isLogin();
    }

    public void setLoginState(boolean isLogin) {
        sp.edit().putBoolean(KEY_ISLOGIN, isLogin).apply();
    }

    /**
     * 没有保存时返回null
     */
    public UserInfoModel getUserInfo() {
        // The empty default covers both a user never saved and a cleared file, and both give null.
        String json = sp.getString(KEY_USERINFO, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        UserInfoModel userInfoModel = JSON.parseObject(json, UserInfoModel.class);
        // strAPPPwd不参与JSON序列化，单独保存
        userInfoModel.setStrAPPPwd(getAppPwd());
        return userInfoModel;
    }

    /**
     * 登录成功后保存用户信息，同时保存用户ID和登录密码
     */
    public void setUserInfo(UserInfoModel userInfoModel) {
        // The whole model goes in as JSON, and then the ID and password are copied to their own
        // keys, so getUserID and getAppPwd can answer without parsing and getUserInfo can restore
        // the password.
        sp.edit().putString(KEY_USERINFO, JSON.toJSONString(userInfoModel)).apply();
        setUserID(userInfoModel.getUserID());
        setAppPwd(userInfoModel.getStrAPPPwd());
    }

    public String getUserID() {
        return sp.getString(KEY_USERID, "");
    }

    public void setUserID(String userID) {
        sp.edit().putString(KEY_USERID, userID).apply();
    }

    public String getAppPwd() {
        return sp.getString(KEY_APPPWD, "");
    }

    public void setAppPwd(String appPwd) {
        sp.edit().putString(KEY_APPPWD, appPwd).apply();
    }

    /**
     * 登录方式，取值见StaticDataUtil.LoginType
     */
    public String getLoginType() {
        return sp.getString(KEY_LOGINTYPE, "");
    }

    public void setLoginType(String loginType) {
        sp.edit().putString(KEY_LOGINTYPE, loginType).apply();
    }

    /**
     * 微信登录的用户是否已有UnionID(保存在strWeixinCode)
     */
    public boolean isHasUnionID() {
        UserInfoModel userInfoModel = getUserInfo();
        // Needs both a saved model and a non-empty strWeixinCode; with no saved user it gives
        // false.
        return userInfoModel != null && !TextUtils.isEmpty(userInfoModel.getStrWeixinCode());
    }

    public boolean getIsQQLogin() {
        // The login flag must also be true, so a login type of "QQ" with isLogin false still gives
        // false.
        return isLogin() && "QQ".equals(getLoginType());
    }

    public boolean getIsWeiboLogin() {
        return isLogin() && "SINAWEIBO".equals(getLoginType());
    }

    public String getQQUid() {
        return sp.getString(KEY_QQUID, "");
    }

    public String getWeiboUid() {
        return sp.getString(KEY_WEIBOUID, "");
    }

    public String getUserName() {
        UserInfoModel userInfoModel = getUserInfo();
        // Gives "" only when no model is saved; a saved model's own field is returned as it is.
        return userInfoModel == null ? "" : userInfoModel.getStrUserName();
    }

    public String getPassword() {
        UserInfoModel userInfoModel = getUserInfo();
        return userInfoModel == null ? "" : userInfoModel.getStrPassword();
    }

    public String getUserNickname() {
        UserInfoModel userInfoModel = getUserInfo();
        return userInfoModel == null ? "" : userInfoModel.getStrNickname();
    }

    /**
     * 更新保存的连续签到天数
     */
    public void setCheckInCount(int checkInCount) {
        // Reads, changes and rewrites the whole JSON record; does nothing when no user is saved.
        UserInfoModel userInfoModel = getUserInfo();
        if (userInfoModel != null) {
            userInfoModel.setiCheckInCount(checkInCount);
            sp.edit().putString(KEY_USERINFO, JSON.toJSONString(userInfoModel)).apply();
        }
    }

    public MessageModel getMessageCount() {
        String json = sp.getString(KEY_MESSAGECOUNT, "");
        if (TextUtils.isEmpty(json)) {
            // An empty MessageModel is returned instead of null, so callers can read it without a
            // null check.
            return new MessageModel();
        }
        return JSON.parseObject(json, MessageModel.class);
    }

    /**
     * 退出登录：清除保存的用户数据
     */
    public void clearUserdate() {
        // Removes every key in "userdata", login type and message counts included, not only the
        // user record.
        sp.edit().clear().apply();
    }
}
