/*
 * Posts a score and gold award for a user to the AddScoreOrGold endpoint and reports the outcome
 * through one AddScoreCallBack. addScore builds the form parameters, resolves the URL through
 * APIUtil and hands the request to this object's own NftsHttpClient. The text reply is parsed as
 * BaseObjectResBean<ScoresBean> and routed to onSuccess, onError or onFailure. Set the callback
 * before the reply arrives; when it is null the result is dropped without notice.
 */
package com.miremex.data.net.impl;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.miremex.common.bean.usercenter.ScoresBean;
import com.miremex.data.net.base.NftsRequestParams;
import com.miremex.data.net.inter.AddScoreCallBack;
import com.miremex.library.DebugUtil;
import com.miremex.library.model.BaseObjectResBean;
import com.miremex.library.net.APIUtil;
import com.miremex.util.nfts.net.NftsHttpClient;
import com.miremex.util.nfts.net.inter.TextHttpCallBack;

/**
 * 给用户加积分/金币（如分享成功后）。返回 code 200 为成功，message 为给用户的提示。
 */
public class AddScoreOrGoldNetData {

    private final String TAG = "AddScoreOrGoldNetData";

    private Context mContext;
    private AddScoreCallBack addScoreCallBack;
    private NftsHttpClient nftsHttpClient = new NftsHttpClient();

    public AddScoreOrGoldNetData(Context mContext) {
        this.mContext = mContext;
    }

    public void setAddScoreCallBack(AddScoreCallBack addScoreCallBack) {
        this.addScoreCallBack = addScoreCallBack;
    }

    /**
     * @param score 增加的积分
     * @param gold  增加的金币
     * @param type  加分的来源（10：分享）
     */
    public void addScore(int userID, String pwd, int score, int gold, int type) {
        NftsRequestParams params = new NftsRequestParams();
        params.add("userID", userID);
        params.add("pwd", pwd);
        params.add("score", score);
        params.add("gold", gold);
        params.add("type", type);
        String url = APIUtil.getApiUtil(mContext).getUrlWithApi("AddScoreOrGold");
        nftsHttpClient.post(url, new RequestParams(params.getMap()), new TextHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                // Reads the field once so the null check and every later call use the same
                // listener, even if the field is replaced while parsing.
                AddScoreCallBack callBack = addScoreCallBack;
                if (callBack == null) {
                    return;
                }
                BaseObjectResBean<ScoresBean> resBean;
                try {
                    // The anonymous TypeReference keeps the generic argument so fastjson fills
                    // data as ScoresBean; malformed text throws and is reported as onFailure, just
                    // like a network failure.
                    resBean = JSON.parseObject(result, new TypeReference<BaseObjectResBean<ScoresBean>>() {
                    });
                } catch (Exception e) {
                    DebugUtil.e(TAG, e.toString());
                    callBack.onFailure();
                    return;
                }
                // A null parse result, as from an empty body, is treated as a failed request
                // rather than as a server answer.
                if (resBean == null) {
                    callBack.onFailure();
                    return;
                }
                // Only code 200 counts as success; any other code, such as 500, passes the
                // server's message to onError so it can be shown to the user.
                if (resBean.getCode() == 200) {
                    callBack.onSuccess(resBean.getData(), resBean.getMessage());
                } else {
                    callBack.onError(resBean.getMessage());
                }
            }

            @Override
            public void onFailure() {
                // Checks the field directly; with no listener set, the failure is ignored.
                if (addScoreCallBack != null) {
                    addScoreCallBack.onFailure();
                }
            }
        });
    }
}
