/*
 * Shows the address a password-reset mail was sent to and offers two actions: open a webmail page
 * built from the address's domain, or ask for the mail again. A resend click calls resetPassWord
 * with handler and shows a progress dialog. The handler hides that dialog. On the success code it
 * starts a 60-second countdown driven by runnable on timehandler, which keeps the resend button
 * disabled until retrycount reaches zero. onDestroy cancels any pending tick.
 */
package com.miremex.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.miremex.R;
import com.miremex.library.AppDataHelper;
import com.miremex.common.util.UIHelper;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

public class ReSetPassWordEmailActivity extends BackBnBaseActivity {

	private TextView email_tv;
	private Button login_email_bn;
	private Button resend_email_bn;
	private AppDataHelper appdataHelper;

	private String email;
	/**
	 * Seconds left before a resend is allowed. It is set to 60 on success and lowered once per
	 * tick by runnable; 0 means the button is usable.
	 */
	private int retrycount = 0;

	/**
	 * Receives the result of resetPassWord. Both cases hide the progress dialog, but only case 61
	 * locks the resend button and starts the countdown.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 61:
				UIHelper.showToast(getApplicationContext(), "邮件发送成功！", 1);
				UIHelper.hidePGDialog();
				retrycount = 60;
				resend_email_bn.setTextColor(getApplicationContext()
						.getResources().getColor(R.color.deepgrey));
				// The button stays unclickable until runnable counts retrycount down to zero, so
				// repeated taps cannot send more requests during the wait.
				resend_email_bn.setClickable(false);
				// The first tick runs one second later and shows "重新发送(59)".
				timehandler.postDelayed(runnable, 1000);
				break;
			case 63:
				UIHelper.showToast(getApplicationContext(), "貌似网络不给力", 1);
				UIHelper.hidePGDialog();
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.main_findpasswordemail);
		setTitle("重置密码");
		email_tv = (TextView) findViewById(R.id.email_findpasswordemail);
		login_email_bn = (Button) findViewById(R.id.login_email_bn);
		resend_email_bn = (Button) findViewById(R.id.resend_email_bn);
		appdataHelper = AppDataHelper.getAppDataHelper(getApplicationContext());
		email = (String) getIntent().getStringExtra("email");
		email_tv.setText("已发送密码重置邮件至\n" + email);
		login_email_bn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					String emailurl = "http://mail." + email.split("@")[1];
					Uri uri = Uri.parse(emailurl);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
					UIHelper.showToast(getApplicationContext(), "对不起，跳转失败", 1);
				}
			}
		});

		resend_email_bn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The request runs first and the dialog shows after it. The handler hides the
				// dialog when either result message arrives.
				appdataHelper.resetPassWord(email, handler);
				UIHelper.showPGDialog(ReSetPassWordEmailActivity.this);

			}
		});

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes any pending tick so runnable does not run after the activity is destroyed.
		timehandler.removeCallbacks(runnable);
	}

	@Override
	protected void onResume() {
		super.onResume();
		TCAgent.onResume(this);
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		TCAgent.onPause(this);
		MobclickAgent.onPause(this);
	}

	Handler timehandler = new Handler();
	/**
	 * Each tick lowers retrycount and reposts itself one second ahead before checking the count.
	 * At zero or below it restores the label, colour and clickability, and removes the tick it
	 * just posted, which ends the loop.
	 */
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			retrycount--;
			timehandler.postDelayed(this, 1000);
			if (retrycount <= 0) {
				resend_email_bn.setText("重新发送");
				resend_email_bn.setTextColor(getApplicationContext()
						.getResources().getColor(R.color.barcolor));
				resend_email_bn.setClickable(true);
				timehandler.removeCallbacks(runnable);
			} else {
				resend_email_bn.setText("重新发送(" + retrycount + ")");
			}
		}
	};
}
