// Stand-in for the UnionPay (China UnionPay) payment plugin (not served by any registry): no payment can
// be made here. startPayByJAR opens the plugin's payment screen for a result, and that screen answers
// "cancel", so the order stays unpaid.
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

public class UPPayAssistEx {

    /** The request code the plugin's result comes back with. */
    private static final int REQUEST_CODE = 10;

    public static void startPayByJAR(Activity activity, Class<?> payActivity, String spId, String sysProvider,
                                     String orderInfo, String mode) {
        Intent intent = new Intent(activity, payActivity);
        intent.putExtra("tn", orderInfo);
        intent.putExtra("mode", mode);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
