/*
 * Sends a like for an item on behalf of the logged-in user to VoteJsonV2 and reports through an
 * AddScoreCallBack. doVote reads the user id and app password from UserDataUtil at call time, so
 * the request uses whichever account is stored then. The reply is parsed as
 * BaseObjectResBean<ScoresBean>. Code 200 goes to onSuccess with the score data and message, other
 * codes go to onError with the message, and unparsable text or a transport failure goes to
 * onFailure.
 */
package com.miremex.data.net.impl;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.miremex.common.bean.usercenter.ScoresBean;
import com.miremex.common.util.UserDataUtil;
import com.miremex.data.net.base.NftsRequestParams;
import com.miremex.data.net.inter.AddScoreCallBack;
import com.miremex.library.DebugUtil;
import com.miremex.library.model.BaseObjectResBean;
import com.miremex.library.net.APIUtil;
import com.miremex.util.nfts.net.NftsHttpClient;
import com.miremex.util.nfts.net.inter.TextHttpCallBack;

/**
 * 当前登录用户给商品点赞。返回 code 200 为成功，message 为给用户的提示（如获得的积分），
 * 其他 code（如已经赞过）把 message 交给 onError。
 */
public class VoteNetData {

    private final String TAG = "VoteNetData";

    private Context mContext;
    private AddScoreCallBack addScoreCallBack;
    private NftsHttpClient nftsHttpClient = new NftsHttpClient();

    public VoteNetData(Context mContext) {
        this.mContext = mContext;
    }

    public void setAddScoreCallBack(AddScoreCallBack addScoreCallBack) {
        this.addScoreCallBack = addScoreCallBack;
    }

    /**
     * 页面销毁时调用，之后返回的结果不再回调
     */
    public void closeListener() {
        // Only delivery stops; the request already sent is not cancelled here.
        addScoreCallBack = null;
    }

    public void doVote(String infoID) {
        // The credentials come from stored user data rather than from arguments, unlike
        // AddScoreOrGoldNetData.
        UserDataUtil userDataUtil = UserDataUtil.getInstance(mContext);
        NftsRequestParams params = new NftsRequestParams();
        params.add("infoID", infoID);
        params.add("userID", userDataUtil.getUserID());
        params.add("pwd", userDataUtil.getAppPwd());
        String url = APIUtil.getApiUtil(mContext).getUrlWithApi("VoteJsonV2");
        nftsHttpClient.post(url, new RequestParams(params.getMap()), new TextHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                // Copied once so the null check and the calls below use the same listener even if
                // closeListener runs meanwhile.
                AddScoreCallBack callBack = addScoreCallBack;
                if (callBack == null) {
                    return;
                }
                BaseObjectResBean<ScoresBean> resBean;
                try {
                    // The TypeReference keeps ScoresBean as the data type; a parse exception is
                    // logged and reported as onFailure.
                    resBean = JSON.parseObject(result, new TypeReference<BaseObjectResBean<ScoresBean>>() {
                    });
                } catch (Exception e) {
                    DebugUtil.e(TAG, e.toString());
                    callBack.onFailure();
                    return;
                }
                // A null parse result, as from an empty body, counts as a transport failure.
                if (resBean == null) {
                    callBack.onFailure();
                    return;
                }
                // Example: code 200 calls onSuccess with the awarded scores; another code, such as
                // one meaning already liked, calls onError with the server text.
                if (resBean.getCode() == 200) {
                    callBack.onSuccess(resBean.getData(), resBean.getMessage());
                } else {
                    callBack.onError(resBean.getMessage());
                }
            }

            @Override
            public void onFailure() {
                // Checks the field directly, so a listener cleared by closeListener is skipped.
                if (addScoreCallBack != null) {
                    addScoreCallBack.onFailure();
                }
            }
        });
    }
}
