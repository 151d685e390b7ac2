/*
 * Wraps the form-POST requests the pages make. Each public method builds RequestParams, posts
 * through the instance's single NftsHttpClient, and turns the text reply into either a Handler
 * message or a listener callback. Many replies are screened by checkResult first and then parsed
 * by fastjson into model classes. The shared reply handling lives in queryList, queryObject,
 * postListQuery and postLogin. The message codes a page receives are passed in from
 * StaticDataUtil. One instance is created, from the application context, and keeps that context
 * for config, user data, cache and URL lookups.
 */
package com.miremex.library;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.miremex.R;
import com.miremex.common.GlobalContext;
import com.miremex.common.bean.usercenter.AppResultBean;
import com.miremex.common.bean.usercenter.UserInfoModel;
import com.miremex.common.util.UserDataUtil;
import com.miremex.data.net.base.NftsRequestParams;
import com.miremex.data.net.inter.OnCheckUpdataListener;
import com.miremex.library.Interface.InfoListDataListener;
import com.miremex.library.Interface.StringDataListener;
import com.miremex.library.model.ApplyQuanModel;
import com.miremex.library.model.CheckInModel;
import com.miremex.library.model.InfoDetailModel;
import com.miremex.library.model.InfoListModel;
import com.miremex.library.model.MenuModel;
import com.miremex.library.model.MessageModel;
import com.miremex.library.model.PromotionModel;
import com.miremex.library.model.PushTagModel;
import com.miremex.library.model.QuanModel;
import com.miremex.library.model.ReviewModel;
import com.miremex.library.model.SearchCountModel;
import com.miremex.library.model.UpdateInfoModel;
import com.miremex.library.net.APIUtil;
import com.miremex.user.login.OnLoginListener;
import com.miremex.util.nfts.net.NftsHttpClient;
import com.miremex.util.nfts.net.inter.TextHttpCallBack;

import java.util.ArrayList;

/**
 * 旧接口(WebService.asmx)的数据请求：以表单POST到StaticDataUtil的接口地址，
 * 返回的JSON解析后通过Handler消息(消息码见StaticDataUtil)或回调接口交给页面。
 */
public class AppDataHelper {

    /**
     * Filled by the first getAppDataHelper call and reused after that.
     */
    private static AppDataHelper appDataHelper;

    /**
     * Application context rather than an Activity, so the long-lived shared instance does not hold
     * on to a page.
     */
    private Context mContext;
    /**
     * Every request in this class goes through this one client.
     */
    private NftsHttpClient nftsHttpClient = new NftsHttpClient();

    public static AppDataHelper getAppDataHelper(Context context) {
        // The context passed on later calls is ignored; only the first caller's application
        // context is kept.
        if (appDataHelper == null) {
            appDataHelper = new AppDataHelper(context.getApplicationContext());
        }
        return appDataHelper;
    }

    private AppDataHelper(Context context) {
        this.mContext = context;
    }

    /*------------------------------ 基础信息 ------------------------------*/

    public ConfigUtil getConfigUtil() {
        return ConfigUtil.getInstance(mContext);
    }

    public UserDataUtil getUserDataUtil() {
        return UserDataUtil.getInstance(mContext);
    }

    public UserDataUtil getUserdataUtil() {
        return getUserDataUtil();
    }

    public int getAndroidSDKVersion() {
        return Build.VERSION.SDK_INT;
    }

    public int getAppID() {
        return AppMetaData.getAppMetaData(mContext).getAppID();
    }

    public String getAppName() {
        return mContext.getString(R.string.app_name);
    }

    /**
     * 客户端语言类型，1为中文
     */
    public int getClientLanType() {
        // Fixed value. resetPassWord sends it as clientLanType, while register and
        // ReviewInfoInsertSimplify take that value from their caller instead.
        return 1;
    }

