/*
 * Requests a password reset for a username or email typed by the user. SendEmail checks the input
 * and passes it to AppDataHelper.resetPassWord with the handler, showing a progress dialog. On
 * reply code 61 the handler opens ReSetPassWordEmailActivity with the message's string as the
 * "email" extra and closes this screen. Codes 62 and 63 show a toast and relabel the button so the
 * user can send again.
 */
package com.miremex.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.miremex.R;
import com.miremex.library.AppDataHelper;
import com.miremex.common.util.UIHelper;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

public class ReSetPassWordActivity extends BackBnBaseActivity{
	
	
	private EditText email_et;
	private Button submit_bn;
	private AppDataHelper appdataHelper;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.main_findpassword);
		setTitle("重置密码");
		appdataHelper = AppDataHelper.getAppDataHelper(getApplicationContext());
		
		email_et = (EditText)findViewById(R.id.emailorusername_et);
		submit_bn = (Button)findViewById(R.id.submit_findpassword);
		submit_bn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SendEmail();
				UIHelper.hidePGDialog();
			}
		});
		
		
	}
	
	// 发送邮件
	private void SendEmail(){
		String content = email_et.getText().toString();
		// Whitespace-only input counts as empty, but the untrimmed text is what gets sent.
		if("".equals(content.trim())){
			UIHelper.showToast(getApplicationContext(), "请输入用户名或邮箱", Toast.LENGTH_LONG);
		}else{
			submit_bn.setText("正在发送");
			UIHelper.showPGDialog(ReSetPassWordActivity.this);
			appdataHelper.resetPassWord(content, handler);
		}
	}
	
	
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch(msg.what){
			// msg.obj must be a String here, because the cast fails on any other type.
			case 61:
				UIHelper.hidePGDialog();
				Intent i = new Intent(ReSetPassWordActivity.this,ReSetPassWordEmailActivity.class);
				i.putExtra("email", (String)msg.obj);
				startActivity(i);
				finish();
				break;
					
			case 62:
				UIHelper.hidePGDialog();
				UIHelper.showToast(getApplicationContext(), "未能找到用户", Toast.LENGTH_LONG);
				submit_bn.setText("重新发送");
				break;
			case 63:
				UIHelper.hidePGDialog();
				UIHelper.showToast(getApplicationContext(), "貌似网络不给力", Toast.LENGTH_LONG);
				submit_bn.setText("重新发送");
				break;
				
			}
			
		}
		
	};
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// Each resume and pause is reported to both analytics agents as a pair.
		TCAgent.onResume(this);
		MobclickAgent.onResume(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		TCAgent.onPause(this);
		MobclickAgent.onPause(this);
	}
}
