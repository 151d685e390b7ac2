/*
 * Submits an order with its chosen coupons. It posts the app, user, commodity and address fields
 * to the AddOrderWithCoupon API and reports through a callback with a single method. Success
 * passes the trimmed server text, and a failed request passes the text "null", so the caller must
 * check for that string to tell a failure apart. One shared instance is used, and the context
 * comes from the global application context when the class loads.
 */
package com.miremex.util.net_data;

import android.content.Context;

import com.miremex.common.GlobalContext;
import com.miremex.library.DebugUtil;
import com.miremex.library.net.APIUtil;
import com.miremex.ui.shareorder.net.MyAsyncHttpUtils;
import com.miremex.ui.shareorder.net.MyAsyncHttpUtils.MyRequestParams;

/**
 * -------------------------------------------------
 * 此类的作用是:提交订单（含优惠券）
 * -------------------------------------------------
 */
public class AddOrderWithCoupon {
    private static AddOrderWithCoupon instance = null;
    /**
     * Static, so it is read once when the class loads, and GlobalContext must be ready before this
     * class is first used.
     */
    private static Context context = GlobalContext.getInstance();

    public static AddOrderWithCoupon getInstance() {
        if (instance == null) {
            instance = new AddOrderWithCoupon();
        }
        return instance;
    }

    /**
     * @param p_Commoditylist 逗号分隔的商品，每项为 代购商ID_商品标签ID_数量_运费券_现金券_比呀比券
     * @param callback        成功时收到服务端返回的订单结果；服务端返回 "null" 或请求失败时收到 "null"
     */
    public void send(String p_appID, String p_appName, String p_clientLanType,
                     String p_iUserID, String p_strPwd,
                     String p_Commoditylist, String p_AddressNumber,
                     final AddOrderCallback callback) {
        MyAsyncHttpUtils httpUtils = MyAsyncHttpUtils.newInstance();
        MyRequestParams params = new MyRequestParams();
        // Each body field is sent as the caller gave it, and nothing here checks or formats it.
        params.addBodyParameter("p_appID", p_appID);
        params.addBodyParameter("p_appName", p_appName);
        params.addBodyParameter("p_clientLanType", p_clientLanType);
        params.addBodyParameter("p_iUserID", p_iUserID);
        params.addBodyParameter("p_strPwd", p_strPwd);
        params.addBodyParameter("p_Commoditylist", p_Commoditylist);
        params.addBodyParameter("p_AddressNumber", p_AddressNumber);

        String url = APIUtil.getApiUtil(context).getUrlWithApi("AddOrderWithCoupon");
        DebugUtil.i("AddOrderWithCoupon", url);
        httpUtils.send(1, url, params, new MyStringHttpResponseHandler() {

            @Override
            void onSuccessStr(String result) {
                super.onSuccessStr(result);
                if (callback != null) {
                    // Trimming makes a server reply padded with spaces or a newline, such as "
                    // null ", reach the caller as "null", the same value sent on failure.
                    callback.onSuccess(result.trim());
                }
            }

            @Override
            void onFailureStr(String msg) {
                super.onFailureStr(msg);
                // 回调只有 onSuccess，以 "null" 告诉调用方提交失败
                if (callback != null) {
                    callback.onSuccess("null");
                }
            }
        });
    }

    public interface AddOrderCallback {
        void onSuccess(String result);
    }
}
