/*
 * Re-prices one seller group after the user picks coupons. It posts the group's commodities, this
 * group's three coupon codes, the codes already used by other groups, and the user, address and
 * app fields to GetOrderPriceWithCoupon. The reply is a single JSON object parsed into
 * BillConfirmCategory. Unlike the other request classes here, it has no shared instance: each
 * caller creates its own, and that object holds no state beyond the static context.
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

/**
 * -------------------------------------------------
 * 此类的作用是:使用优惠券后重新计算一个代购商分组的价格
 * -------------------------------------------------
 */
public class GetOrderPriceWithCoupon {
    /**
     * Read once when the class loads, from the global application context, so that context must
     * exist before this class is first used.
     */
    private static Context context = GlobalContext.getInstance();

    /**
     * @param fremdnessCode       本组选用的运费券码
     * @param cashCode            本组选用的现金券码
     * @param bybCode             本组选用的比呀比券码
     * @param fremdnessCouponList 其他分组已用的运费券码，逗号分隔
     * @param bybCouponList       其他分组已用的比呀比券码，逗号分隔
     * @param cashCouponList      其他分组已用的现金券码，逗号分隔
     */
    public void send(String p_Commoditylist, String fremdnessCode, String cashCode, String bybCode,
                     String fremdnessCouponList, String bybCouponList, String cashCouponList,
                     String p_iUserID, String p_strPwd, String p_AddressNumber,
                     String AppID, String AppName, String ClientLanType,
                     final Callback callback) {
        MyAsyncHttpUtils httpUtils = MyAsyncHttpUtils.newInstance();
        MyRequestParams params = new MyRequestParams();
        // Parameter names are sent exactly as written here. AppID, AppName and ClientLanType have
        // no p_ prefix, unlike the user fields.
        params.addBodyParameter("p_Commoditylist", p_Commoditylist);
        params.addBodyParameter("fremdnessCode", fremdnessCode);
        params.addBodyParameter("cashCode", cashCode);
        params.addBodyParameter("bybCode", bybCode);
        params.addBodyParameter("fremdnessCouponList", fremdnessCouponList);
        params.addBodyParameter("bybCouponList", bybCouponList);
        params.addBodyParameter("cashCouponList", cashCouponList);
        params.addBodyParameter("p_iUserID", p_iUserID);
        params.addBodyParameter("p_strPwd", p_strPwd);
        params.addBodyParameter("p_AddressNumber", p_AddressNumber);
        params.addBodyParameter("AppID", AppID);
        params.addBodyParameter("AppName", AppName);
        params.addBodyParameter("ClientLanType", ClientLanType);

        String url = APIUtil.getApiUtil(context).getUrlWithApi("GetOrderPriceWithCoupon");
        DebugUtil.i("GetOrderPriceWithCoupon", url);
        httpUtils.send(1, url, params, new MyStringHttpResponseHandler() {

            @Override
            void onSuccessStr(String result) {
                super.onSuccessStr(result);
                BillConfirmCategory category;
                try {
                    // Any parse error, such as an array or plain text in the reply, is caught and
                    // turned into onFail instead of being thrown from the handler.
                    category = JSON.parseObject(result, BillConfirmCategory.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    category = null;
                }
                if (callback != null) {
                    // A null object from parsing also counts as failure, so onSuccess always
                    // receives a non-null group.
                    if (category != null) {
                        callback.onSuccess(category);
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

    public interface Callback {
        void onSuccess(BillConfirmCategory categoryAddedCoupon);

        void onFail();
    }
}
