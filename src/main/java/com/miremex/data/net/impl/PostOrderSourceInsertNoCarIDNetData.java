/*
 * Sends one order-source record keyed by an order ID instead of a car ID: post packs its sixteen
 * arguments and a fixed PhoneType into NftsRequestParams, passes them to BaseNet with setParams,
 * then calls getData; getApi names the endpoint OrderSourceInsertNoCarID.
 */
package com.miremex.data.net.impl;

import android.content.Context;

import com.miremex.data.net.base.BaseNet;
import com.miremex.data.net.base.NftsRequestParams;
import com.miremex.data.net.bean.BaseNetDataObjectBean;

public class PostOrderSourceInsertNoCarIDNetData extends BaseNet<BaseNetDataObjectBean> {

    public PostOrderSourceInsertNoCarIDNetData(Context mContext) {
        super(mContext, BaseNetDataObjectBean.class);
    }

    public void post(String OrderID,
                     String InfoID,
                     String InfoTitle,
                     int UserID,
                     String UserName,
                     String NickName,
                     String SourceType,
                     int ClickCount,
                     String CatUrl,
                     String MallUrl,
                     String BrandUrl,
                     String KeyWord,
                     int AppID,
                     String AppName,
                     String AppVersion,
                     int ClientLanType
    ) {
        // Null strings end up as empty text and ints as their decimal text, both through
        // NftsRequestParams.add.
        NftsRequestParams params = new NftsRequestParams();
        params.add("OrderID", OrderID);
        params.add("InfoID", InfoID);
        params.add("InfoTitle", InfoTitle);
        params.add("UserID", UserID);
        params.add("UserName", UserName);
        params.add("NickName", NickName);
        params.add("SourceType", SourceType);
        params.add("ClickCount", ClickCount);
        params.add("CatUrl", CatUrl);
        params.add("MallUrl", MallUrl);
        params.add("BrandUrl", BrandUrl);
        params.add("KeyWord", KeyWord);
        params.add("AppID", AppID);
        params.add("AppVersion", AppVersion);
        params.add("AppName", AppName);
        // This second AppVersion add overwrites the first with the same value, leaving one
        // AppVersion entry in the HashMap.
        params.add("AppVersion", AppVersion);
        // PhoneType has no argument of its own and is always "0".
        params.add("PhoneType", 0);
        params.add("ClientLanType", ClientLanType);
        setParams(params);
        getData();
    }

    @Override
    protected String getApi() {
        return "OrderSourceInsertNoCarID";
    }


}
