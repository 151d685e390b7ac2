/*
 * Requests a list of traders for a commodity tag and returns them as TraderBean objects through
 * GetTradersListCallback. The private constructor and getInstance keep one object, created on
 * first use. getTradersList posts the tag ID and a count, then parses the reply body with
 * fastjson.
 */
package com.miremex.util.net_data;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.miremex.base.e_base.C;
import com.miremex.bean.buying.trader.TraderBean;
import com.miremex.library.DebugUtil;
import com.miremex.library.LogUtils;
import com.miremex.library.net.APIUtil;
import com.miremex.library.AppDataHelper;
import com.miremex.common.GlobalContext;

import java.util.List;
import com.miremex.ui.shareorder.net.MyAsyncHttpUtils;
import com.miremex.ui.shareorder.net.MyAsyncHttpUtils.MyRequestParams;

public class PurchasingTradersListQuery {
    private static Context context = GlobalContext.getInstance();
    private static PurchasingTradersListQuery instance = null;
    /**
     * A package-visible instance field. getTradersList replaces its starting value with the
     * AppDataHelper URL on each call, so the shared object keeps the last URL it used.
     */
    String url = C.API.API_RELEASE + "GetTraderListByCommodity";

    private PurchasingTradersListQuery() {
    }

    public static PurchasingTradersListQuery getInstance() {
        if (instance == null) {
            instance = new PurchasingTradersListQuery();
        }
        return instance;
    }

    public void getTradersList(String p_iInfoCommodityTagID, String p_iCount, final GetTradersListCallback getTradersListCallback) {
        MyAsyncHttpUtils httpUtils = MyAsyncHttpUtils.newInstance();
        MyRequestParams requestParams = new MyRequestParams();
        requestParams.addBodyParameter("p_iCount", p_iCount);
        // The tag ID is sent under the key p_iCommodityTagID, not under the parameter's own name.
        requestParams.addBodyParameter("p_iCommodityTagID", p_iInfoCommodityTagID);
        url = AppDataHelper.getAppDataHelper(context).getUrlWithApi("GetTraderListByCommodity");
        DebugUtil.i("getTradersList", url);
        httpUtils.send(1, url, requestParams, new MyStringHttpResponseHandler() {

            @Override
            void onSuccessStr(String result) {
                super.onSuccessStr(result);
                // The body is parsed as a JSON array of TraderBean. Only the network-failure path
                // calls onFail.
                List<TraderBean> traderBeans = JSON.parseArray(result, TraderBean.class);
                if (getTradersListCallback != null) {
                    getTradersListCallback.onSuccess(traderBeans);
                }
            }

            @Override
            void onFailureStr(String msg) {
                super.onFailureStr(msg);
                LogUtils.d(msg);
                if (getTradersListCallback != null) {
                    getTradersListCallback.onFail();
                }
                // As in the info query, a failed request calls APIUtil.changeApi after the
                // callback's onFail.
                APIUtil.getApiUtil(context).changeApi();
            }
        });

    }

    public interface GetTradersListCallback {
        void onSuccess(List<TraderBean> traderBeans);

        void onFail();
    }
}
