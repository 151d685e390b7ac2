// Stand-in for the UnionPay (China UnionPay) payment plugin (not served by any registry): no
// payment can be made here, so startPayByJAR does nothing and the order stays unpaid.
package com.unionpay;

import android.app.Activity;

public class UPPayAssistEx {

    public static void startPayByJAR(Activity activity, Class<?> payActivity, String spId, String sysProvider,
                                     String orderInfo, String mode) {
    }
}
