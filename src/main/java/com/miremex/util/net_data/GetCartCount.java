/*
 * Asks the server how many items are in a user's shopping cart and delivers the answer as an int
 * through GetCartCountCallBack. getInstance creates one shared object on first use. getCount posts
 * the user ID and password as body parameters to an endpoint URL that AppDataHelper resolves at
 * call time.
 */
package com.miremex.util.net_data;

import android.content.Context;

import com.miremex.base.e_base.C;
import com.miremex.library.DebugUtil;
import com.miremex.library.LogUtils;
import com.miremex.library.AppDataHelper;
import com.miremex.common.GlobalContext;
import com.miremex.ui.shareorder.net.MyAsyncHttpUtils;
import com.miremex.ui.shareorder.net.MyAsyncHttpUtils.MyRequestParams;

/**
 * -------------------------------------------------
 * 此类的作用是:获取购物车商品数量
 * -------------------------------------------------
 */
public class GetCartCount {
    private static GetCartCount instance = null;
    /**
     * This is only a starting value. getCount overwrites it with the AppDataHelper URL before each
     * request, so the shared object keeps the last URL it used.
     */
    private String url = C.API.API_RELEASE + "GetCartCount";
    /**
     * Read from GlobalContext when the class loads; it is only used to reach AppDataHelper.
     */
    private static Context context = GlobalContext.getInstance();

    public static GetCartCount getInstance() {
        if (instance == null) {
            instance = new GetCartCount();
        }
        return instance;
    }

    public void getCount(final String p_iUserID, final String p_strPwd, final GetCartCountCallBack getCartCountCallBack) {
        MyAsyncHttpUtils httpUtils = MyAsyncHttpUtils.newInstance();
        MyRequestParams params = new MyRequestParams();
        params.addBodyParameter("p_iUserID", p_iUserID);
        params.addBodyParameter("p_strPwd", p_strPwd);

        url = AppDataHelper.getAppDataHelper(context).getUrlWithApi("GetCartCount");
        DebugUtil.i("CommodityListPrice", url);
        httpUtils.send(1, url, params, new MyStringHttpResponseHandler() {

            @Override
            void onSuccessStr(String result) {
                super.onSuccessStr(result);

                LogUtils.d(result);
                int count = 0;
                try {
                     // The body is expected to be a bare integer: " 3\n" trims to 3. An empty or
                     // non-numeric body leaves count at 0, so the caller gets onSuccess(0) rather
                     // than onFail.
                     count = Integer.valueOf(result.trim());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // A null callback is allowed; the response is then only logged.
                if (getCartCountCallBack != null) {
                    getCartCountCallBack.onSuccess(count);
                }
            }

            @Override
            void onFailureStr(String msg) {
                super.onFailureStr(msg);
                if (getCartCountCallBack != null) {
                    getCartCountCallBack.onFail();
                }
            }

        });
    }

    public interface GetCartCountCallBack {
        void onSuccess(int count);

        void onFail();
    }
}
