package com.miremex.data.net.inter;

import com.miremex.common.bean.usercenter.ScoresBean;

/**
 * 加积分/金币类请求的回调（分享加分、点赞）
 */
public interface AddScoreCallBack {

    /**
     * 服务端返回成功，msg 为服务端给出的提示
     */
    void onSuccess(ScoresBean scoresBean, String msg);

    /**
     * 服务端返回失败，msg 为服务端给出的原因
     */
    void onError(String msg);

    /**
     * 网络请求失败
     */
    void onFailure();
}
