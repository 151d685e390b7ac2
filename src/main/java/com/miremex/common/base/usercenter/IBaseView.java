/*
 * Views implement this contract to control a loading bar and show toasts, by text or by string
 * resource id.
 */
package com.miremex.common.base.usercenter;

/**
 * MVP中View的公共接口：加载条和提示
 */
public interface IBaseView {
    void ShowLoadingBar();

    void HideLoadingBar();

    void showToast(String msg);

    void showToast(int resId);
}
