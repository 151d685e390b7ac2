/*
 * Signs the user in for the day by posting userID and userName to CheckInJsonV2, then reports
 * through a CheckInCallBack. The reply is parsed as BaseObjectResBean<UserScoreBean>. Code 200
 * gives onSuccess with the score data and prompt, any other code gives onError with the server
 * message, and unparsable text or a transport failure gives onFailure. closeListener nulls the
 * callback so a reply that lands after the page closes is dropped.
 */
package com.miremex.data.net.impl;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.miremex.common.bean.usercenter.UserScoreBean;
import com.miremex.data.net.base.NftsRequestParams;
import com.miremex.library.DebugUtil;
import com.miremex.library.model.BaseObjectResBean;
import com.miremex.library.net.APIUtil;
import com.miremex.util.nfts.net.NftsHttpClient;
import com.miremex.util.nfts.net.inter.TextHttpCallBack;

/**
 * 用户签到。返回 code 200 为签到成功，message 为给用户的提示；
 * 其他 code（如今天已经签到）把 message 交给 onError。
 */
public class CheckInNetData {

    private final String TAG = "CheckInNetData";

    private Context mContext;
    private CheckInCallBack checkInCallBack;
    private NftsHttpClient nftsHttpClient = new NftsHttpClient();

    public CheckInNetData(Context mContext) {
        this.mContext = mContext;
    }

    public void setCheckInCallBack(CheckInCallBack checkInCallBack) {
        this.checkInCallBack = checkInCallBack;
    }

    /**
     * 页面销毁时调用，之后返回的结果不再回调
     */
    public void closeListener() {
        // Only the listener is cleared; the request itself is not cancelled here, so its handlers
        // still run and then find null and return.
        checkInCallBack = null;
    }

    public void checkIn(int userID, String userName) {
        NftsRequestParams params = new NftsRequestParams();
        params.add("userID", userID);
        params.add("userName", userName);
        String url = APIUtil.getApiUtil(mContext).getUrlWithApi("CheckInJsonV2");
        nftsHttpClient.post(url, new RequestParams(params.getMap()), new TextHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                // Copied once so that closeListener running during parsing cannot null the
                // reference between the check and the calls.
                CheckInCallBack callBack = checkInCallBack;
                if (callBack == null) {
                    return;
                }
                BaseObjectResBean<UserScoreBean> resBean;
                try {
                    // The TypeReference subclass keeps the generic type so data becomes a
                    // UserScoreBean; a parse exception is logged and reported as onFailure.
                    resBean = JSON.parseObject(result, new TypeReference<BaseObjectResBean<UserScoreBean>>() {
                    });
                } catch (Exception e) {
                    DebugUtil.e(TAG, e.toString());
                    callBack.onFailure();
                    return;
                }
                // An empty reply that parses to null is reported as a failure, not as an error
                // from the server.
                if (resBean == null) {
                    callBack.onFailure();
                    return;
                }
                // Example: code 200 calls onSuccess(data, message); a code such as 201 for an
                // already-completed check-in calls onError(message).
                if (resBean.getCode() == 200) {
                    callBack.onSuccess(resBean.getData(), resBean.getMessage());
                } else {
                    callBack.onError(resBean.getMessage());
                }
            }

            @Override
            public void onFailure() {
                // Reads the field at the moment of failure, so a listener closed earlier is not
                // called.
                if (checkInCallBack != null) {
                    checkInCallBack.onFailure();
                }
            }
        });
    }

    public interface CheckInCallBack {

        /**
         * @param rightInfo 签到成功的提示
         */
        void onSuccess(UserScoreBean userScoreBean, String rightInfo);

        void onError(String errorInfo);

        void onFailure();
    }
}
