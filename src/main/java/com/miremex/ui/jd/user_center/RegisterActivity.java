/*
 * Registers a new account. Each input field carries a regex validator. doRegister checks all four
 * rules plus the password match, and only when all pass does it lock the button, show progress and
 * call AppDataHelper.register with the handler. The handler clears the busy state, then either
 * finishes with result 1 or marks the fields the server reports as taken. The agreement link opens
 * AgreementActivity with its default page.
 */
package com.miremex.ui.jd.user_center;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.miremex.R;
import com.miremex.base.common.BackBnBaseActivity;
import com.miremex.library.ConfigUtil;
import com.miremex.library.widget.MyProgressDialog;
import com.miremex.library.AppDataHelper;
import com.miremex.common.GlobalContext;
import com.miremex.common.util.UIHelper;
import com.miremex.common.util.UserDataUtil;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.rengwuxian.materialedittext.validation.RegexpValidator;

public class RegisterActivity extends BackBnBaseActivity{

	private AppDataHelper appdataHelper;
	private GlobalContext appUtil;
	private UserDataUtil userdata;
	private UserDataUtil user;
	private ConfigUtil config;	
	private TextView nicknamewarn,usernamewarn,passwordwarn, emailwarn,agreementtv;
	private Button registerbn;
	private ProgressBar loginpg ;
	private MyProgressDialog pgdialog;
	private String TAG = "RegisterActivity";
    private MaterialEditText username,nickname,password,password2,email;
	private String usernameval = null;
	private String passwordval = null;
    /**
     * Example: user_01 passes, while abc (too short) and user-01 (hyphen) fail.
     */
    private final String userNameRegexp = "^[a-zA-Z\\d_]{4,15}$";   //长度4-15，数字字母下划线
    /**
     * Letters and digits only, so an underscore fails even though usernames allow one; e.g. abc123
     * passes and abc12 is too short.
     */
    private final String passWordRegexp = "^[a-zA-Z\\d]{6,21}$";   //长度6-21，数字字母
    private final String nickNameRegexp = "^[a-zA-Z\\d_\\u4e00-\\u9fa5]{2,16}$";   //长度2-16，数字字母下划线中文
    private final String emailRegexp = "^[0-9a-zA-Z][a-zA-Z0-9\\._-]{1,}@[a-zA-Z0-9-]{1,}[a-zA-Z0-9]\\.[a-zA-Z\\.]{1,}[a-zA-Z]$";  //邮箱地址

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

