/*
 * Starts a password reset. The user enters a username or email, and SendEmail asks
 * AppDataHelper.resetPassWord to send the reset mail. The handler receives the outcome as a
 * message. On success it opens ReSetPassWordEmailActivity with the address and closes this screen.
 * On failure it shows a toast and relabels the button for another try.
 */
package com.miremex.ui.jd.user_center;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import com.miremex.R;
import com.miremex.base.common.BackBnBaseActivity;
import com.miremex.library.AppDataHelper;
import com.miremex.common.util.UIHelper;
import com.rengwuxian.materialedittext.MaterialEditText;

public class ReSetPassWordActivity extends BackBnBaseActivity{

    private MaterialEditText email_et;
    private Button submit_bn;
    private AppDataHelper appdataHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_reset_password);
        setTitle("重置密码");

        appdataHelper = AppDataHelper.getAppDataHelper(getApplicationContext());

        email_et = (MaterialEditText) findViewById(R.id.emailorusername_et);
        submit_bn = (Button) findViewById(R.id.submit_findpassword);

        submit_bn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SendEmail();
            }
        });

    }

    /**
     * Replies arrive here keyed by msg.what; each handled case first hides the progress dialog
     * opened in SendEmail.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch(msg.what){
                case 61:  //成功发送邮件
                    UIHelper.hidePGDialog();
                    // msg.obj carries the address as a String and becomes the email extra the next
                    // screen reads; finish() keeps this form off the back stack.
                    Intent intent = new Intent(ReSetPassWordActivity.this,ReSetPassWordEmailActivity.class);
                    intent.putExtra("email", (String)msg.obj);
                    startActivity(intent);
                    finish();
                    break;

                case 62: //未能获取用户信息
                    UIHelper.hidePGDialog();
                    UIHelper.showToast(getApplicationContext(),"未能找到用户",1);
                    submit_bn.setText("重新发送");
                    break;

                case 63: //网络错误
                    UIHelper.hidePGDialog();
                    UIHelper.showToast(getApplicationContext(), "貌似网络不给力", 1);
                    submit_bn.setText("重新发送");
                    break;
            }
        };
    };

    private void SendEmail(){
        String content = email_et.getText().toString();
        // Input made only of spaces counts as empty, but the untrimmed text is what gets sent.
        if("".equals(content.trim())){
            UIHelper.showToast(getApplicationContext(), "请输入用户名或邮箱", 1);
        }else{
            submit_bn.setText("正在发送");
            UIHelper.showPGDialog(ReSetPassWordActivity.this);
            appdataHelper.resetPassWord(content, handler);
        }
    }

}
