/*
 * Checks the entered user name and password locally, then passes them to AppDataHelper.login
 * together with this screen's handler, and reacts to the Message that comes back. The reply's what
 * field selects success, failure or timeout. Every reply first closes the progress dialog and
 * re-enables the login button that login() turned off, so each request returns the screen to a
 * usable state. Register and forgot-password open their screens with plain startActivity and give
 * no result back here.
 */
package com.miremex.ui.usercenter.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.miremex.R;
import com.miremex.base.common.BackBnBaseActivity;
import com.miremex.common.bean.usercenter.UserInfoModel;
import com.miremex.library.AppDataHelper;
import com.miremex.library.StaticDataUtil;
import com.miremex.library.util.Const;
import com.miremex.ui.jd.user_center.ReSetPassWordActivity;
import com.miremex.ui.jd.user_center.RegisterActivity;

/**
 * 账号登录：用户名和密码。登录成功后(用户信息已由 AppDataHelper 保存)以 RESULT_OK 关闭，
 * 打开时带的 REDIRECTURL 原样放回结果里
 */
public class UserLoginActivity extends BackBnBaseActivity {

    private EditText userNameEt;
    private EditText passwordEt;
    private Button loginBn;

    /**
     * Created during field initialisation on the main thread, so it is bound to the main looper
     * and handleMessage may touch views directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissPGDialog();
            loginBn.setEnabled(true);
            switch (msg.what) {
                case StaticDataUtil.LOGINSUCCESS:
                    Toast.makeText(UserLoginActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                    Intent data = new Intent();
                    // getStringExtra gives null when the launcher set no REDIRECTURL; in that case
                    // the result carries a null extra.
                    data.putExtra(Const.Bundle.REDIRECTURL, getIntent().getStringExtra(Const.Bundle.REDIRECTURL));
                    setResult(RESULT_OK, data);
                    finish();
                    break;
                case StaticDataUtil.LOGINFAILED:
                    // 服务器给了失败原因就显示它
                    UserInfoModel userInfoModel = (UserInfoModel) msg.obj;
                    // Default text, kept when msg.obj is null, has no result part, or has an empty
                    // description.
                    String tips = "用户名或密码错误";
                    if (userInfoModel != null && userInfoModel.getAppResult() != null
                            && !TextUtils.isEmpty(userInfoModel.getAppResult().getStrResultDescription())) {
                        tips = userInfoModel.getAppResult().getStrResultDescription();
                    }
                    Toast.makeText(UserLoginActivity.this, tips, Toast.LENGTH_SHORT).show();
                    break;
                case StaticDataUtil.LOGINTIMEOUT:
                    Toast.makeText(UserLoginActivity.this, "貌似网络不给力", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_user_login);
        setTitle("登录");

        userNameEt = (EditText) findViewById(R.id.username_et_login);
        passwordEt = (EditText) findViewById(R.id.password_et_login);
        loginBn = (Button) findViewById(R.id.login_bn_login);
        TextView registerTv = (TextView) findViewById(R.id.register_tv_login);
        TextView forgetTv = (TextView) findViewById(R.id.forget_tv_login);

        loginBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        registerTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(UserLoginActivity.this, RegisterActivity.class));
            }
        });
        forgetTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(UserLoginActivity.this, ReSetPassWordActivity.class));
            }
        });
    }

    private void login() {
        // The user name is trimmed but the password is not, so leading or trailing spaces stay
        // part of the password.
        String userName = userNameEt.getText().toString().trim();
        String password = passwordEt.getText().toString();
        if (TextUtils.isEmpty(userName)) {
            Toast.makeText(this, "请输入用户名", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
            return;
        }
        // Stays disabled until the handler receives a reply, which stops a second tap from
        // starting a parallel login. A what value other than the three handled ones still
        // re-enables it.
        loginBn.setEnabled(false);
        showPGDialog("正在登录...");
        AppDataHelper.getAppDataHelper(this).login(userName, password, handler);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any reply still queued on the handler, so handleMessage does not run for those
        // messages against a destroyed activity.
        handler.removeCallbacksAndMessages(null);
    }
}
