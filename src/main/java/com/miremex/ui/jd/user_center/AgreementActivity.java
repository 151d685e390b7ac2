/*
 * Shows an agreement page in a WebView. The title and address come from intent extras keyed by
 * TITLE and URL. Either one falls back to the built-in user agreement when it is missing or empty.
 * A loading bar is shown while each page loads.
 */
package com.miremex.ui.jd.user_center;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.miremex.R;
import com.miremex.base.common.BackBnBaseActivity;

public class AgreementActivity extends BackBnBaseActivity {

    /**
     * Extra keys that callers use to pass a custom title and page address.
     */
    public static final String TITLE = "Title";
    public static final String URL = "Url";

    private String Title;
    private String Url;


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.ativity_agreement);

        Title = getIntent().getStringExtra(TITLE);
        Url = getIntent().getStringExtra(URL);

        if(TextUtils.isEmpty(Title)){
            Title = "示例商城用户协议";
        }
        if(TextUtils.isEmpty(Url)){
            Url = "http://m.shop.example/Mobile/ServiceAgreement.html";
        }
        setTitle(Title);

        WebView webview = (WebView) findViewById(R.id.agreement_wv);
        webview.loadUrl(Url);
        webview.getSettings().setJavaScriptEnabled(true);
        // The client shows the loading bar when a page starts and hides it when the page finishes,
        // so links followed inside the view also show progress.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showLoadingBar();
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideLoadingBar();
            }
        });
    }
}
