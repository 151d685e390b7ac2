/*
 * Reads the current endpoint, the configured API host lists, debug mode and login state once in
 * onCreate, and shows them as one multi-line text. Later changes appear only after the screen is
 * opened again.
 */
package com.miremex.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.miremex.R;
import com.miremex.common.base.common.BackBnBaseActivityV2;
import com.miremex.library.ConfigUtil;
import com.miremex.library.StaticDataUtil;

/**
 * 调试信息：当前接口地址、调试模式和登录用户
 */
public class DebugActivity extends BackBnBaseActivityV2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_debug);
        setTitle("调试");

        ConfigUtil config = ConfigUtil.getInstance(this);
        StringBuilder info = new StringBuilder();
        info.append("接口地址：").append(StaticDataUtil.getBASEURL()).append("\n");
        // A null list prints as empty; otherwise the entries are comma-joined, e.g. two hosts a
        // and b give a,b.
        info.append("接口域名：").append(config.getApi() == null ? "" : TextUtils.join(",", config.getApi())).append("\n");
        info.append("新接口域名：").append(config.getApiV2() == null ? "" : TextUtils.join(",", config.getApiV2())).append("\n");
        info.append("调试模式：").append(config.isDebugMode() ? "开" : "关").append("\n");
        if (config.isDebugMode()) {
            // The prefix and the current host are appended with no separator between them.
            info.append("调试地址：").append(config.getDebugHostPrefix()).append(config.getCurrentDebugHost()).append("\n");
        }
        info.append("登录用户：").append(userDataUtil.isLogin() ? userDataUtil.getUserID() : "未登录");
        ((TextView) findViewById(R.id.info_tv_debug)).setText(info.toString());
    }
}