    private int getVersionCode() {
        try {
            // Sent by checkUpdata as versionCode. If the package lookup fails, 0 is sent.
            return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static boolean isNetworkAvailable() {
        // Static, so it reads the connectivity service from GlobalContext rather than from
        // mContext. It is true only when an active network exists and reports itself connected.
        ConnectivityManager connectivityManager = (ConnectivityManager) GlobalContext.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /*------------------------------ 接口地址 ------------------------------*/

    public String getUrlWithApi(String api) {
        return APIUtil.getApiUtil(mContext).getUrlWithApi(api);
    }

    public String getSoUrlWithApi(String api) {
        // Plain string concatenation with no separator added. It is used for search requests
        // (getInfoListUrl with a keyword, and getSearchCount) instead of the switchable host that
        // APIUtil provides.
        return StaticDataUtil.getBASESOURL() + api;
    }

    /**
     * 请求失败时切换到下一个接口域名
     */
    public void changeApi() {
        APIUtil.getApiUtil(mContext).changeApi();
    }

    /**
     * 从api_info.txt更新接口域名列表(","分隔)
     */
    public void checkApiInfo() {
        nftsHttpClient.post(StaticDataUtil.getAPIURL(), null, new TextHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                // A reply starting with "<" is treated as markup rather than a host list, and the
                // stored hosts stay as they are. Only the outer whitespace is trimmed, so " a.com,
                // b.com " becomes "a.com" and " b.com".
                if (!TextUtils.isEmpty(result) && !result.trim().startsWith("<")) {
                    getConfigUtil().setApi(result.trim().split(","));
                }
            }

            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * 返回结果不为空
     */
    public static boolean checkResult(String result) {
        // The trimmed reply must not be empty, "[]" or the literal "null". For example, " [] "
        // fails while "0" passes, which is why several callers test for "0" separately.
        return result != null && !"".equals(result.trim()) && !"[]".equals(result.trim())
                && !"null".equals(result.trim());
    }

    /**
     * 返回结果为非空的JSON
     */
    public static boolean checkResultForJson(String result) {
        // Only the first character after trimming is checked: "{x" passes and "ok" fails. The full
        // JSON is not validated here.
        return checkResult(result) && (result.trim().startsWith("[") || result.trim().startsWith("{"));
    }

    /*------------------------------ 通用请求 ------------------------------*/

    private void sendMessage(Handler handler, int what, Object obj) {
        // obtainMessage binds the message to this handler, so the what code and obj are delivered
        // to that handler's handleMessage on the handler's own looper thread.
        Message msg = handler.obtainMessage(what, obj);
        handler.sendMessage(msg);
    }

    /**
     * 列表请求，结果通过InfoListDataListener返回，数据为ArrayList
     */
    public <T> void postListQuery(RequestParams params, String url, final Class<T> clazz,
                                  final boolean isRefresh, final InfoListDataListener listener) {
        // Each reply ends in exactly one outcome callback (success, no-more or timeout) followed
        // by one onComplete.
        nftsHttpClient.post(url, params, new TextHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    // An empty, "[]" or "null" reply counts as no more data rather than a failure.
                    // It is reported through the NoMore callback for the current mode.
                    if (checkResult(result)) {
                        ArrayList<T> list = new ArrayList<>(JSON.parseArray(result, clazz));
                        if (isRefresh) {
                            listener.onRefreshSuccess(list);
                        } else {
                            listener.onLoadMoreSuccess(list);
                        }
                    } else if (isRefresh) {
                        listener.onRefreshNoMore();
                    } else {
                        listener.onLoadMoreNoMore();
                    }
                } catch (Exception e) {
                    DebugUtil.e("postListQuery", e.toString());
                    // A parse error is reported through the timeout callback. The return is needed
                    // because onFailure already calls onComplete, and without it onComplete would
                    // run twice.
                    onFailure();
                    return;
                }
                // Reached after either success or no-more, so onComplete runs once per reply.
                listener.onComplete();
            }

            @Override
            public void onFailure() {
                if (isRefresh) {
                    listener.onRefreshTimeout();
                } else {
                    listener.onLoadMoreTimeout();
                }
                listener.onComplete();
            }
        });
    }

    /**
     * 列表请求，结果通过Handler返回：刷新70/71/72，加载更多73/74/75，数据为ArrayList
     */
    public <T> void ListQuery(RequestParams params, String url, final Class<T> clazz,
                              final boolean isRefresh, final Handler handler) {
        // Maps each listener outcome to a Handler code. onComplete is left empty, so no message is
        // sent for completion.
        postListQuery(params, url, clazz, isRefresh, new InfoListDataListener() {
            @Override
            public void onRefreshSuccess(Object data) {
                sendMessage(handler, StaticDataUtil.REFRESHSUCCESS, data);
            }

            @Override
            public void onRefreshNoMore() {
                sendMessage(handler, StaticDataUtil.REFRESHNOMORE, null);
            }

            @Override
            public void onRefreshTimeout() {
                sendMessage(handler, StaticDataUtil.REFRESHTIMEOUT, null);
            }

            @Override
            public void onLoadMoreSuccess(Object data) {
                sendMessage(handler, StaticDataUtil.LOADMORESUCCESS, data);
            }

            @Override
            public void onLoadMoreNoMore() {
                sendMessage(handler, StaticDataUtil.LOADNOMORE, null);
            }

            @Override
            public void onLoadMoreTimeout() {
                sendMessage(handler, StaticDataUtil.LOADMORETIMEOUT, null);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 返回字符串的请求，结果通过StringDataListener返回
     */
    public void postStringQuery(RequestParams params, String url, final StringDataListener listener) {
        nftsHttpClient.post(url, params, new TextHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                // There is no "0" check here, unlike StringQuery, so a reply of "0" reaches
                // onQuerySuccess.
                if (checkResult(result)) {
                    listener.onQuerySuccess(result);
                } else {
                    listener.onQueryEmpty();
                }
                // Called after both outcomes here, and after onQueryTimeout in onFailure.
                listener.onQueryComplete();
            }

            @Override
            public void onFailure() {
                listener.onQueryTimeout();
                listener.onQueryComplete();
            }
        });
    }

    /**
     * 返回字符串的请求，结果通过Handler返回：成功100(obj为返回内容)，为空(或"0")101，失败102
     */
    public void StringQuery(RequestParams params, String url, final Handler handler) {
        nftsHttpClient.post(url, params, new TextHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                // "0" is treated as empty: " 0 " trims to "0" and sends QUERYNULL, with the
                // untrimmed reply as obj.
                if (checkResult(result) && !"0".equals(result.trim())) {
                    sendMessage(handler, StaticDataUtil.QUERYSUCCESS, result);
                } else {
                    sendMessage(handler, StaticDataUtil.QUERYNULL, result);
                }
            }

            @Override
            public void onFailure() {
                sendMessage(handler, StaticDataUtil.QUERYFAILED, null);
            }
        });
    }

    public void StringQuery(NftsRequestParams params, String url, Handler handler) {
        // Converts the other params type by building RequestParams from its map, then takes the
        // same path as the method above.
        StringQuery(new RequestParams(params.getMap()), url, handler);
    }

    /**
     * 请求JSON数组，成功时发送successWhat(obj为ArrayList)，为空时nullWhat，失败时failedWhat
     */
    private <T> void queryList(String api, RequestParams params, final Class<T> clazz, final Handler handler,
                               final int successWhat, final int nullWhat, final int failedWhat, final String cacheKey) {
        // The URL comes from getUrlWithApi, so these requests go to whichever APIUtil host is
        // current.
        nftsHttpClient.post(getUrlWithApi(api), params, new TextHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                // An empty reply goes to nullWhat before any parsing. Several callers pass the
                // same code for nullWhat and failedWhat, so those pages receive one code for both
                // cases.
                if (!checkResult(result)) {
                    sendMessage(handler, nullWhat, null);
                    return;
                }
                try {
                    ArrayList<T> list = new ArrayList<>(JSON.parseArray(result, clazz));
                    // The raw text is cached only after it has parsed, so a malformed reply never
                    // replaces the copy already stored under cacheKey. A null cacheKey disables
                    // caching.
                    if (cacheKey != null) {
                        ACache.get(mContext).put(cacheKey, result);
                    }
                    sendMessage(handler, successWhat, list);
                } catch (Exception e) {
                    DebugUtil.e("queryList", e.toString());
                    sendMessage(handler, failedWhat, null);
                }
            }

            @Override
            public void onFailure() {
                sendMessage(handler, failedWhat, null);
            }
        });
    }

    /**
     * 请求JSON对象，成功时发送successWhat(obj为解析的对象)，为空时nullWhat，失败时failedWhat
     */
    private <T> void queryObject(String api, RequestParams params, final Class<T> clazz, final Handler handler,
                                 final int successWhat, final int nullWhat, final int failedWhat) {
        nftsHttpClient.post(getUrlWithApi(api), params, new TextHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                // An empty reply never reaches the parser. It is reported with nullWhat and a null
                // obj.
                if (!checkResult(result)) {
                    sendMessage(handler, nullWhat, null);
                    return;
                }
                try {
                    sendMessage(handler, successWhat, JSON.parseObject(result, clazz));
                } catch (Exception e) {
                    DebugUtil.e("queryObject", e.toString());
                    sendMessage(handler, failedWhat, null);
                }
            }

            @Override
            public void onFailure() {
                sendMessage(handler, failedWhat, null);
            }
        });
    }

    /*------------------------------ 用户 ------------------------------*/

    /**
     * 账号登录：成功13(obj为UserInfoModel)，失败14，超时15
     */
    public void login(String userName, String password, Handler handler) {
        RequestParams params = new RequestParams();
        params.put("userName", userName);
        params.put("password", password);
        // Account login uses separate codes for rejection and network failure, and saves ACCOUNT
        // as the login type.
        postLogin(StaticDataUtil.APPVerifyLoginURL, params, StaticDataUtil.LoginType.ACCOUNT, handler,
                StaticDataUtil.LOGINSUCCESS, StaticDataUtil.LOGINFAILED, StaticDataUtil.LOGINTIMEOUT);
    }

    /**
     * 第三方登录：成功76(obj为UserInfoModel)，失败77
     */
    public void OAuthLogin(String uid, String loginType, String nickName, Handler handler) {
        RequestParams params = new RequestParams();
        params.put("uid", uid);
        params.put("loginType", loginType);
        params.put("nickName", nickName);
        // OAuth uses one code for both rejection and network failure. It saves the caller's
        // loginType string as the login type.
        postLogin(StaticDataUtil.APPOAuthVerifyLoginURL, params, loginType, handler,
                StaticDataUtil.OAUTHLOGINSUCCESS, StaticDataUtil.OAUTHLOGINFAILD, StaticDataUtil.OAUTHLOGINFAILD);
    }

    private void postLogin(String api, RequestParams params, final String loginType, final Handler handler,
                           final int successWhat, final int failedWhat, final int timeoutWhat) {
        nftsHttpClient.post(getUrlWithApi(api), params, new TextHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                UserInfoModel userInfoModel;
                try {
                    // A reply that is not valid JSON is reported as failure, and nothing is saved.
                    userInfoModel = JSON.parseObject(result, UserInfoModel.class);
                } catch (Exception e) {
                    sendMessage(handler, failedWhat, null);
                    return;
                }
                // A user ID of 0 marks a rejected login. The parsed model, possibly null, is still
                // sent as obj with failedWhat.
                if (userInfoModel != null && userInfoModel.getiUserID() != 0) {
                    // Saved before the message is sent, so stored user data already shows the
                    // login when the handler runs.
                    saveLoginUser(userInfoModel, loginType);
                    sendMessage(handler, successWhat, userInfoModel);
                } else {
                    sendMessage(handler, failedWhat, userInfoModel);
                }
            }

            @Override
            public void onFailure() {
                sendMessage(handler, timeoutWhat, null);
            }
        });
    }

    private void saveLoginUser(UserInfoModel userInfoModel, String loginType) {
        UserDataUtil userDataUtil = getUserDataUtil();
        userDataUtil.setUserInfo(userInfoModel);
        userDataUtil.setLoginType(loginType);
        userDataUtil.setLoginState(true);
    }

    /**
     * 获取登录用户的最新信息并保存
     */
    public void getUserInfo(String userID, String pwd, final OnLoginListener onLoginListener) {
        RequestParams params = new RequestParams();
        params.put("p_iUserID", userID);
        params.put("p_strPwd", pwd);
        nftsHttpClient.post(getUrlWithApi("GetUserInfo"), params, new TextHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                UserInfoModel userInfoModel = null;
                try {
                    userInfoModel = JSON.parseObject(result, UserInfoModel.class);
                } catch (Exception e) {
                    DebugUtil.e("getUserInfo", e.toString());
                }
                if (userInfoModel != null && userInfoModel.getiUserID() != 0) {
                    UserDataUtil userDataUtil = getUserDataUtil();
                    // The stored app password is copied onto the fresh model before saving. The
                    // saved user info therefore keeps it while the rest of the record is replaced
                    // by the reply.
                    userInfoModel.setStrAPPPwd(userDataUtil.getAppPwd());
                    userDataUtil.setUserInfo(userInfoModel);
                    // The login type passed on is the one already stored, not one taken from this
                    // reply.
                    onLoginListener.loginSuccess(userInfoModel, userDataUtil.getLoginType());
                } else {
                    // The listener never receives null on failure: a blank model is built if
                    // needed. A default description is added only when the model has no AppResult.
                    if (userInfoModel == null) {
                        userInfoModel = new UserInfoModel();
                    }
                    if (userInfoModel.getAppResult() == null) {
                        AppResultBean appResultBean = new AppResultBean();
                        appResultBean.setStrResultDescription("登录已失效，请重新登录");
                        userInfoModel.setAppResult(appResultBean);
                    }
                    onLoginListener.loginFailed(userInfoModel);
                }
            }

            @Override
            public void onFailure() {
                // A network failure calls loginTimeout and leaves stored user data untouched.
                onLoginListener.loginTimeout();
            }
        });
    }

    /**
     * 注册：35(obj为返回的结果码文本，网络错误时为"500")
     */
    public void register(String userName, String nickName, String password, String email, int clientLanType,
                         final Handler handler) {
        RequestParams params = new RequestParams();
        params.put("userName", userName);
        params.put("nickName", nickName);
        params.put("password", password);
        params.put("email", email);
        // The app ID and name come from AppMetaData and the string resources, not from the caller.
        params.put("appID", getAppID() + "");
        params.put("appName", getAppName());
        params.put("clientLanType", clientLanType + "");
        nftsHttpClient.post(getUrlWithApi(StaticDataUtil.APPVerifyRegisterURL), params, new TextHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                sendMessage(handler, StaticDataUtil.REGISTERSUCCESS, result.trim());
            }

            @Override
            public void onFailure() {
                // Network failure reuses the success code, so the handler has to check obj for
                // "500".
                sendMessage(handler, StaticDataUtil.REGISTERSUCCESS, "500");
            }
        });
    }

    /**
     * 找回密码(发送重置邮件)：成功61(obj为邮箱)，找不到用户62，网络错误63
     */
    public void resetPassWord(String userNameOrEmail, final Handler handler) {
        RequestParams params = new RequestParams();
        params.put("userNameOrEmail", userNameOrEmail);
        params.put("clientLanType", getClientLanType() + "");
        nftsHttpClient.post(getUrlWithApi(StaticDataUtil.ResetPassWordWithClientLanTypeJson), params, new TextHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                // A reply of "0" or an empty reply is reported as the user-not-found code, with a
                // null obj.
                if (checkResult(result) && !"0".equals(result.trim())) {
                    sendMessage(handler, StaticDataUtil.RESETPASSWORDEMAILSENDSUCCESS, result.trim());
                } else {
                    sendMessage(handler, StaticDataUtil.RESETPASSWORDEMAILSENDFAILD, null);
                }
            }

            @Override
            public void onFailure() {
                sendMessage(handler, StaticDataUtil.RESETPASSWORDEMAILSENDTIMEOUT, null);
            }
        });
    }

    /**
     * 签到：成功16(obj为CheckInModel)，今天已签到19("0")，失败17，超时18
     */
    public void checkIn(String userID, String userName, final Handler handler) {
        RequestParams params = new RequestParams();
        params.put("userID", userID);
        params.put("userName", userName);
        nftsHttpClient.post(getUrlWithApi(StaticDataUtil.CHECKINURL), params, new TextHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                // The checks run in order: an empty reply fails, "0" means already checked in, and
                // anything else must parse as a CheckInModel.
                if (!checkResult(result)) {
                    sendMessage(handler, StaticDataUtil.CHECKINFAILED, null);
                    return;
                }
                if ("0".equals(result.trim())) {
                    sendMessage(handler, StaticDataUtil.CHECKINALREADY, null);
                    return;
                }
                try {
                    sendMessage(handler, StaticDataUtil.CHECKINSUCCESS, JSON.parseObject(result, CheckInModel.class));
                } catch (Exception e) {
                    sendMessage(handler, StaticDataUtil.CHECKINFAILED, null);
                }
            }

            @Override
            public void onFailure() {
                sendMessage(handler, StaticDataUtil.CHECKINTIMEOUT, null);
            }
        });
    }

    /**
     * 未读消息数：成功38(obj为MessageModel)，失败39
     */
    public void UserMessageCountQuery(String userID, int messageType, Handler handler) {
        RequestParams params = new RequestParams();
        params.put("userID", userID);
        params.put("messageType", messageType + "");
        // Empty and failed replies share one code, so the page cannot tell them apart.
        queryObject(StaticDataUtil.UserMessageCountQueryURL, params, MessageModel.class, handler,
                StaticDataUtil.USERMESSAGECOUNTQUERYSUCCESS, StaticDataUtil.USERMESSAGECOUNTQUERYFAILED,
                StaticDataUtil.USERMESSAGECOUNTQUERYFAILED);
    }

    /**
     * 检查新版本
     */
    public void checkUpdata(final OnCheckUpdataListener onCheckUpdataListener) {
        RequestParams params = new RequestParams();
        params.put("packageName", mContext.getPackageName());
        params.put("versionCode", getVersionCode() + "");
        params.put("appID", getAppID() + "");
        nftsHttpClient.post(getUrlWithApi(StaticDataUtil.GetAppUpdateInfoWithPackageNameURL), params, new TextHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                UpdateInfoModel updateInfoModel = null;
                // A non-JSON reply leaves the model null, which counts as no new version. A new
                // version also needs a non-empty download URL.
                if (checkResultForJson(result)) {
                    updateInfoModel = JSON.parseObject(result, UpdateInfoModel.class);
                }
                if (updateInfoModel != null && !TextUtils.isEmpty(updateInfoModel.getDownloadUrl())) {
                    onCheckUpdataListener.onFindNewVersion(updateInfoModel);
                } else {
                    onCheckUpdataListener.onNotFindNewVersion();
                }
                // onFinish runs after either branch and may receive null. It is not called on
                // network failure, where only onTimeOut runs.
                onCheckUpdataListener.onFinish(updateInfoModel);
            }

            @Override
            public void onFailure() {
                onCheckUpdataListener.onTimeOut();
            }
        });
    }

    /*------------------------------ 商品信息 ------------------------------*/

    /**
     * 信息列表第一页：70/71/72
     */
    public void getRefreshInfoListData(int pageIndex, int pageSize, int infoType, int homeShow, int isTop,
                                       String catUrl, String brightUrl, String keyWord, String mallUrl,
                                       String tagUrl, String infoNation, Handler handler) {
        // Refresh and load-more share params and URL and differ only in isRefresh, which selects
        // the callbacks and message codes.
        ListQuery(getInfoListParams(pageIndex, pageSize, infoType, homeShow, isTop, catUrl, brightUrl, keyWord,
                mallUrl, tagUrl, infoNation), getInfoListUrl(keyWord), InfoListModel.class, true, handler);
    }

    /**
     * 信息列表下一页：73/74/75
     */
    public void getLoadMoreInfoListData(int pageIndex, int pageSize, int infoType, int homeShow, int isTop,
                                        String catUrl, String brightUrl, String keyWord, String mallUrl,
                                        String tagUrl, String infoNation, Handler handler) {
        ListQuery(getInfoListParams(pageIndex, pageSize, infoType, homeShow, isTop, catUrl, brightUrl, keyWord,
                mallUrl, tagUrl, infoNation), getInfoListUrl(keyWord), InfoListModel.class, false, handler);
    }

    private String getInfoListUrl(String keyWord) {
        // 有关键词时使用搜索接口
        if (!TextUtils.isEmpty(keyWord)) {
            return getSoUrlWithApi(StaticDataUtil.GetInfoListWithHomeshowAndIstop_exceptMallUrlURL);
        }
        // Without a keyword, the switchable APIUtil host is used with the same api name.
        return getUrlWithApi(StaticDataUtil.GetInfoListWithHomeshowAndIstop_exceptMallUrlURL);
    }

    private RequestParams getInfoListParams(int pageIndex, int pageSize, int infoType, int homeShow, int isTop,
                                            String catUrl, String brightUrl, String keyWord, String mallUrl,
                                            String tagUrl, String infoNation) {
        RequestParams params = new RequestParams();
        params.put("pageIndex", pageIndex + "");
        params.put("pageSize", pageSize + "");
        params.put("infoType", infoType + "");
        params.put("homeShow", homeShow + "");
        params.put("isTop", isTop + "");
        params.put("catUrl", catUrl);
        params.put("tagUrl", tagUrl);
        params.put("brightUrl", brightUrl);
        params.put("keyWord", keyWord);
        params.put("mallUrl", mallUrl);
        // exceptMallUrl is always sent as an empty value, whatever the caller passes in the other
        // filters.
        params.put("exceptMallUrl", "");
        params.put("infoNation", infoNation);
        return params;
    }

    /**
     * 商品详情：成功33(obj为InfoDetailModel)，超时34，没有该商品35
     */
    public void getInfoDetail(int infoID, Handler handler) {
        RequestParams params = new RequestParams();
        params.put("infoID", infoID + "");
        // Here nullWhat and failedWhat differ, so an empty reply is reported apart from a network
        // or parse failure.
        queryObject(StaticDataUtil.GetInfoDetailForVideoURL, params, InfoDetailModel.class, handler,
                StaticDataUtil.INFODETAILSUCCESS, StaticDataUtil.INFODETAILNUll, StaticDataUtil.INFODETAILTIMEOUT);
    }

    /**
     * 猜你喜欢：成功42(obj为ArrayList<InfoListModel>)，失败43
     */
    public void MayLikeCatInfoListQuery(int infoID, int infoType, int homeShow, int count, String catUrl,
                                        String mallUrl, Handler handler) {
        RequestParams params = new RequestParams();
        params.put("infoID", infoID + "");
        params.put("infoType", infoType + "");
        params.put("homeShow", homeShow + "");
        params.put("count", count + "");
        params.put("catUrl", catUrl);
        params.put("mallUrl", mallUrl);
        // The cache key is null, so these results are never stored.
        queryList(StaticDataUtil.MayLikeCatInfoListQueryURL, params, InfoListModel.class, handler,
                StaticDataUtil.MayLikeCatInfoListQuerySUCCESS, StaticDataUtil.MayLikeCatInfoListQueryFAILED,
                StaticDataUtil.MayLikeCatInfoListQueryFAILED, null);
    }

    /**
     * 点赞：成功21，已赞过23("0")，失败22
     */
    public void Vote(int infoID, String userID, String userName, String voteType, final Handler handler) {
        RequestParams params = new RequestParams();
        params.put("infoID", infoID + "");
        params.put("userID", userID);
        params.put("userName", userName);
        params.put("voteType", voteType);
        nftsHttpClient.post(getUrlWithApi(StaticDataUtil.VOTEURL), params, new TextHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                // Only "0" after trimming means already voted. Every other reply, including an
                // empty one, takes the success code. No obj is sent in any case.
                if ("0".equals(result.trim())) {
                    sendMessage(handler, StaticDataUtil.VOTEARLEADY, null);
                } else {
                    sendMessage(handler, StaticDataUtil.VOTESUCCESS, null);
                }
            }

            @Override
            public void onFailure() {
                sendMessage(handler, StaticDataUtil.VOTEFAIL, null);
            }
        });
    }

    /**
     * 收藏/取消收藏：返回"1"为已收藏27，"0"为已取消28，失败29
     */
    public void setCollectInfo(int infoID, String userID, String userName, final Handler handler) {
        RequestParams params = new RequestParams();
        params.put("infoID", infoID + "");
        params.put("userID", userID);
        params.put("userName", userName);
        nftsHttpClient.post(getUrlWithApi(StaticDataUtil.SETCOLLECTURL), params, new TextHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                // Only "1" after trimming takes the collected code; any other reply takes the
                // second code.
                if ("1".equals(result.trim())) {
                    sendMessage(handler, StaticDataUtil.SETCOLLECTSUCCESS, null);
                } else {
                    sendMessage(handler, StaticDataUtil.SETCOLLECTALREADY, null);
                }
            }

            @Override
            public void onFailure() {
                sendMessage(handler, StaticDataUtil.SETCOLLECTTIMEOUT, null);
            }
        });
    }

    /**
     * 发表评论：成功31，失败30
     */
    public void ReviewInfoInsertSimplify(InfoDetailModel infoDetailModel, ReviewModel reviewModel,
                                         UserInfoModel userInfoModel, int clientLanType, final Handler handler) {
        RequestParams params = new RequestParams();
        params.put("infoID", infoDetailModel.getInfoID() + "");
        params.put("citeReviewID", reviewModel.getCiteReviewID() + "");
        params.put("reviewContent", reviewModel.getReviewContent());
        params.put("userID", userInfoModel.getUserID());
        params.put("userName", userInfoModel.getStrUserName());
        params.put("pwd", userInfoModel.getStrAPPPwd());
        params.put("clientLanType", clientLanType + "");
        nftsHttpClient.post(getUrlWithApi(StaticDataUtil.ReviewInfoInsertSimplifyURL), params, new TextHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                // An empty reply or "0" takes the same code as a network failure. On success, obj
                // is the untrimmed reply.
                if (checkResult(result) && !"0".equals(result.trim())) {
                    sendMessage(handler, StaticDataUtil.POSTREVIEWSUCCESS, result);
                } else {
                    sendMessage(handler, StaticDataUtil.POSTREVIEWTIMEOUT, null);
                }
            }

            @Override
            public void onFailure() {
                sendMessage(handler, StaticDataUtil.POSTREVIEWTIMEOUT, null);
            }
        });
    }

    /**
     * 首页促销图：先发送缓存700，请求成功后发送6(obj都为ArrayList<PromotionModel>)，失败7
     */
    public void getPromotionData(String infoNation, String count, Handler handler) {
        // The key joins the api name and the nation, so each nation keeps its own copy. queryList
        // writes fresh data back to this same key.
        String cacheKey = StaticDataUtil.PROMOTIONWITHMALLURLURL + infoNation;
        String cache = ACache.get(mContext).getAsString(cacheKey);
        // The cached list is sent first and the request still runs. The handler can therefore get
        // two messages: the cached list, then either fresh data or a failure.
        if (checkResultForJson(cache)) {
            try {
                sendMessage(handler, StaticDataUtil.PROMOTIONDATAFROMCACHE,
                        new ArrayList<>(JSON.parseArray(cache, PromotionModel.class)));
            } catch (Exception e) {
                // A cache that fails to parse is only logged; the request below still runs.
                DebugUtil.e("getPromotionData", e.toString());
            }
        }
        RequestParams params = new RequestParams();
        params.put("infoNation", infoNation);
        params.put("count", count);
        queryList(StaticDataUtil.PROMOTIONWITHMALLURLURL, params, PromotionModel.class, handler,
                StaticDataUtil.PROMOTIONDATAOK, StaticDataUtil.PROMOTIONDATAFAILED,
                StaticDataUtil.PROMOTIONDATAFAILED, cacheKey);
    }

    /**
     * 各频道搜索结果数量：obj为SearchCountModel，只在成功时发送
     */
    public void getSearchCount(String keyWord, final Handler handler) {
        RequestParams params = new RequestParams();
        params.put("keyWord", keyWord);
        nftsHttpClient.post(getSoUrlWithApi(StaticDataUtil.SEARCHCOUNTURL), params, new TextHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                // A message is sent only for a reply that looks like JSON. Empty replies and
                // network failures send nothing at all.
                if (checkResultForJson(result)) {
                    sendMessage(handler, StaticDataUtil.QUERYSUCCESS, JSON.parseObject(result, SearchCountModel.class));
                }
            }

            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * 菜单列表：成功86(obj为ArrayList<MenuModel>，同时缓存为GetMenuListQuery+menuID)，失败85
     */
    public void getMenuListQuery(int menuID, Handler handler) {
        RequestParams params = new RequestParams();
        params.put("menuID", menuID + "");
        // The cache key appends menuID, so each menu is cached separately. Menu 3, for example, is
        // stored under the api name followed by "3".
        queryList(StaticDataUtil.GetMenuListQueryURL, params, MenuModel.class, handler,
                StaticDataUtil.GetMenuListQuerySUCCESS, StaticDataUtil.GetMenuListQueryFAILED,
                StaticDataUtil.GetMenuListQueryFAILED, StaticDataUtil.GetMenuListQueryURL + menuID);
    }

    /**
     * 推送标签列表：成功88(obj为ArrayList<PushTagModel>，同时缓存为GetPushTagListQuery)，失败87
     */
    public void getPushTagListQuery(Handler handler) {
        // Sent with no form fields. One fixed cache key holds the single list.
        queryList(StaticDataUtil.GetPushTagListQueryURL, new RequestParams(), PushTagModel.class, handler,
                StaticDataUtil.GetPushTagListQuerySUCCESS, StaticDataUtil.GetPushTagListQueryFAILED,
                StaticDataUtil.GetPushTagListQueryFAILED, StaticDataUtil.GetPushTagListQueryURL);
    }

    /*------------------------------ 优惠券 ------------------------------*/

    /**
     * 有优惠券的商家列表：成功48(obj为ArrayList<MenuModel>，缓存为CouponMallListDataCache)，超时49，为空50
     */
    public void getCouponMallListData(int pageIndex, String mallLetter, int mallNation, Handler handler) {
        RequestParams params = new RequestParams();
        params.put("pageIndex", pageIndex + "");
        params.put("mallLetter", mallLetter);
        params.put("mallNation", mallNation + "");
        // The cache key is fixed, so each page or letter overwrites the list cached before it.
        queryList(StaticDataUtil.GETCOUPONMALLLISTQUERYURL, params, MenuModel.class, handler,
                StaticDataUtil.GETCOUPONMALLLISTSUCCESS, StaticDataUtil.GETCOUPONMALLLISTNULL,
                StaticDataUtil.GETCOUPONMALLLISTTIMEOUT, "CouponMallListDataCache");
    }

    /**
     * 优惠券列表第一页：成功42，超时43，为空44
     */
    public void getRefreshQuanListData(int pageIndex, int pageSize, int giftType, String mallUrl,
                                       String mallLetter, String mallNation, Handler handler) {
        // Both pages use the same params builder and differ only in their three codes. Neither
        // page is cached.
        queryList(StaticDataUtil.GETQUANLISTURL,
                getQuanListParams(pageIndex, pageSize, giftType, mallUrl, mallLetter, mallNation),
                QuanModel.class, handler, StaticDataUtil.REFRESHQUANLISTSUCCESS,
                StaticDataUtil.REFRESHQUANLISTNULL, StaticDataUtil.REFRESHQUANLISTTIMEOUT, null);
    }

    /**
     * 优惠券列表下一页：成功45，超时46，为空47
     */
    public void getLoadMoreQuanListData(int pageIndex, int pageSize, int giftType, String mallUrl,
                                        String mallLetter, String mallNation, Handler handler) {
        queryList(StaticDataUtil.GETQUANLISTURL,
                getQuanListParams(pageIndex, pageSize, giftType, mallUrl, mallLetter, mallNation),
                QuanModel.class, handler, StaticDataUtil.LOADMOREQUANLISTSUCCESS,
                StaticDataUtil.LOADMOREQUANLISTNULL, StaticDataUtil.LOADMOREQUANLISTTIMEOUT, null);
    }

    private RequestParams getQuanListParams(int pageIndex, int pageSize, int giftType, String mallUrl,
                                            String mallLetter, String mallNation) {
        RequestParams params = new RequestParams();
        params.put("pageIndex", pageIndex + "");
        params.put("pageSize", pageSize + "");
        params.put("giftType", giftType + "");
        params.put("mallUrl", mallUrl);
        params.put("mallLetter", mallLetter);
        // mallNation is taken as a String here, unlike the int taken by getCouponMallListData.
        params.put("mallNation", mallNation);
        return params;
    }

    /**
     * 优惠券详情：成功51(obj为QuanModel)，失败52
     */
    public void getGiftDetail(String giftID, String giftName, String giftType, Handler handler) {
        RequestParams params = new RequestParams();
        params.put("giftID", giftID);
        params.put("giftName", giftName);
        params.put("giftType", giftType);
        // Empty and failed replies share the timeout code, so obj is null in both cases.
        queryObject(StaticDataUtil.GETGIFTDETAILURL, params, QuanModel.class, handler,
                StaticDataUtil.GETGIFTDETAILSUCCESS, StaticDataUtil.GETGIFTDETAILTIMEOUT,
                StaticDataUtil.GETGIFTDETAILTIMEOUT);
    }

    /**
     * 兑换优惠券：成功53(obj为ApplyQuanModel)，失败54
     */
    public void getUserExchangeApply(String userID, String userName, String nickName, String giftID,
                                     String giftName, String discounts, String startTime, String endTime,
                                     String giftType, String reduceScore, String reduceGold, String mallUrl,
                                     String mallName, Handler handler) {
        RequestParams params = new RequestParams();
        params.put("userID", userID);
        params.put("userName", userName);
        params.put("nickName", nickName);
        params.put("giftID", giftID);
        params.put("giftName", giftName);
        params.put("discounts", discounts);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("giftType", giftType);
        params.put("reduceScore", reduceScore);
        params.put("reduceGold", reduceGold);
        params.put("mallUrl", mallUrl);
        params.put("mallName", mallName);
        // Every field is passed through as text exactly as the caller gave it. Empty and failed
        // replies share one code.
        queryObject(StaticDataUtil.GetUserExchangeApplyURL, params, ApplyQuanModel.class, handler,
                StaticDataUtil.GETQUANSUCCESS, StaticDataUtil.GETQUANTIMEOUT, StaticDataUtil.GETQUANTIMEOUT);
    }
}
