/*
 * Dialog-style screen that shows a claimed coupon from intent extras: its description, code and
 * password. The copy button puts the code on the clipboard and keeps the dialog open. The mall
 * button opens the mall link and closes the dialog.
 */
package com.miremex.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.miremex.R;

/**
 * 领券成功后的对话框：券的说明、券码和密码，可复制券码或去商城使用
 */
public class ShowQuanDialogActivity extends BaseDialogActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_show_quan_dialog);
        setDialogTitle("领取成功");

        Intent intent = getIntent();
        // Extra keys are case-sensitive and must match exactly: CouponCode and CouponPwd, content
        // and mallurl.
        final String couponCode = intent.getStringExtra("CouponCode");
        final String mallUrl = intent.getStringExtra("mallurl");

        ((TextView) findViewById(R.id.content_tv_show_quan)).setText(intent.getStringExtra("content"));
        ((TextView) findViewById(R.id.code_tv_show_quan)).setText("券码：" + couponCode);
        ((TextView) findViewById(R.id.pwd_tv_show_quan)).setText("密码：" + intent.getStringExtra("CouponPwd"));

        Button copyBn = (Button) findViewById(R.id.copy_bn_show_quan);
        copyBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cbm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies only the code itself, without the label shown on screen.
                cbm.setText(couponCode);
                Toast.makeText(ShowQuanDialogActivity.this, "券码已复制", Toast.LENGTH_SHORT).show();
            }
        });

        Button gomallBn = (Button) findViewById(R.id.gomall_bn_show_quan);
        gomallBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mall URL extra is parsed as given, and the system picks an app that can view
                // it.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mallUrl)));
                finish();
            }
        });
    }
}
