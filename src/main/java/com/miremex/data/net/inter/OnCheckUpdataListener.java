/*
 * Update-check callbacks: new version found, none found, timeout, and a finishing call that
 * receives the update info.
 */
package com.miremex.data.net.inter;

import com.miremex.library.model.UpdateInfoModel;

/**
 * 检查更新的回调
 */
public interface OnCheckUpdataListener {

    void onFindNewVersion(UpdateInfoModel updateInfo);

    void onNotFindNewVersion();

    void onTimeOut();

    void onFinish(UpdateInfoModel updateInfoModel);
}
