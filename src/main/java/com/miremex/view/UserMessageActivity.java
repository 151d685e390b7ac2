/*
 * Messages screen that shows server-rendered HTML in a WebView. loadData posts the user ID with
 * message type 0 and asks for page 1 of 20. Depending on the reply, it loads the HTML, shows an
 * empty view, or shows a network error whose retry button calls loadData again.
 */
package com.miremex.view;

import android.os.Bundle;
import android.webkit.WebView;

import com.miremex.R;
import com.miremex.base.common.BackBnBaseActivity;
import com.miremex.common.util.UserDataUtil;
import com.miremex.library.Interface.StringDataListener;
import com.miremex.library.StaticDataUtil;
import com.loopj.android.http.RequestParams;

/**
 * 我的消息：服务器按用户返回消息列表的HTML，直接显示
 */
public class UserMessageActivity extends BackBnBaseActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.ativity_agreement);
        setTitle("我的消息");
        webView = (WebView) findViewById(R.id.agreement_wv);
        loadData();
    }

    private void loadData() {
        // Each outcome callback hides the loading bar itself, because onQueryComplete does
        // nothing.
        showLoadingBar();
        RequestParams params = new RequestParams();
        params.add("userID", UserDataUtil.getInstance(this).getUserID());
        params.add("messageType", "0");
        params.add("pageIndex", "1");
        params.add("pageSize", "20");
        appDataHelper.postStringQuery(params, appDataHelper.getUrlWithApi(StaticDataUtil.MESSAGEHTMLURL),
                new StringDataListener() {
                    @Override
                    public void onQuerySuccess(String result) {
                        hideLoadingBar();
                        // With a null base URL the page loads as about:blank, so relative links in
                        // the HTML do not resolve. The text is read as UTF-8.
                        webView.loadDataWithBaseURL(null, result, "text/html", "utf-8", null);
                    }

                    @Override
                    public void onQueryEmpty() {
                        hideLoadingBar();
                        showEmptyView("暂无消息", "", R.drawable.icon_zhaobudaoshangpin);
                    }

                    @Override
                    public void onQueryTimeout() {
                        hideLoadingBar();
                        showNetErrorView();
                    }

                    @Override
                    public void onQueryComplete() {
                    }
                });
    }

    @Override
    public void clickNetErrorBn() {
        // A retry re-runs the whole request with the same parameters.
        loadData();
    }
}
