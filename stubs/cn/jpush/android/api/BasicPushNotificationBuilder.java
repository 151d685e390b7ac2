// Stand-in for the JPush Android SDK (not served by any registry): the notification style that
// PushUtil fills in and hands to JPushInterface.setDefaultPushNotificationBuilder.
package cn.jpush.android.api;

import android.content.Context;

public class BasicPushNotificationBuilder {

    public int statusBarDrawable;
    public int notificationFlags;
    public int notificationDefaults;

    public BasicPushNotificationBuilder(Context context) {
    }
}
