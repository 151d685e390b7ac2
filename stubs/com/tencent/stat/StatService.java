// Stand-in for the Tencent MTA analytics SDK (not served by any registry): nothing is collected
// or sent.
package com.tencent.stat;

import android.app.Application;
import android.content.Context;

public class StatService {

    public static void setContext(Context context) {
    }

    public static void registerActivityLifecycleCallbacks(Application application) {
    }
}
