/*
 * Stores push-notification settings in a private SharedPreferences file and uses them to drive the
 * JPush SDK. A single instance is created lazily by getPushUtil and holds the preferences, the
 * upload API and two response listeners. initTag reads the saved tag list, turns it into prefixed
 * tags plus a user alias, registers them with JPush and sets the notification style. The JPush
 * callback then uploads the registration ID and tags, but only when no upload is running and the
 * parameters changed or the last upload failed. Notification clicks are appended to a JSON list in
 * preferences and later posted as one batch, after which only the posted entries are removed.
 */
package com.miremex.common.util.push;

import android.app.Notification;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.alibaba.fastjson.JSON;
import com.miremex.R;
import com.miremex.common.bean.usercenter.UserInfoModel;
import com.miremex.common.bean.usercenter.message.PushMessageInfo;
import com.miremex.common.util.UserDataUtil;
import com.miremex.data.api.PushMessageClickApi;
import com.miremex.data.api.UploadPushDataApi;
import com.miremex.library.AppMetaData;
import com.miremex.library.DebugUtil;
import com.miremex.library.StringUtil;
import com.miremex.library.model.BaseObjectResBean;
import com.miremex.library.model.BaseResponseBean;
import com.miremex.library.model.PushReceiverModel;
import com.miremex.library.net.http.HttpManager;
import com.miremex.library.net.listener.HttpOnNextListener;
import com.miremex.library.util.SystemUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class PushUtil {
    private static final String TAG = "PushUtil";
    /**
     * Volatile so the double-checked locking in getPushUtil never hands another thread a partly
     * built instance.
     */
    private static volatile PushUtil pushUtil;
    /**
     * Holds the context passed on the first getPushUtil call; it is used by every later JPush,
     * HTTP and user-data call.
     */
    private Context context;
    private final String PUSHUTIL = "pushUtil";
    private final String PUSHTAGKEY = "pushTagString";
    private final String PUSHQUIETSTARTTIMEKEY = "pushQuietStartTime";
    private final String PUSHQUIETENDTIMEKEY = "pushQuietEndTime";
    private final String PUSHSWITCHKEY = "pushSwitch";
    private final String PUSHQUIETSWITCHKEY = "pushQuietSwitch";
    private final String PUSHSOUNDSWITCHKEY = "pushSoundSwitch";
    private final String PUSHVIRBRATIONSWITCHKEY = "pushVirbrationSwitch";
    private final String PUSHMESSAGECLICKDATAKEY = "pushMessageClickData";
    private final String ISFIRSTTIME = "isFirstTime";
    private SharedPreferences sp;
    /**
     * Shared by every setter; each write takes a fresh editor from sp first, so no edit carries
     * over between calls.
     */
    private SharedPreferences.Editor editor;
    private UploadPushDataApi uploadPushDataApi;
    /**
     * hasUploadSuccess becomes true on code 200. Any other code sets it to false.
     * isUploading is cleared in onComplete or onError, so the gate in tagAliasCallback reopens
     * either way.
     */
    private HttpOnNextListener<BaseResponseBean> httpOnNextListener = new HttpOnNextListener<BaseResponseBean>() {
        @Override
        public void onNext(BaseResponseBean baseResponseBean) {
            if (baseResponseBean.getCode() == 200) {
                hasUploadSuccess = true;
            } else {
                hasUploadSuccess = false;
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            hasUploadSuccess = false;
            isUploading = false;
        }

        @Override
        public void onComplete() {
            super.onComplete();
            isUploading = false;
        }
    };
    /**
     * Hash of the upload parameters most recently sent; together with hasUploadSuccess it decides
     * whether tagAliasCallback uploads again.
     */
    private int hashCode;
    private boolean hasUploadSuccess;
    private boolean isUploading;

    /**
     * Field initializers run before this body, so httpOnNextListener is already built when it is
     * handed to UploadPushDataApi. Mode 0 is Context.MODE_PRIVATE.
     */
    private PushUtil(Context context) {
        sp = context.getSharedPreferences(PUSHUTIL, 0);
        this.context = context;
        uploadPushDataApi = new UploadPushDataApi(httpOnNextListener, context);
    }

    /**
     * Only the first call creates the instance, so contexts passed on later calls are ignored.
     */
    public static PushUtil getPushUtil(Context context) {
        if (pushUtil == null) {
            synchronized (PushUtil.class) {
                if (pushUtil == null) {
                    pushUtil = new PushUtil(context);
                }
            }
        }
        return pushUtil;
    }

    public boolean isFirstTime() {
        // Reads true until setIsFirstTime(false) has been stored.
        return sp.getBoolean(ISFIRSTTIME, true);
    }

    public void setIsFirstTime(boolean value) {
        editor = sp.edit();
        editor.putBoolean(ISFIRSTTIME, value);
        editor.apply();
    }

    public void setQuietStartTime(int startTime) {
        editor = sp.edit();
        editor.putInt(PUSHQUIETSTARTTIMEKEY, startTime);
        editor.apply();
    }

    public void setQuietEndTime(int endTime) {
        editor = sp.edit();
        editor.putInt(PUSHQUIETENDTIMEKEY, endTime);
        editor.apply();
    }

    public int getQuietStartTime() {
        // Hours of the day, default 23 to 8, so the unset quiet window runs from 23:00 across
        // midnight to 08:00.
        return sp.getInt(PUSHQUIETSTARTTIMEKEY, 23);
    }

    public int getQuietEndTime() {
        return sp.getInt(PUSHQUIETENDTIMEKEY, 8);
    }

    public void setPushQuietTimeSwitchState(boolean state) {
        editor = sp.edit();
        editor.putBoolean(PUSHQUIETSWITCHKEY, state);
        editor.apply();
    }

    public boolean getPushQuietTimeSwitchState() {
        // Each switch reads as on (true) until something stores another value.
        return sp.getBoolean(PUSHQUIETSWITCHKEY, true);
    }

    public void setPushSwitchState(boolean state) {
        editor = sp.edit();
        editor.putBoolean(PUSHSWITCHKEY, state);
        editor.apply();
    }

    public boolean getPushSwitchState() {
        return sp.getBoolean(PUSHSWITCHKEY, true);
    }

    public void setPushSoundState(boolean state) {
        editor = sp.edit();
        editor.putBoolean(PUSHSOUNDSWITCHKEY, state);
        editor.apply();
    }

    public boolean getPushSoundState() {
        return sp.getBoolean(PUSHSOUNDSWITCHKEY, true);
    }

    public void setPushVirbrationState(boolean state) {
        editor = sp.edit();
        editor.putBoolean(PUSHVIRBRATIONSWITCHKEY, state);
        editor.apply();
    }

    public boolean getPushVirbrationState() {
        return sp.getBoolean(PUSHVIRBRATIONSWITCHKEY, true);
    }


    /*
     *  应用推送tag
     */
    public Set<String> getPushTagSet() {
        // Tags are kept as one comma-joined string, e.g. "a,b" becomes {a, b} in stored order; an
        // empty or missing value gives an empty set.
        String pushTagString = sp.getString(PUSHTAGKEY, "");
        Set<String> pushTagSet = new LinkedHashSet<>();
        if (!TextUtils.isEmpty(pushTagString)) {
            String[] pushTagStringArray = pushTagString.split(",");
            for (String pushtag : pushTagStringArray) {
                pushTagSet.add(pushtag);
            }
        }
        return pushTagSet;
    }

    public void applyPushTag(Set<String> pushTagSet) {
        // Joins the tags with commas and no trailing comma, e.g. {a, b, c} is stored as "a,b,c";
        // an empty set stores "", which getPushTagSet reads back as no tags.
        String[] pushTagStringArray = pushTagSet.toArray(new String[pushTagSet.size()]);
        editor = sp.edit();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < pushTagStringArray.length; i++) {
            if (i != pushTagStringArray.length - 1) {
                sb.append(pushTagStringArray[i] + ",");
            } else {
                sb.append(pushTagStringArray[i]);
            }
        }
        editor.putString(PUSHTAGKEY, sb.toString());
        editor.apply();
    }

    public static boolean isEmpty(String s) {
        // A string of only whitespace also counts as empty.
        return null == s || s.length() == 0 || s.trim().length() == 0;
    }

    public void logout(){
        clearAlias();
    }
    public void login(String userId){
        // Builds the same "miremex_<id>" alias that setTag builds from the stored user info.
        setAlias("miremex_"+userId);
    }
    /*
     *  设置alias
     */
    public void setAlias(String alias) {
        JPushInterface.setAlias(context, alias, tagAliasCallback);
    }

    public void clearAlias() {
        // Sends an empty alias; the result arrives through tagAliasCallback, the same as setAlias.
        JPushInterface.setAlias(context, "", tagAliasCallback);
    }

    /*
     *   控制推送开关
     */
    public void pushOn() {
        // Resumes only a stopped service, and does nothing at all when SystemUtils.isMiui() is
        // true; pushOff mirrors this.
        if (!SystemUtils.isMiui()) {
            if (JPushInterface.isPushStopped(context)) {
                JPushInterface.resumePush(context);
            }
        }
    }

    public void pushOff() {
        if (!SystemUtils.isMiui()) {
            if (!JPushInterface.isPushStopped(context)) {
                JPushInterface.stopPush(context);
            }
        }
    }

    /*
    *  自定义通知栏样式
    */

    public void setStyleBasic(Context context) {
        String manufacturer = Build.MANUFACTURER;
        if (!SystemUtils.isMiui()) {
            BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(context);
            // Below Lollipop the launcher icon is always used; the manufacturer test applies only
            // from Lollipop on.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                builder.statusBarDrawable = R.drawable.ic_launcher;
            } else {
                if (manufacturer == null) {
                    manufacturer = "unknow";
                }
                // This is a substring test on one comma-joined string: "HUAWEI" lowercases to
                // "huawei", which is found, so the launcher icon is used; "Google" gives "google",
                // which is not found, so icon_pushstatus is used.
                if ("xiaomi,samsung,huawei,meizu,oppo,vivo,smartisan".contains(manufacturer.toLowerCase())) {
                    builder.statusBarDrawable = R.drawable.ic_launcher;
                } else {
                    builder.statusBarDrawable = R.drawable.icon_pushstatus;
                }
            }
            builder.notificationFlags = Notification.FLAG_AUTO_CANCEL;  //设置通知栏样式
            boolean issounds = getPushSoundState();
            boolean isvibrate = getPushVirbrationState();
            // Both switches on gives sound plus vibration, one on gives only that one, and both
            // off falls back to lights only.
            if(issounds && isvibrate) {
                builder.notificationDefaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE;
            }else if(issounds) {
                builder.notificationDefaults = Notification.DEFAULT_SOUND ;
            }else if(isvibrate) {
                builder.notificationDefaults = Notification.DEFAULT_VIBRATE ;
            }else {
                builder.notificationDefaults = Notification.DEFAULT_LIGHTS ;
            }
            JPushInterface.setDefaultPushNotificationBuilder(builder);  //设置通知样式
            // Whole hours from preferences with minutes fixed at 0, e.g. the defaults give 23:00
            // to 08:00.
            JPushInterface.setSilenceTime(context, getQuietStartTime(), 0, getQuietEndTime(), 0);  // 设置免打扰时间
            // Limits how many of this app's notifications JPush keeps shown at once to 2.
            JPushInterface.setLatestNotificationNumber(context, 2);
        }
    }

    /**
     * Works on a copy, so the caller's set is unchanged. Each tag, plus the built-in default tag,
     * gets the "海淘_" prefix, and "全体" is added without it; e.g. {a} becomes {"海淘_a", "海淘_今日头条",
     * "全体"}. An empty input still yields two tags.
     */
    public Set<String> formatPushTag(Set<String> pushTagSet){
        Set<String> temppushTagSet = new HashSet<String>();
        temppushTagSet.addAll(pushTagSet);
        Set<String> tempSet = new HashSet<String>();
        String defaultPushTag = "今日头条";
        if (!TextUtils.isEmpty(defaultPushTag)) {
            String[] tags = defaultPushTag.split(",");
            for (String tag : tags) {
                temppushTagSet.add(tag);
            }
        }
        if(temppushTagSet != null && temppushTagSet.size()>0) {
            for (String pushtag : temppushTagSet) {
                tempSet.add("海淘_"+pushtag);
            }
        }
        tempSet.add("全体");
        return tempSet;
    }

    public void setTag(final Context context, Set<String> pushTagSet) {
        // With no stored user the alias stays "", so the tags are set without a user alias.
        UserInfoModel userInfoModel = UserDataUtil.getInstance(context).getUserInfo();
        String alias = "";
        if (userInfoModel != null) {
            alias = "miremex" + "_" + userInfoModel.getUserID();
        }
        final Set<String> formatPushTagSet= formatPushTag(pushTagSet);
        // On devices where SystemUtils.isMiui() is true, nothing is registered and
        // tagAliasCallback is never reached from here.
        if (!SystemUtils.isMiui()) {
            JPushInterface.setAliasAndTags(context, alias, formatPushTagSet, tagAliasCallback);
        }

    }

    TagAliasCallback tagAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            // Code 0 is success from setAlias, clearAlias or setTag; it marks the push switch on
            // in preferences.
            switch (code) {
                case 0:
                    //启用推送
                    String logs = "Set tag and alias onSuccess, alias = " + alias + "; tags = " + tags;
                    DebugUtil.i(TAG, logs);
                    setPushSwitchState(true);
                    if(tags!=null) {
                        // A Set prints as "[x, y]"; removing the first "[" and "]" leaves "x, y",
                        // so the server receives the tags separated by comma and space, in the
                        // set's iteration order.
                        String tagsString=tags.toString().replaceFirst("\\[","").replaceFirst("\\]","");
                        DebugUtil.i("tagsString", tagsString);
                        uploadPushDataApi.setParam(JPushInterface.getRegistrationID(context), tagsString);
                        int paramHashCode = uploadPushDataApi.getParam().hashCode();
                        // Uploads only when none is in flight and either the parameters differ
                        // from the last sent ones or the last upload failed; a repeat success
                        // callback with the same tags sends nothing.
                        if (!isUploading && (hashCode != paramHashCode || !hasUploadSuccess)) {
                            // Set before the request starts so callbacks arriving meanwhile are
                            // gated; httpOnNextListener clears it when the request finishes.
                            isUploading = true;
                            hashCode = paramHashCode;
                            HttpManager httpManager = HttpManager.getInstance(context);
                            httpManager.doHttpDeal(uploadPushDataApi);
                        }
                    }

                    break;
                default:
                    // Failures are only logged; the push switch and upload state are left as they
                    // were.
                    logs = "Failed with errorCode = " + code + " alias = " + alias + "; tags = " + tags;
                    DebugUtil.e(TAG, logs);
                    break;
            }

        }
    };

    /*
     *  初始化推送
     */
    public void initTag() {
        // Both calls use the context kept by the singleton, not a caller's context.
        setTag(context, getPushTagSet());
        setStyleBasic(context);
    }

    /**
     * Reads the alert, title and extras from a JPush notification bundle. Extras JSON fills a
     * PushReceiverModel, and with no extras a default model is used. A non-empty infoid overrides
     * the model, setting type 101 and the infoid as the parameter.
     */
    public void clickPushMessage(Bundle bundle){
        String pushMessage = bundle.getString(JPushInterface.EXTRA_ALERT);
        String pushTitle = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
        String extraJson = bundle.getString(JPushInterface.EXTRA_EXTRA);
        PushReceiverModel prm = new PushReceiverModel();
        if(StringUtil.isNotEmpty(extraJson)){
            prm = JSON.parseObject(extraJson, PushReceiverModel.class);
        }
        if (StringUtil.isNotEmpty(prm.getInfoid())) {
            prm.setPushType(101);
            prm.setPushParam(prm.getInfoid());
        }
        clickPushMessage(pushTitle, pushMessage, ""+prm.getPushType(), prm.getPushParam());
    }

    /**
     * Reads the stored click list, appends one record and writes the whole list back. commit()
     * writes synchronously, so a postPushMessageClickData call that follows sees the new entry.
     * userId is 0 when no user is logged in, and osType is always 1.
     */
    public void clickPushMessage(String pushTitle, String pushContent, String pushType, String pushParam) {
        String pushMessageJson = sp.getString(PUSHMESSAGECLICKDATAKEY, "");
        List<PushMessageInfo> pushMessageInfoList;
        if (StringUtil.isNotEmpty(pushMessageJson)) {
            pushMessageInfoList = JSON.parseArray(pushMessageJson, PushMessageInfo.class);
        } else {
            pushMessageInfoList = new ArrayList<>();
        }

        int userId = 0;
        if (UserDataUtil.getInstance(context).isLogin()) {
            userId = UserDataUtil.getInstance(context).getUserInfo().getiUserID();
        }
        int appId = AppMetaData.getAppMetaData(context).getAppID();
        int osType = 1;
        PushMessageInfo pushMessageInfo = new PushMessageInfo(pushTitle, pushContent, pushType, pushParam, new Date().getTime(), userId, appId, osType);
        pushMessageInfoList.add(pushMessageInfo);
        String json = null;
        try {
            json = JSON.toJSONString(pushMessageInfoList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor = sp.edit();
        editor.putString(PUSHMESSAGECLICKDATAKEY, json);
        editor.commit();
    }

    /**
     * Returns null, not an empty list, when nothing is stored.
     */
    private List<PushMessageInfo> getPushMessageClickData() {
        String pushMessageJson = sp.getString(PUSHMESSAGECLICKDATAKEY, "");
        List<PushMessageInfo> pushMessageInfoList = null;
        if (StringUtil.isNotEmpty(pushMessageJson)) {
            pushMessageInfoList = JSON.parseArray(pushMessageJson, PushMessageInfo.class);
        }
        return pushMessageInfoList;
    }

    private void clearPushClickData() {
        editor = sp.edit();
        editor.remove(PUSHMESSAGECLICKDATAKEY);
        editor.commit();
    }

    private PushMessageClickApi pushMessageClickApi;
    /**
     * Stays true while a click batch is in flight, so a second post cannot send the same entries
     * again.
     */
    private boolean isPostPushMsgClicking=false;
    /**
     * Number of entries in the batch in flight, so clicks appended during the request are kept
     * after it succeeds.
     */
    private int postedPushMsgClickCount = 0;
    public void postPushMessageClickData() {

        // The API object is built on first use and reused afterwards.
        if(pushMessageClickApi==null) {
            pushMessageClickApi = new PushMessageClickApi(pushClickHttpOnNextListener, context);
        }
        List<PushMessageInfo> pushMessageInfoList = getPushMessageClickData();
        if (pushMessageInfoList != null && pushMessageInfoList.size() > 0 && !isPostPushMsgClicking) {
            isPostPushMsgClicking=true;
            // The count is taken from the same list that is sent, e.g. 3 stored entries gives a
            // count of 3.
            postedPushMsgClickCount = pushMessageInfoList.size();
            pushMessageClickApi.setParam(pushMessageInfoList);
            HttpManager.getInstance(context).doHttpDeal(pushMessageClickApi);
        }
    }

    private HttpOnNextListener<BaseObjectResBean<String>> pushClickHttpOnNextListener = new HttpOnNextListener<BaseObjectResBean<String>>() {
        @Override
        public void onNext(BaseObjectResBean<String> resBean) {
            if(resBean.getCode() == 200) {
                List<PushMessageInfo> storedList = getPushMessageClickData();
                // Drops only the entries that were posted: with 5 stored and 3 posted, entries 3
                // and 4 (the two newer clicks) remain. The sublist is copied into a new ArrayList
                // before it is serialized. If no newer entries exist, the key is removed.
                if (storedList != null && storedList.size() > postedPushMsgClickCount) {
                    editor = sp.edit();
                    editor.putString(PUSHMESSAGECLICKDATAKEY, JSON.toJSONString(new ArrayList<>(storedList.subList(postedPushMsgClickCount, storedList.size()))));
                    editor.commit();
                } else {
                    clearPushClickData();
                }
            }
            // Cleared on any response, so a non-200 reply keeps the whole list for the next post.
            isPostPushMsgClicking = false;
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            // On error the stored list is untouched and the next postPushMessageClickData call
            // sends it again.
            isPostPushMsgClicking = false;
        }
    };
}
