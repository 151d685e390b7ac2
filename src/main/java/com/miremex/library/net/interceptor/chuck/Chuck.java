/*
 * Builds the Intent that opens MainActivity. It sets FLAG_ACTIVITY_NEW_TASK so the activity can be
 * started from a Context that is not an Activity, such as an application context.
 */
package com.miremex.library.net.interceptor.chuck;

import android.content.Context;
import android.content.Intent;

import com.miremex.library.net.interceptor.chuck.ui.MainActivity;

// Public API for opening Chuck directly.

public class Chuck {

    public static Intent getLaunchIntent(Context context){
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

}