        setContentLayout(R.layout.activity_register);
        appdataHelper = AppDataHelper.getAppDataHelper(getApplicationContext());
        user = appdataHelper.getUserDataUtil();
        appUtil = (GlobalContext) getApplication();
        userdata = new UserDataUtil(getApplicationContext());
        initViewID() ;
        initData() ;
        setListener() ;
	}

	private void initViewID(){
		agreementtv = (TextView) findViewById(R.id.agreementurl);
        username = (MaterialEditText) findViewById(R.id.username_reg);
        // Attaching validators here lets each validate() call in doRegister both test the text and
        // show the warning string on that field.
        username.addValidator(new RegexpValidator(getResources().getString(R.string.usernamewarn),userNameRegexp));
        nickname = (MaterialEditText) findViewById(R.id.nickname_reg);
        nickname.addValidator(new RegexpValidator(getResources().getString(R.string.nicknamewarn),nickNameRegexp));
        password = (MaterialEditText) findViewById(R.id.password_reg);
        password.addValidator(new RegexpValidator(getResources().getString(R.string.passwordwarn),passWordRegexp));
        password2 = (MaterialEditText) findViewById(R.id.password_reg_again);
        email = (MaterialEditText) findViewById(R.id.email_reg);
        email.addValidator(new RegexpValidator(getResources().getString(R.string.emailwarn),emailRegexp));
		registerbn = (Button) findViewById(R.id.register_reg);
        usernamewarn = (TextView) findViewById(R.id.usernamewarn) ;
		nicknamewarn = (TextView) findViewById(R.id.nicknamewarn) ;
		passwordwarn = (TextView) findViewById(R.id.passwordwarn) ;
		emailwarn = (TextView) findViewById(R.id.emailwarn);
		loginpg = (ProgressBar) findViewById(R.id.login_pg);

	}
	private void initData() {
		setTitle("注册");	
	}

	private void setListener() {
		registerbn.setOnClickListener(new View.OnClickListener() {		
			@Override
			public void onClick(View v) {
				doRegister();

			}
		});	
		
		agreementtv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// No extras are passed, so AgreementActivity uses its default title and page.
				startActivity(new Intent(RegisterActivity.this,AgreementActivity.class));
			}
		});
	}

	private void doRegister()
	{
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(email.getWindowToken(),0); //强制隐藏键盘
		// Counts passing checks out of four; separate if statements run every validate(), so all
		// bad fields show errors in one tap instead of stopping at the first.
		int okcount = 0;
		usernameval = username.getText().toString() ;
		String nicknameval = nickname.getText().toString();
		passwordval = password.getText().toString();
		String password2val = password2.getText().toString();
		String emailval = email.getText().toString();
		if (username.validate())okcount++;
		if (nickname.validate())okcount++;
		// The password check counts only when the text matches the rule and equals the repeat; a
		// mismatch puts the warning on the repeat field, while a rule failure leaves validate()'s
		// message on the first field.
		if (password.validate()&&passwordval.equals(password2val))okcount++;
		else if(!passwordval.equals(password2val))password2.setError(getResources().getString(R.string.repasswordwarn));
		if (email.validate())okcount++;
		if (okcount==4){
			loginpg.setVisibility(View.VISIBLE) ;
			// The button stays unclickable until the handler answers, so a second request cannot
			// start while one is pending.
			registerbn.setClickable(false) ;
            showPGDialog("提交中...");
			appdataHelper.register(usernameval, nicknameval, passwordval, emailval, 1, handler);			
		}
	}

	private Handler  handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Every reply, whatever its kind, first clears the busy state set in doRegister so the
			// form can be submitted again.
			dismissPGDialog();
			loginpg.setVisibility(View.GONE) ;
			registerbn.setClickable(true) ;
			switch (msg.what) {
		        case 35:
                    int resultCode;
                    try{
                        // msg.obj is expected to be a numeric String; anything else becomes 123,
                        // which matches no case below, so the user sees nothing beyond the cleared
                        // progress.
                        resultCode = Integer.parseInt((String)msg.obj);
                    }catch(NumberFormatException e){
                        e.printStackTrace();
                        resultCode = 123;
                    }
                    // Codes 1 to 7 act as a sum of flags, where 1 means username taken, 2 nickname
                    // taken and 4 email taken; e.g. 6 = 2 + 4 marks nickname and email.
                    switch(resultCode){
                        case 500:
                            UIHelper.ToastMessage(getApplicationContext(), "网络错误,请稍后重试", 1);
                            break;
                        case 0:
                            UIHelper.ToastMessage(getApplicationContext(), "注册成功！", 1);
                            // Progress is shown again just before finish(), and setResult(1) tells
                            // the opening activity that registration succeeded.
                            loginpg.setVisibility(View.VISIBLE);
                            setResult(1);
                            finish();
                            break;
                        case 1:
                            username.setError(getResources().getString(R.string.usernameexist));
                            break;
                        case 2:
                            nickname.setError(getResources().getString(R.string.nicknameexist));
                            break;
                        case 3:
                            username.setError(getResources().getString(R.string.usernameexist));
                            nickname.setError(getResources().getString(R.string.nicknameexist));
                            break;
                        case 4:
                            email.setError(getResources().getString(R.string.emailexist));
                            break;
                        case 5:
                            username.setError(getResources().getString(R.string.usernameexist));
                            email.setError(getResources().getString(R.string.emailexist));
                            break;
                        case 6:
                            email.setError(getResources().getString(R.string.emailexist));
                            nickname.setError(getResources().getString(R.string.nicknameexist));
                            break;
                        case 7:
                            username.setError(getResources().getString(R.string.usernameexist));
                            email.setError(getResources().getString(R.string.emailexist));
                            nickname.setError(getResources().getString(R.string.nicknameexist));
                            break;
                    }
					break;
				// Any msg.what other than 35 is reported as a network failure.
				default :
					UIHelper.showToast(getApplicationContext(),"貌似网络不给力",1) ;
					break;
			}
		};
	};
}
