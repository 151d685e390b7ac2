/*
 * Receives the result of setting a JPush tag and alias and writes it to the log: as info when the
 * code is 0, and as an error otherwise.
 */
package com.miremex.util;

import com.miremex.library.DebugUtil;

import java.util.Set;

import cn.jpush.android.api.TagAliasCallback;

/**
 * 设置推送标签的结果回调，只记录日志
 */
public class callback implements TagAliasCallback {

    private static final String TAG = "callback";

    @Override
    public void gotResult(int code, String alias, Set<String> tags) {
        if (code == 0) {
            DebugUtil.i(TAG, "Set tag and alias success, alias = " + alias + "; tags = " + tags);
        } else {
            DebugUtil.e(TAG, "Failed with errorCode = " + code + " alias = " + alias + "; tags = " + tags);
        }
    }
}
