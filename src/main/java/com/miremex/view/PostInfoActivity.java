/*
 * Screen where a user submits a product link and an optional reason. postInfo checks the link and
 * sends it along with the stored user's ID and name and the app's ID and name. It closes the
 * screen only on success. The submit button stays disabled and a progress dialog stays up until
 * onQueryComplete restores both.
 */
package com.miremex.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.miremex.R;
import com.miremex.base.common.BackBnBaseActivity;
import com.miremex.common.bean.usercenter.UserInfoModel;
import com.miremex.common.util.UserDataUtil;
import com.miremex.library.Interface.StringDataListener;
import com.miremex.library.StaticDataUtil;
import com.loopj.android.http.RequestParams;

/**
 * 爆料：用户提交一个商品链接和推荐理由
 */
public class PostInfoActivity extends BackBnBaseActivity {

    private EditText urlEt;
    private EditText contentEt;
    private Button submitBn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_post_info);
        setTitle("我要爆料");
        urlEt = (EditText) findViewById(R.id.url_et_post_info);
        contentEt = (EditText) findViewById(R.id.content_et_post_info);
        submitBn = (Button) findViewById(R.id.submit_bn_post_info);
        submitBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postInfo();
            }
        });
    }

    private void postInfo() {
        // The text is trimmed first, so a link made only of spaces counts as empty and is rejected
        // before any request is sent.
        String url = urlEt.getText().toString().trim();
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(this, "请填写商品链接", Toast.LENGTH_SHORT).show();
            return;
        }
        UserInfoModel userInfoModel = UserDataUtil.getInstance(this).getUserInfo();
        RequestParams params = new RequestParams();
        params.add("userID", userInfoModel.getUserID());
        params.add("userName", userInfoModel.getUserName());
        params.add("infoUrl", url);
        // The reason is optional and is sent trimmed, possibly as an empty string.
        params.add("infoContent", contentEt.getText().toString().trim());
        // appDataHelper comes from the base activity. Appending an empty string turns the numeric
        // app ID into text.
        params.add("appID", appDataHelper.getAppID() + "");
        params.add("appName", appDataHelper.getAppName());

        // Disabling the button blocks duplicate submissions while the request is in flight.
        submitBn.setEnabled(false);
        showPGDialog("正在提交...");
        appDataHelper.postStringQuery(params, appDataHelper.getUrlWithApi(StaticDataUtil.PostInfoInsertWithAppIDAndAppNameURL),
                new StringDataListener() {
                    @Override
                    public void onQuerySuccess(String result) {
                        Toast.makeText(PostInfoActivity.this, "爆料成功，感谢您的分享", Toast.LENGTH_SHORT).show();
                        // Only a successful post closes the screen. On an empty result or a
                        // timeout, the typed input stays so the user can retry.
                        finish();
                    }

                    @Override
                    public void onQueryEmpty() {
                        Toast.makeText(PostInfoActivity.this, "爆料失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onQueryTimeout() {
                        Toast.makeText(PostInfoActivity.this, "貌似网络不给力", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onQueryComplete() {
                        // The dialog and button are restored here instead of in each outcome
                        // callback, so one place undoes the state set before the request.
                        dismissPGDialog();
                        submitBn.setEnabled(true);
                    }
                });
    }
}
