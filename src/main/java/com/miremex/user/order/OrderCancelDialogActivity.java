/*
 * On confirm, builds order params from the stored user id, the app password and the ORDERID_KEY
 * extra, then sends them to CancelOrderURL through AppDataHelper.StringQuery and shows a progress
 * dialog. The reply arrives on the handler, which hides the dialog, shows a toast and always
 * finishes the activity.
 */
package com.miremex.user.order;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.loopj.android.http.RequestParams;
import com.miremex.R;
import com.miremex.common.util.UIHelper;
import com.miremex.common.util.UserDataUtil;
import com.miremex.library.AppDataHelper;
import com.miremex.library.StaticDataUtil;
import com.miremex.view.BaseDialogActivity;

/**
 * 取消订单的确认框，以startActivityForResult打开：确定后提交取消，成功时以结果1关闭（订单列表、订单详情据此刷新），
 * 点取消或取消失败时不带结果关闭。两个按钮在布局里以onClick接到ClickLeftButton/ClickRightButton。
 */
public class OrderCancelDialogActivity extends BaseDialogActivity {

    public static final String ORDERID_KEY = "orderID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_order_cancel_dialog);
        setDialogTitle("提示");
    }

    @Override
    public void ClickLeftButton(View view) {
        // Finishing without setResult leaves the default RESULT_CANCELED for the caller.
        finish();
    }

    @Override
    public void ClickRightButton(View view) {
        UserDataUtil userDataUtil = UserDataUtil.getInstance(this);
        RequestParams params = UIHelper.getOrderParams(userDataUtil.getUserID(), userDataUtil.getAppPwd(),
                getIntent().getStringExtra(ORDERID_KEY));
        AppDataHelper appDataHelper = AppDataHelper.getAppDataHelper(this);
        appDataHelper.StringQuery(params, appDataHelper.getUrlWithApi(StaticDataUtil.CancelOrderURL), handler);
        UIHelper.showPGDialog(this);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            UIHelper.hidePGDialog();
            // Any what other than QUERYSUCCESS, including a timeout code, is reported as a
            // failure.
            if (msg.what == StaticDataUtil.QUERYSUCCESS) {
                UIHelper.showToast(getApplicationContext(), "订单已取消");
                // 1 equals Activity.RESULT_FIRST_USER, not RESULT_OK, so callers testing for
                // RESULT_OK will not see it.
                setResult(1);
            } else {
                UIHelper.showToast(getApplicationContext(), "取消失败");
            }
            finish();
        }
    };
}
