/*
 * Toggles whether an item is in the user's favourites by posting infoID, userID and userName to
 * SetCollectInfoJson. The plain-text reply is trimmed and mapped: "1" to infoCollectSuccess, "0"
 * to infoCollectAlready, and anything else to infoCollectFailure, which a network failure also
 * calls. closeListener nulls the callback so a late reply is dropped.
 */
package com.miremex.data.net.impl;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.miremex.common.bean.usercenter.UserInfoModel;
import com.miremex.data.net.base.NftsRequestParams;
import com.miremex.library.net.APIUtil;
import com.miremex.util.nfts.net.NftsHttpClient;
import com.miremex.util.nfts.net.inter.TextHttpCallBack;

/**
 * 收藏/取消收藏商品。服务端切换收藏状态：返回 "1" 表示现在已收藏，"0" 表示取消了收藏。
 */
public class PostInfoCollectData {

    private Context mContext;
    private InfoCollectCallBack infoCollectCallBack;
    private NftsHttpClient nftsHttpClient = new NftsHttpClient();

    public PostInfoCollectData(Context mContext) {
        this.mContext = mContext;
    }

    public void setInfoCollectCallBack(InfoCollectCallBack infoCollectCallBack) {
        this.infoCollectCallBack = infoCollectCallBack;
    }

    /**
     * 页面销毁时调用，之后返回的结果不再回调
     */
    public void closeListener() {
        infoCollectCallBack = null;
    }

    /**
     * userInfoModel must not be null; its id and name are read while building the request.
     */
    public void send(UserInfoModel userInfoModel, String infoID) {
        NftsRequestParams params = new NftsRequestParams();
        params.add("infoID", infoID);
        params.add("userID", userInfoModel.getUserID());
        params.add("userName", userInfoModel.getUserName());
        String url = APIUtil.getApiUtil(mContext).getUrlWithApi("SetCollectInfoJson");
        nftsHttpClient.post(url, new RequestParams(params.getMap()), new TextHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                // Read once so closing the listener mid-callback cannot null it between the check
                // and the call.
                InfoCollectCallBack callBack = infoCollectCallBack;
                if (callBack == null) {
                    return;
                }
                // trim lets a reply such as "1\n" still match; otherwise the comparison is exact,
                // so "01" or "true" fall through to failure.
                if ("1".equals(result.trim())) {
                    callBack.infoCollectSuccess();
                } else if ("0".equals(result.trim())) {
                    callBack.infoCollectAlready();
                } else {
                    callBack.infoCollectFailure();
                }
            }

            @Override
            public void onFailure() {
                // Reads the field at failure time, so a closed listener is not called.
                if (infoCollectCallBack != null) {
                    infoCollectCallBack.infoCollectFailure();
                }
            }
        });
    }

    public interface InfoCollectCallBack {

        /**
         * 收藏成功
         */
        void infoCollectSuccess();

        /**
         * 之前已收藏，这次取消了收藏
         */
        void infoCollectAlready();

        void infoCollectFailure();
    }
}
