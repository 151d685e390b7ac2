/*
 * Confirms that a reset mail was sent and offers two actions: open a webmail site built from the
 * address's domain, or send the mail again. A resend goes through AppDataHelper.resetPassWord to
 * the handler. On success the handler greys out and disables the resend button and sets
 * retrycount. It then starts a one-second countdown run by timehandler and runnable, which
 * re-enables the button when the count reaches zero.
 */
package com.miremex.ui.jd.user_center;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.miremex.R;
import com.miremex.base.common.BackBnBaseActivity;
import com.miremex.library.AppDataHelper;
import com.miremex.common.util.UIHelper;

public class ReSetPassWordEmailActivity extends BackBnBaseActivity{
    private TextView email_tv;
    private Button login_email_bn,resend_email_bn;
    private AppDataHelper appdataHelper;
    private String email;
    /**
     * Seconds left before a resend is allowed; it stays 0 until the first successful resend.
     */
    private int retrycount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_reset_password_email);
        setTitle("重置密码");

        email_tv = (TextView) findViewById(R.id.email_findpasswordemail);
        login_email_bn = (Button) findViewById(R.id.login_email_bn);
        resend_email_bn = (Button) findViewById(R.id.resend_email_bn);
        appdataHelper = AppDataHelper.getAppDataHelper(getApplicationContext());

        email = getIntent().getStringExtra("email");
        email_tv.setText("已发送密码重置邮件至\n" + email);

        login_email_bn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try{
                    String emailurl = "http://mail." + email.split("@")[1];
                    Uri uri = Uri.parse(emailurl);

                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }catch(Exception e){
                    e.printStackTrace();
                    UIHelper.showToast(ReSetPassWordEmailActivity.this.getApplicationContext(), "对不起，跳转失败", 1);
                }
            }
        });

        resend_email_bn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The request is sent before the dialog appears; the handler hides the dialog on
                // both success and network error.
                appdataHelper.resetPassWord(email, handler);
                UIHelper.showPGDialog(ReSetPassWordEmailActivity.this);
            }
        });

    }

    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch(msg.what){
                case 61:  //成功发送邮件
                    UIHelper.showToast(getApplicationContext(), "邮件发送成功！", 1);
                    UIHelper.hidePGDialog();
                    // Starting at 60, the first tick a second later shows 重新发送(59), and the button
                    // unlocks on the sixtieth tick.
                    retrycount = 60;
                    resend_email_bn.setTextColor(getApplicationContext().getResources().getColor(R.color.deepgrey));
                    resend_email_bn.setClickable(false);
                    timehandler.postDelayed(runnable, 1000);
                    break;

                case 63: //网络错误
                    UIHelper.hidePGDialog();
                    UIHelper.showToast(getApplicationContext(), "貌似网络不给力", 1);
                    break;
            }
        };
    };

    Handler timehandler = new Handler();
    Runnable runnable = new Runnable() {
        public void run() {
            // The next tick is posted before the check, so when the count reaches zero
            // removeCallbacks cancels that pending tick and the countdown stops.
            retrycount--;
            timehandler.postDelayed(this, 1000);
            if(retrycount<=0){
                resend_email_bn.setText("重新发送");
                resend_email_bn.setTextColor(getApplicationContext().getResources().getColor(R.color.barcolor));
                resend_email_bn.setClickable(true);
                timehandler.removeCallbacks(runnable);
            }else{
                resend_email_bn.setText("重新发送(" + retrycount + ")");
            }
        }
    };

    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending tick keeps the runnable from touching the button after the screen
        // is gone.
        timehandler.removeCallbacks(runnable);
    }

}
