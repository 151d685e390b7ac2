/*
 * Fills the identity fields once, in the constructor, from the stored login state and the app
 * metadata, so each subclass request body gets them by calling super(context); there is no no-arg
 * constructor.
 */
package com.miremex.common.bean.post;

import android.content.Context;

import com.miremex.common.util.UserDataUtil;
import com.miremex.library.AppMetaData;

import lombok.Data;

/**
 * 新接口请求体都带的身份字段：登录时为用户 id 和 appPwd，未登录时为空；appId 为本应用的 id
 */
@Data
public class BasePostBean {

    private String userId;
    private String appPwd;
    private int appId;

    public BasePostBean(Context context) {
        UserDataUtil userDataUtil = UserDataUtil.getInstance(context);
        // When the user is logged out, userId and appPwd stay null.
        if (userDataUtil.isLogin()) {
            userId = userDataUtil.getUserID();
            appPwd = userDataUtil.getAppPwd();
        }
        appId = AppMetaData.getAppMetaData(context).getAppID();
    }
}
