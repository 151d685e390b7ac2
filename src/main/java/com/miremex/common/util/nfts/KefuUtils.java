/*
 * Keeps one process-wide instance, built on the application context, which stores the current
 * user's ID from UserDataUtil in kefuUserID and logs it each time login() is called.
 */
package com.miremex.common.util.nfts;

import android.content.Context;

import com.miremex.common.util.UserDataUtil;
import com.miremex.library.DebugUtil;

/**
 * 客服会话的用户登录。没有客服SDK时只记录当前登录的用户ID
 */
public class KefuUtils {

    private static KefuUtils kefuUtils;

    private Context mContext;
    private String kefuUserID;

    public static KefuUtils getInstance(Context context) {
        if (kefuUtils == null) {
            // Keeping the application context rather than the caller's lets the static instance
            // outlive the Activity or Service that first asked for it.
            kefuUtils = new KefuUtils(context.getApplicationContext());
        }
        return kefuUtils;
    }

    private KefuUtils(Context context) {
        this.mContext = context;
    }

    /**
     * 以当前登录用户登录客服
     */
    public void login() {
        kefuUserID = UserDataUtil.getInstance(mContext).getUserID();
        DebugUtil.i("KefuUtils", "kefu login " + kefuUserID);
    }
}
