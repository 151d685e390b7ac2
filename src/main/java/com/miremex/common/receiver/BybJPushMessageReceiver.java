/*
 * Receives JPush broadcast intents and branches on the action string. Only a notification-open
 * does real work. It sets the RecShouldRefresh flag in ConfigUtil, passes the extras to PushUtil's
 * clickPushMessage, and then calls postPushMessageClickData. Finally it asks UIHelper to show a
 * screen built from the push extra and alert text. Every other known action, and any unknown one,
 * is only logged, and intents without extras are ignored.
 */
package com.miremex.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.miremex.common.util.UIHelper;
import com.miremex.common.util.push.PushUtil;
import com.miremex.library.ConfigUtil;
import com.miremex.library.DebugUtil;

public class BybJPushMessageReceiver extends BroadcastReceiver {
    private static final String TAG = "MyReceiver";

    /**
     * Reassigned on every receive that has extras; it is read only within onReceive.
     */
    private ConfigUtil config;

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();

        // With no extras, nothing happens, not even logging.
        if (bundle != null) {

            config = ConfigUtil.getInstance(context);

            // Calling equals on the constant means a null action matches no branch and reaches the
            // final else without a NullPointerException.
            if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {

                DebugUtil.d(TAG, "[MyReceiver] 用户点击打开了通知");

                config.setRecShouldRefresh(true);

                DebugUtil.i(TAG, bundle.getString("cn.jpush.android.EXTRA", ""));
                DebugUtil.i(TAG, bundle.getString("cn.jpush.android.ALERT", ""));

                // Read without a default, so this can be null and is passed to showPushActivity as
                // is.
                String alert = bundle.getString("cn.jpush.android.ALERT");

                PushUtil.getPushUtil(context).clickPushMessage(bundle);
                PushUtil.getPushUtil(context).postPushMessageClickData();

                // Only showPushActivity is guarded; exceptions from the PushUtil calls above still
                // propagate out of onReceive.
                try {
                    String extraInfo = bundle.getString("cn.jpush.android.EXTRA");

                    UIHelper.showPushActivity(context, extraInfo, alert);
                } catch (Exception e) {
                    // The exception is logged and swallowed, so onReceive returns normally.
                    e.printStackTrace();
                    DebugUtil.i(TAG, "Exception");
                }

            } else if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {

                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID", "");
                DebugUtil.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {

                DebugUtil.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE", ""));

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {

                DebugUtil.d(TAG, "[MyReceiver] 接收到推送下来的通知");

                // Falls back to 0 when the id extra is absent.
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID", 0);

                DebugUtil.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);


            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {

                DebugUtil.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA", ""));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {

                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                DebugUtil.e(TAG, "[" + TAG + "]" + intent.getAction() + " connected state change to " + connected);

            } else {

                DebugUtil.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());

            }
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        // Emits one line per extra. The notification id key is read with getInt and all others
        // with getString, which returns null for values that are not Strings.
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

}
