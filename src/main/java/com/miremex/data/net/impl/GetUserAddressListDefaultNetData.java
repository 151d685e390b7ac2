/*
 * Fetches the user's default delivery address from UserAddressListDefault and reports only when
 * one is found. The reply is parsed as a JSON array of UserAddressModel, and the first element
 * goes to onSuccess. An empty array, unparsable text, a missing listener or a network failure all
 * end without any callback. closeListener clears the listener so replies after the page closes are
 * dropped.
 */
package com.miremex.data.net.impl;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.miremex.ui.usercenter.bean.UserAddressModel;
import com.miremex.data.net.base.NftsRequestParams;
import com.miremex.library.DebugUtil;
import com.miremex.library.net.APIUtil;
import com.miremex.util.nfts.net.NftsHttpClient;
import com.miremex.util.nfts.net.inter.TextHttpCallBack;

import java.util.List;

/**
 * 获取用户的默认收货地址。服务端返回地址数组，取第一个；没有默认地址（"[]"）或请求失败时不回调。
 */
public class GetUserAddressListDefaultNetData {

    private final String TAG = "GetUserAddressListDefaultNetData";

    private Context mContext;
    private UserDefaultAddressCallBack userDefaultAddressCallBack;
    private NftsHttpClient nftsHttpClient = new NftsHttpClient();

    public GetUserAddressListDefaultNetData(Context mContext) {
        this.mContext = mContext;
    }

    public void setUserDefaultAddressCallBack(UserDefaultAddressCallBack userDefaultAddressCallBack) {
        this.userDefaultAddressCallBack = userDefaultAddressCallBack;
    }

    /**
     * 页面销毁时调用，之后返回的结果不再回调
     */
    public void closeListener() {
        userDefaultAddressCallBack = null;
    }

    public void getData(String userID, String pwd) {
        NftsRequestParams params = new NftsRequestParams();
        // This endpoint takes p_-prefixed parameter names, unlike the userID and pwd names the
        // other requests here send.
        params.add("p_iUserID", userID);
        params.add("p_strPwd", pwd);
        String url = APIUtil.getApiUtil(mContext).getUrlWithApi("UserAddressListDefault");
        nftsHttpClient.post(url, new RequestParams(params.getMap()), new TextHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                // Read once so a concurrent closeListener cannot null it between the check and the
                // call.
                UserDefaultAddressCallBack callBack = userDefaultAddressCallBack;
                if (callBack == null) {
                    return;
                }
                List<UserAddressModel> list;
                try {
                    list = JSON.parseArray(result, UserAddressModel.class);
                } catch (Exception e) {
                    // Parse errors are only logged; the caller gets no signal and never sees
                    // onSuccess.
                    DebugUtil.e(TAG, e.toString());
                    return;
                }
                // Example: "[]" parses to an empty list and nothing happens; a reply with two
                // addresses delivers only the first.
                if (list != null && list.size() > 0) {
                    callBack.onSuccess(list.get(0));
                }
            }

            @Override
            public void onFailure() {
            }
        });
    }

    public interface UserDefaultAddressCallBack {
        void onSuccess(UserAddressModel addressModel);
    }
}
