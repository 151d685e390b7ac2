/*
 * Toggles the logged-in user's collection of one info item. It reads the cached user from
 * UserDataUtil and passes the item id, user id, user name and result handler to CollectInfo.
 */
package com.miremex.ui.info_detail;

import android.content.Context;
import android.os.Handler;

import com.miremex.common.bean.usercenter.UserInfoModel;
import com.miremex.common.util.UserDataUtil;
import com.miremex.util.net_data.CollectInfo;

/**
 * 详情页上的操作
 */
public class InfoDetailUIHelper {

    /**
     * 收藏/取消收藏当前登录用户的这条信息，结果发给 handler：2 已收藏，3 已取消，4 请求失败
     */
    public static void doStarInfo(Context context, int infoId, Handler handler) {
        // If getUserInfo() returns null, the next line throws, so call this only while a user is
        // logged in.
        UserInfoModel userInfoModel = UserDataUtil.getInstance(context).getUserInfo();
        CollectInfo.getInstance(context).setCollectInfoByInfoId(infoId,
                userInfoModel.getUserID(), userInfoModel.getUserName(), handler);
    }
}
