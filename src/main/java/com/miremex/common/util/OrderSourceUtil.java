/*
 * Keeps the source of the current product view in a process-wide singleton and posts it to the
 * server when the product is added to the cart or bought. The detail page fills the fields through
 * the two setters, and the three Insert methods read whatever values were set last. The setters
 * must therefore run before the inserts, or the previous product's source is sent. Each post also
 * adds the logged-in user's ID and names, the app identity from AppDataHelper and the installed
 * version name.
 */
package com.miremex.common.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.miremex.common.bean.usercenter.UserInfoModel;
import com.miremex.data.net.impl.PostOrderSourceByCarIDNetData;
import com.miremex.data.net.impl.PostOrderSourceInsertNoCarIDNetData;
import com.miremex.library.AppDataHelper;

/**
 * 订单来源统计：在商品详情页记录用户从哪里来(来源类型、分类、商家、品牌、关键词)和商品，
 * 加入购物车或下单时把来源提交给服务器
 */
public class OrderSourceUtil {

    /**
     * Single shared instance, created by the first getOrderSourceUtil call and kept for the life
     * of the process.
     */
    private static OrderSourceUtil orderSourceUtil;

    private Context mContext;
    /**
     * The fields start as empty strings, so a post made before any setter has run sends blanks
     * rather than null.
     */
    private String sourceType = "";
    private String catUrl = "";
    private String mallUrl = "";
    private String brandUrl = "";
    private String keyWord = "";
    private String infoID = "";
    private String infoTitle = "";

    public static OrderSourceUtil getOrderSourceUtil(Context context) {
        if (orderSourceUtil == null) {
            // Stores the application context, because a static singleton that held an activity
            // context would keep that activity alive.
            orderSourceUtil = new OrderSourceUtil(context.getApplicationContext());
        }
        return orderSourceUtil;
    }

    private OrderSourceUtil(Context context) {
        this.mContext = context;
    }

    public void setSourceType_CatUrl_MallUrl_BrandUrl_KeyWord(String sourceType, String catUrl, String mallUrl,
                                                             String brandUrl, String keyWord) {
        // Only sourceType is turned from null into an empty string. The other four values are
        // stored as given and can be null.
        this.sourceType = sourceType == null ? "" : sourceType;
        this.catUrl = catUrl;
        this.mallUrl = mallUrl;
        this.brandUrl = brandUrl;
        this.keyWord = keyWord;
    }

    /**
     * Call this when a product is opened, so that later cart or order posts are attributed to that
     * product.
     */
    public void setInfoID_InfoTitle(String infoID, String infoTitle) {
        this.infoID = infoID;
        this.infoTitle = infoTitle;
    }

    /**
     * 加入购物车后，以购物车ID提交来源
     */
    public void InsertOrderSourceByCarID(String carID) {
        // With no user info (not logged in), the post sends user ID 0 and an empty name and
        // nickname.
        UserInfoModel userInfoModel = UserDataUtil.getInstance(mContext).getUserInfo();
        AppDataHelper appDataHelper = AppDataHelper.getAppDataHelper(mContext);
        new PostOrderSourceByCarIDNetData(mContext).post(carID, infoID, infoTitle,
                userInfoModel == null ? 0 : userInfoModel.getiUserID(),
                userInfoModel == null ? "" : userInfoModel.getStrUserName(),
                userInfoModel == null ? "" : userInfoModel.getStrNickname(),
                sourceType, 1, catUrl, mallUrl, brandUrl, keyWord,
                appDataHelper.getAppID(), appDataHelper.getAppName(), getAppVersion(), appDataHelper.getClientLanType());
    }

    /**
     * 从购物车下单后，以每个购物车ID提交来源(购物车ID以","分隔)
     */
    public void InsertOrderSourceWithOrderCarList(String orderCarIdList) {
        // Splits on commas and skips empty pieces, so "12,,34" posts twice, for 12 and 34. A null
        // list throws NullPointerException at split.
        for (String carID : orderCarIdList.split(",")) {
            if (!TextUtils.isEmpty(carID)) {
                InsertOrderSourceByCarID(carID);
            }
        }
    }

    /**
     * 立即购买下单后，以订单ID提交来源
     */
    public void InsertOrderSourceWithOrderID(String orderID) {
        // Sends the same payload as InsertOrderSourceByCarID but keyed by order ID, for purchases
        // that do not go through the cart.
        UserInfoModel userInfoModel = UserDataUtil.getInstance(mContext).getUserInfo();
        AppDataHelper appDataHelper = AppDataHelper.getAppDataHelper(mContext);
        new PostOrderSourceInsertNoCarIDNetData(mContext).post(orderID, infoID, infoTitle,
                userInfoModel == null ? 0 : userInfoModel.getiUserID(),
                userInfoModel == null ? "" : userInfoModel.getStrUserName(),
                userInfoModel == null ? "" : userInfoModel.getStrNickname(),
                sourceType, 1, catUrl, mallUrl, brandUrl, keyWord,
                appDataHelper.getAppID(), appDataHelper.getAppName(), getAppVersion(), appDataHelper.getClientLanType());
    }

    private String getAppVersion() {
        try {
            // Reads versionName from this package's info. If the package cannot be found, an empty
            // string is sent instead.
            return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    @Override
    public String toString() {
        // Lists every source field, so one log line shows what the next insert will post.
        return "OrderSourceUtil{sourceType=" + sourceType + ", catUrl=" + catUrl + ", mallUrl=" + mallUrl
                + ", brandUrl=" + brandUrl + ", keyWord=" + keyWord + ", infoID=" + infoID
                + ", infoTitle=" + infoTitle + "}";
    }
}
