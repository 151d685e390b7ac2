/*
 * Validates the feedback text, packs it with the contact, user id and app identity into
 * RequestParams, and posts it through the inherited appDataHelper to the InsertFeedback URL. The
 * submit button is disabled and a progress dialog is shown before the post, and onQueryComplete
 * undoes both. Success finishes the screen. Empty or timeout results only show a toast and leave
 * the typed text in place for another try.
 */
package com.miremex.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.miremex.R;
import com.miremex.common.base.common.BackBnBaseActivityV2;
import com.miremex.data.API;
import com.miremex.library.Interface.StringDataListener;

/**
 * 意见反馈：反馈内容和联系方式，提交到 InsertFeedback
 */
public class FeedBackActivity extends BackBnBaseActivityV2 {

    private EditText contentEt;
    private EditText contactEt;
    private Button submitBn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_feedback);
        setTitle("意见反馈");
        contentEt = (EditText) findViewById(R.id.content_et_feedback);
        contactEt = (EditText) findViewById(R.id.contact_et_feedback);
        submitBn = (Button) findViewById(R.id.submit_bn_feedback);
        submitBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        String content = contentEt.getText().toString().trim();
        // Content is trimmed first, so whitespace-only input counts as empty and nothing is sent.
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, "请填写反馈内容", Toast.LENGTH_SHORT).show();
            return;
        }
        RequestParams params = new RequestParams();
        // 未登录时用户ID为0
        params.put("userID", userDataUtil.isLogin() ? userDataUtil.getUserID() : "0");
        params.put("content", content);
        // Contact is optional and is sent as an empty string when left blank.
        params.put("contact", contactEt.getText().toString().trim());
        // Appending an empty string turns the numeric values into the String form the params take
        // here.
        params.put("appID", appDataHelper.getAppID() + "");
        params.put("appName", appDataHelper.getAppName());
        params.put("clientLanType", appDataHelper.getClientLanType() + "");

        submitBn.setEnabled(false);
        showPGDialog("正在提交...");
        appDataHelper.postStringQuery(params, appDataHelper.getUrlWithApi(API.InsertFeedback), new StringDataListener() {
            @Override
            public void onQuerySuccess(String result) {
                Toast.makeText(mActivity, "感谢您的反馈", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onQueryEmpty() {
                Toast.makeText(mActivity, "提交失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onQueryTimeout() {
                Toast.makeText(mActivity, "貌似网络不给力", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onQueryComplete() {
                // This is the only callback that restores the dialog and the button, so the other
                // callbacks must not repeat it.
                dismissPGDialog();
                submitBn.setEnabled(true);
            }
        });
    }
}
