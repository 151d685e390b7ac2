/*
 * Callback with one method per login outcome: success with the login type, failure with the server
 * result, and timeout without data.
 */
package com.miremex.user.login;

import com.miremex.common.bean.usercenter.UserInfoModel;

/**
 * 登录/获取用户信息的结果回调
 */
public interface OnLoginListener {

    /**
     * @param loginType 登录方式
     */
    void loginSuccess(UserInfoModel userInfoModel, String loginType);

    /**
     * 失败原因在 userInfoModel.getAppResult() 中
     */
    void loginFailed(UserInfoModel userInfoModel);

    void loginTimeout();
}
