// Stand-in for the UnionPay payment plugin (not served by any registry): the plugin's payment
// screen, named to UPPayAssistEx.startPayByJAR; it is never started.
package com.unionpay.uppay;

import android.app.Activity;

public class PayActivity extends Activity {
}
