// Part of the JPush stand-in (the JPush SDK and its push server are not served by any registry):
// plays the push server. A push reaches the app only when push is not stopped and it targets the
// alias or one of the tags the app registered; it arrives as the broadcast JPush sends to the
// receiver the app declares for its actions, with JPush's extras.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.Collections;
import java.util.Set;

public class PushDelivery {

    public static final String ACTION_REGISTRATION = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";

    /**
     * Sends the registration id made by JPushInterface.init, as JPush does once it has one.
     */
    public static void register(Context context) {
        Bundle extras = new Bundle();
        extras.putString("cn.jpush.android.REGISTRATION_ID", JPushInterface.getRegistrationID(context));
        send(context, ACTION_REGISTRATION, extras);
    }

    /**
     * A custom message (MESSAGE_RECEIVED) or an opened notification (NOTIFICATION_OPENED) for an
     * alias or tag. extra is the JSON of key/values given with the push. False when it reached no one.
     */
    public static boolean deliver(Context context, String target, String action, String title, String alert,
                                  String extra) {
        Set<String> tags = JPushInterface.prefs(context).getStringSet(JPushInterface.KEY_TAGS,
                Collections.<String>emptySet());
        boolean registered = !target.isEmpty()
                && (target.equals(JPushInterface.prefs(context).getString(JPushInterface.KEY_ALIAS, "")) || tags.contains(target));
        if (JPushInterface.isPushStopped(context) || !registered) {
            return false;
        }
        Bundle extras = new Bundle();
        extras.putString(JPushInterface.EXTRA_EXTRA, extra);
        if (ACTION_MESSAGE_RECEIVED.equals(action)) {
            extras.putString("cn.jpush.android.TITLE", title);
            extras.putString("cn.jpush.android.MESSAGE", alert);
        } else {
            extras.putString(JPushInterface.EXTRA_NOTIFICATION_TITLE, title);
            extras.putString(JPushInterface.EXTRA_ALERT, alert);
            extras.putInt("cn.jpush.android.NOTIFICATION_ID", 1);
        }
        send(context, action, extras);
        return true;
    }

    private static void send(Context context, String action, Bundle extras) {
        Intent intent = new Intent(action);
        intent.addCategory(context.getPackageName());
        intent.setPackage(context.getPackageName());
        intent.putExtras(extras);
        context.sendBroadcast(intent);
    }
}
