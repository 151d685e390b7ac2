// Stand-in for the UnionPay payment plugin (not served by any registry): the plugin's payment screen that
// UPPayAssistEx.startPayByJAR opens. Nothing can be paid here: it answers "pay_result" = "cancel" at once.
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().putExtra("pay_result", "cancel"));
        finish();
    }
}
