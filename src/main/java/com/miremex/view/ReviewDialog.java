/*
 * Collects a comment, or a reply to an earlier review, on one info item and submits it. onCreate
 * reads the item id, URL, reply nickname and reply flag from the intent extras into an
 * InfoDetailModel and sets up the form. onClick validates the text, and sendReview hands a
 * ReviewModel to AppDataHelper together with the handler, shows a progress dialog and logs an
 * analytics event. The handler closes the dialog and, on success, returns result code 1 and
 * finishes.
 */
package com.miremex.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.miremex.R;
import com.miremex.library.AppDataHelper;
import com.miremex.library.model.InfoDetailModel;
import com.miremex.library.model.ReviewModel;
import com.miremex.common.bean.usercenter.UserInfoModel;
import com.miremex.library.widget.MyProgressDialogA5Style;
import com.miremex.util.ApplicationUtil;
import com.miremex.common.util.UIHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class ReviewDialog extends BaseDialogActivity implements
		android.view.View.OnClickListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.part_reviewdialog);
		setDialogTitle("评论");
		appUtils = (ApplicationUtil) getApplication();
		userinfo = appUtils.getUserinfo();

		Bundle bundle = this.getIntent().getExtras();
		// infoid falls back to 0 when the extra is absent.
		infoid = bundle.getInt("infoid", 0);
		infoUrl = bundle.getString("infourl");
		replynickname = bundle.getString("replynickname");
		isreply = bundle.getBoolean("isreply", false);

		infodetailModel = new InfoDetailModel();
		infodetailModel.setInfoID(infoid);
		infodetailModel.setInfoUrl(infoUrl);
		appDataHelper = AppDataHelper.getAppDataHelper(getApplicationContext());
		leftbn = (Button) findViewById(R.id.leftbutton_reviewdialog);
		rightbn = (Button) findViewById(R.id.rightbutton_reviewdialog);
		review_et = (EditText) findViewById(R.id.reviewcontent_et_reviewdialog);
		replynickname_tv = (TextView) findViewById(R.id.replynickname_tv_reviewdialog);
		dele_replynickname_ib = (ImageButton) findViewById(R.id.dele_replynickname_ib_reviewdialog);
		replynickname_layout = (LinearLayout) findViewById(R.id.replynickname_layout_reviewdialog);
		// In reply mode the nickname goes in a separate banner and the edit box starts empty.
		// Otherwise the nickname text is put into the box and the cursor is moved to its end, so
		// typing continues after it.
		if (isreply) {
			replynickname_layout.setVisibility(View.VISIBLE);
			replynickname_tv.setText(replynickname);
			review_et.setText("");
		} else {
			review_et.setText(replynickname);
			review_et.setSelection(review_et.length());
		}
		leftbn.setOnClickListener(this);
		rightbn.setOnClickListener(this);
		dele_replynickname_ib.setOnClickListener(this);
	}

	private int infoid;
	private String replynickname;
	private UserInfoModel userinfo;
	/**
	 * Read by sendReview at submit time; the left button and the delete icon can both turn it off
	 * after onCreate.
	 */
	private boolean isreply;
	private AppDataHelper appDataHelper;
	private Button leftbn, rightbn;
	private EditText review_et;
	private String infoUrl;
	private ApplicationUtil appUtils;
	private TextView replynickname_tv;
	private ImageButton dele_replynickname_ib;
	private LinearLayout replynickname_layout;
	private InfoDetailModel infodetailModel;
	/**
	 * Created anew for each submission and closed by the handler.
	 */
	private MyProgressDialogA5Style pgdialog;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftbutton_reviewdialog:
			// The left button wipes the text and also leaves reply mode.
			review_et.setText("");
			isreply = false;
			replynickname_layout.setVisibility(View.GONE);
			break;
		case R.id.rightbutton_reviewdialog:
			// length() counts characters, so "ab" (2) gets the too-short toast and "abc" (3) is
			// submitted. The lowercase check rejects "Script" and "SCRIPT" as well as "script".
			if (review_et.length() >= 3) {
				if (review_et.getText().toString().toLowerCase().contains("script")) {
					UIHelper.showToast(getApplicationContext(), "内容含有敏感字符", Toast.LENGTH_SHORT);
				} else {
					sendReview();
				}
			} else {
				UIHelper.showToast(getApplicationContext(), "评论至少3个字哦", Toast.LENGTH_SHORT);
			}
			break;
		case R.id.dele_replynickname_ib_reviewdialog:
			isreply = false;
			replynickname_layout.setVisibility(View.GONE);
			break;
		}
	}

	private void sendReview() {
		String reviewContent = review_et.getText().toString();
		int isGood = 0, isBad = 0, citeReviewID = 0;
		ReviewModel rm = new ReviewModel();
		// In reply mode the model is the shared one held by appUtils, and its review id becomes
		// the cited id, so the setters below write into that shared object. Otherwise a fresh
		// model with cited id 0 is used.
		if (isreply) {
			rm = appUtils.getReviewModel();
			citeReviewID = rm.getReviewID();
		}
		rm.setCiteReviewID(citeReviewID);
		rm.setReviewContent(reviewContent);
		rm.setIsGood(isGood);
		rm.setIsBad(isBad);
		// The outcome comes back as a message to handler rather than as a return value.
		appDataHelper.ReviewInfoInsertSimplify(infodetailModel, rm, userinfo, 1,
				handler);
		showPGDialog();
		HashMap<String, String> map = new HashMap<String, String>();
		// One key carries all four values joined by commas, with the title slot left empty. For
		// example, user "amy" on item 42 writing "nice" gives "amy,42,,nice".
		map.put("username,infoid,infotitle,review",
				new StringBuilder(String.valueOf(userinfo.getUserName()))
						.append(",").append(infoid).append(",").append(",")
						.append(reviewContent).toString());
		MobclickAgent.onEvent(this.getApplicationContext(), "Review", map);
	}

	private void showPGDialog() {
		pgdialog = new MyProgressDialogA5Style(this, "正在提交...");
		pgdialog.show();
	}

	private void dismissPGDialog() {
		if (pgdialog != null && pgdialog.isShowing()) {
			pgdialog.dismiss();
		}
	}

	// 30: network error, 31: review submitted
	private Handler handler = new Handler() {
		// The dialog is dismissed for every message; other values of what only close it.
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			dismissPGDialog();
			switch (msg.what) {
			case 30:
				UIHelper.showToast(getApplicationContext(), "貌似网络不给力");
				break;
			case 31:
				// Result code 1 tells the launching screen that a review was posted.
				ReviewDialog.this.setResult(1);
				ReviewDialog.this.finish();
				break;
			}
		}
	};
}
