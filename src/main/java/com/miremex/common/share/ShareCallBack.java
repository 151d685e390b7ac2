/*
 * Three outcome callbacks, each passing only the platform type int.
 */
package com.miremex.common.share;

/**
 * 分享结果回调，参数为分享平台类型(ShareUtil.PLATFORM_*)
 */
public interface ShareCallBack {
    void onSuccess(int sharePlatFormType);

    void onFail(int sharePlatFormType);

    void onCancel(int sharePlatFormType);
}
