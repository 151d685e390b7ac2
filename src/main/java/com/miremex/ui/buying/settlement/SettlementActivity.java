/*
 * Splits the comma-separated order ids from the intent, opens SettlementActivityV3 with them and
 * then closes itself.
 */
package com.miremex.ui.buying.settlement;

import android.app.Activity;
import android.os.Bundle;

import com.miremex.common.util.UIHelper;

import java.util.Arrays;
import java.util.List;

/**
 * 代购下单成功后的结算入口：下单结果是逗号分隔的订单号，交给新版支付页 SettlementActivityV3 支付
 */
public class SettlementActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String result = getIntent().getExtras().getString("add_order_success_result");
        // " 101,102 " becomes [101, 102]; trim strips only the two ends of the whole string.
        List<String> orderIdList = Arrays.asList(result.trim().split(","));
        UIHelper.showSettlementActivityV3(this, orderIdList, true);
        // Finishing right away keeps this pass-through screen out of the back stack.
        finish();
    }
}
