/*
 * Asks the server for the price and carriage of the selected commodities, grouped by seller, and
 * passes the groups back as a list of BillConfirmCategory. The user fields and the commodity list
 * are posted to the fee API, and the JSON array in the reply is parsed with fastjson. One shared
 * instance is used, and the caller gets either onSuccess with the list or onFail.
 */
package com.miremex.util.net_data;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.miremex.bean.buying.bill_confirm_page.BillConfirmCategory;
import com.miremex.common.GlobalContext;
import com.miremex.library.DebugUtil;
import com.miremex.library.net.APIUtil;
import com.miremex.ui.shareorder.net.MyAsyncHttpUtils;
import com.miremex.ui.shareorder.net.MyAsyncHttpUtils.MyRequestParams;

import java.util.List;

/**
 * -------------------------------------------------
 * 此类的作用是:按代购商分组计算所选商品的价格和运费
 * -------------------------------------------------
 */
public class CommodityListPrice {
    private static CommodityListPrice instance = null;
    /**
     * Read once when the class loads, from the global application context, which must exist before
     * first use.
     */
    private static Context context = GlobalContext.getInstance();

    public static CommodityListPrice getInstance() {
        if (instance == null) {
            instance = new CommodityListPrice();
        }
        return instance;
    }

    /**
     * @param p_Commoditylist 逗号分隔的商品，每项为 代购商ID_商品标签ID_数量
     */
    public void getInfo(String p_iUserID, String p_strPwd, String p_Commoditylist, final GetInfoCallback callback) {
        MyAsyncHttpUtils httpUtils = MyAsyncHttpUtils.newInstance();
        MyRequestParams params = new MyRequestParams();
        params.addBodyParameter("p_iUserID", p_iUserID);
        params.addBodyParameter("p_strPwd", p_strPwd);
        params.addBodyParameter("p_Commoditylist", p_Commoditylist);

        String url = APIUtil.getApiUtil(context).getUrlWithApi("GetOrderTransferLineFeeByCommodityList");
        DebugUtil.i("CommodityListPrice", url);
        httpUtils.send(1, url, params, new MyStringHttpResponseHandler() {

            @Override
            void onSuccessStr(String result) {
                super.onSuccessStr(result);
                List<BillConfirmCategory> categories;
                try {
                    // A reply that is not a JSON array throws and is caught here, so bad data
                    // becomes onFail instead of an exception in the response handler.
                    categories = JSON.parseArray(result, BillConfirmCategory.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    categories = null;
                }
                if (callback != null) {
                    // A null list is reported as onFail. An empty JSON array is not null, so it
                    // still counts as success with no groups.
                    if (categories != null) {
                        callback.onSuccess(categories);
                    } else {
                        callback.onFail();
                    }
                }
            }

            @Override
            void onFailureStr(String msg) {
                super.onFailureStr(msg);
                if (callback != null) {
                    callback.onFail();
                }
            }
        });
    }

    public interface GetInfoCallback {
        void onSuccess(List<BillConfirmCategory> categories);

        void onFail();
    }
}
