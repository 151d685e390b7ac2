/*
 * Shows one web page in a WebView with JavaScript, DOM storage, databases and geolocation enabled,
 * and the app's user-agent marker appended. The page sits under a title bar, pull-to-refresh and a
 * progress bar. Intent extras give the start URL, title, share image and two flags, and the start
 * URL is also the default share link. A WebViewClient routes each link: share links open a share
 * popup, login links open the login screen, and other links on the shop domain may open a new
 * view. Non-web schemes go to the system. Page scripts call back through methods exposed as "BYB",
 * each gated by a host check on the current page URL.
 */
package com.miremex.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.alibaba.fastjson.JSON;
import com.miremex.R;
import com.miremex.common.base.common.BackBnBaseActivityV2;
import com.miremex.common.bean.ShareBean;
import com.miremex.common.share.ShareCallBack;
import com.miremex.common.share.SharePopV2;
import com.miremex.common.util.CookiesUtil;
import com.miremex.common.util.UIHelper;
import com.miremex.library.BitmapHelp;
import com.miremex.library.DebugUtil;
import com.miremex.library.util.EventUtil;
import com.miremex.library.widget.MySwipeRefreshLayout;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class WebViewActivity extends BackBnBaseActivityV2 {

    private String barTitle;
    /**
     * Intent extra keys that callers fill and onCreate reads.
     */
    public static final String TITLE = "barTitle";
    private String activityUrl;
    public static final String URL = "activityUrl";
    public static final String ACTIVITYIMAGEURL = "activityImageUrl";
    public static final String ISCANGOTOVIEW = "isCanGotoView";
    public static final String ISHIDESHARE = "isHideShare";
    private WebView webview;
    private MySwipeRefreshLayout swipeRefreshLayout;
    private ProgressBar progressBar;
    /**
     * Set false in onPageStarted and true in onPageFinished; the share button only asks the page
     * to share while this is true.
     */
    private boolean isLoadFinish;
    /**
     * When true (the default), shop-domain links other than the start URL open through
     * UIHelper.gotoView instead of loading here.
     */
    private boolean isCanGotoView;

    private SharePopV2 sharePop;
    private String activityImageUrl;
    /**
     * The URL first requested; it is compared against links so the start page reloads in place,
     * and its host is the fallback in isTrustedPage.
     */
    private String startUrl;
    /**
     * Link used by doOldShare; here it always equals the start URL.
     */
    private String shareUrl;
    private boolean isHideShare;
    /**
     * Picasso keeps only a weak reference to a Target, so this field keeps the save target alive
     * until the bitmap arrives.
     */
    private Target saveTarget;
    /**
     * Written on the UI thread in onPageStarted and read by JavaScript bridge methods, which
     * WebView runs on its own thread, hence volatile.
     */
    private volatile String pageUrl;
    /**
     * Given to the popup built in onCreate and to each popup built in doShareWithShareLink, so a
     * successful share there tells the page through onShareSuccess().
     */
    private ShareCallBack webShareCallBack;

    /**
     * Pauses the WebView, then calls the page's global onPause() so the page can react; onResume
     * mirrors this.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (webview != null) {
            webview.onPause();
            webview.loadUrl("javascript:onPause()");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webview != null) {
            webview.onResume();
            webview.loadUrl("javascript:onResume()");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.ativity_agreement);
        changeBarTheme(1);

        barTitle = getIntent().getStringExtra(TITLE);
        activityUrl = getIntent().getStringExtra(URL);
        activityImageUrl = getIntent().getStringExtra(ACTIVITYIMAGEURL);
        // A bare intent leaves links opening new views (default true) and the share button visible
        // (default false for hiding).
        isCanGotoView = getIntent().getBooleanExtra(ISCANGOTOVIEW, true);
        isHideShare = getIntent().getBooleanExtra(ISHIDESHARE, false);
        sharePop = new SharePopV2(this);
        startUrl = activityUrl;
        shareUrl = activityUrl;

        if (!isHideShare) {
            setRightbnImage(R.drawable.listitem_share);
        }

        setTitle(barTitle);
        webview = (WebView) findViewById(R.id.agreement_wv);

        swipeRefreshLayout = (MySwipeRefreshLayout) findViewById(R.id.swipelayout_webview);

        progressBar = (ProgressBar) findViewById(R.id.progressBar_horizontal);

        // The load is requested before the settings and clients below are applied.
        webview.loadUrl(activityUrl);// 在网页内加载新的网页
        //对WebView进行配置，配置使其支持JavaScript

        WebSettings mWebSettings = webview.getSettings();

        // Mixed-content mode is only available from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setSupportZoom(false);
        mWebSettings.setDatabaseEnabled(true);
        // One private app directory holds both the web database and the geolocation data.
        String dir = this.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        mWebSettings.setDatabasePath(dir);
        mWebSettings.setGeolocationEnabled(true);
        mWebSettings.setGeolocationDatabasePath(dir);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setAllowFileAccess(true);

        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebSettings.setLoadWithOverviewMode(true);

        String userAgent = mWebSettings.getUserAgentString();
        // The marker is appended only if absent, so it appears once in the user-agent string.
        if (!userAgent.contains(getResources().getString(R.string.useragent))) {
            mWebSettings.setUserAgentString(userAgent + ";" + getResources().getString(R.string.useragent));
        }
        // Exposes this activity's three @JavascriptInterface methods to page scripts as
        // window.BYB.
        webview.addJavascriptInterface(WebViewActivity.this, "BYB");

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh spinner is stopped in onPageFinished, or earlier once progress
                // passes 50.
                webview.reload();
            }
        });

        //将网址锁定在WebView内部进行加载

        webview.setWebViewClient(new WebViewClient() {
                                     @Override
                                     public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                         boolean isSuccess = true;
                                         //用户行为植入
                                         EventUtil.onEvent(mActivity, EventUtil.EventID.ActivityUrlJump, "Url", url);
                                         // A null URL takes the default handling.
                                         if (url == null) isSuccess = super.shouldOverrideUrlLoading(view, url);
                                        /*
                                        根据url 匹配进行跳转
                                         */

                                         else if (url.toLowerCase().startsWith("http://") || url.toLowerCase().startsWith("https://")) {
                                             // Links off the shop domain load in place.
                                             if (!url.toLowerCase().contains("shop.example"))
                                                 isSuccess = super.shouldOverrideUrlLoading(view, url);

                                             else if (url.toLowerCase().contains("/share?")) {
                                                 doShareWithShareLink(url);

                                             } else if (url.toLowerCase().contains("/userlogin") || url.toLowerCase().matches("\\S+shop.example/login\\S*")) {
                                                 String redirectUrl = Uri.parse(url).getQueryParameter("redirecturl");
                                                 UIHelper.showLoginActivity(mActivity, redirectUrl);//activityForResult
                                             } else if (isCanGotoView && !url.equals(startUrl)) {
                                                 UIHelper.gotoView(url, "", WebViewActivity.this, "13");
                                             } else {
                                                 DebugUtil.i("shouldOverrideUrlLoading", url);
                                                 isSuccess = super.shouldOverrideUrlLoading(view, url);
                                             }
                                         } else {
                                             // Non-web schemes go to whichever app handles them;
                                             // if none does, the exception is caught and logged,
                                             // and the URL is still reported as handled.
                                             try {
                                                 Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                                 startActivity(intent);
                                             } catch (Exception e) {
                                                 e.printStackTrace();
                                             }

                                         }
                                         return isSuccess;
                                     }


                                     @Override
                                     public void onPageStarted(WebView view, String url, Bitmap favicon) {
                                         super.onPageStarted(view, url, favicon);
                                         // Records the page now loading, which isTrustedPage
                                         // checks before serving bridge calls.
                                         pageUrl = url;
                                         if (progressBar != null) {
                                             progressBar.setVisibility(View.VISIBLE);
                                             DebugUtil.i("onPageStarted", url);
                                             isLoadFinish = false;
                                         }
                                         DebugUtil.i("webviewUserAgent", view.getSettings().getUserAgentString());

                                     }

                                     @Override
                                     public void onPageFinished(WebView view, String url) {
                                         super.onPageFinished(view, url);
                                         // When the user is logged in, their cookies are synced
                                         // again after every finished page.
                                         if (userDataUtil.isLogin()) {
                                             userInfoModel = userDataUtil.getUserInfo();
                                             CookiesUtil.synUserCookies(mActivity, userInfoModel.getUserID(), userInfoModel.getStrAPPPwd());
                                         }
                                         isLoadFinish = true;
                                         if (progressBar != null) {
                                             progressBar.setVisibility(View.GONE);
                                             swipeRefreshLayout.setRefreshing(false);
                                             DebugUtil.i("onPageFinished", url);
                                         }
                                     }

                                     @Override
                                     public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                                         // Any certificate error cancels the load.
                                         handler.cancel();
                                     }
                                 }

        );
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                String msg = consoleMessage.message();
                // 页面未定义 doShare 时使用旧的分享方式
                if (msg.contains("doShare") && msg.contains("not") && msg.contains("defined")) {
                    // The share button calls the page's doShare(); when the page lacks it, the
                    // console reports an error such as "doShare is not defined", matching all
                    // three words, and the native fallback share runs instead.
                    doOldShare();
                }
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page title replaces the intent title, both in the bar and in the text
                // doOldShare builds.
                barTitle = title;
                setTitle(barTitle);


            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (progressBar != null) {
                    progressBar.setProgress(newProgress);
                    // The refresh spinner stops at half progress, while the progress bar stays
                    // until onPageFinished.
                    if (newProgress > 50) {
                        swipeRefreshLayout.setRefreshing(false);
                    }

                }

            }

        });
        // Only success is passed on to the page; failure and cancel do nothing.
        webShareCallBack = new ShareCallBack() {
            @Override
            public void onSuccess(int sharePlatFormType) {
                webview.loadUrl("javascript:onShareSuccess()");
            }

            @Override
            public void onFail(int sharePlatFormType) {

            }

            @Override
            public void onCancel(int sharePlatFormType) {

            }
        };
        sharePop.setShareCallBack(webShareCallBack);


    }

    private boolean isTrustedPage() {
        String url = pageUrl != null ? pageUrl : startUrl;
        if (url == null) return false;
        String host = Uri.parse(url).getHost();
        if (host == null) return false;
        host = host.toLowerCase();
        String startHost = startUrl == null ? null : Uri.parse(startUrl).getHost();
        // The shop's own pages live under these domains (CookiesUtil, API, UIHelper).
        for (String domain : new String[]{"shop.example", "storefront.example", "mall.example"}) {
            // The leading dot keeps "myshop.example" from matching "shop.example".
            if (host.equals(domain) || host.endsWith("." + domain)) return true;
        }
        return host.equalsIgnoreCase(startHost);
    }

    /**
     * Page script passes raw order data; it goes unchanged, with argument 1, to the bill-confirm
     * screen, and calls from other hosts are ignored.
     */
    @JavascriptInterface
    public void commitOrder(String data) {
        if (!isTrustedPage()) return;
        UIHelper.showBillConfirmActivityV4(mActivity, data, 1);
        DebugUtil.i("WebViewActivity-commitOrder", data.toString());
    }

    @JavascriptInterface
    public void hideShare() {
        if (!isTrustedPage()) return;
        // Views may only be changed on the UI thread, so the share button is hidden through
        // runOnUiThread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getRightbn_layout().setVisibility(View.GONE);
            }
        });

        DebugUtil.i("WebViewActivity-hideShare");
    }

    @JavascriptInterface
    public String showShareMenu(final String shareJson) {
        // A JavaScript undefined argument arrives as the string "undefined" and is skipped; the
        // page gets "true" back in every case, even when no menu is shown.
        if (!"undefined".equals(shareJson) && isTrustedPage()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The JSON is parsed inside the Runnable, on the UI thread, into the bean the
                    // popup shows.
                    ShareBean shareBean = JSON.parseObject(shareJson, ShareBean.class);
                    SharePopV2 sharePopV2 = new SharePopV2(mActivity, shareBean);
                    sharePopV2.showAtBottom(getBackbn());
                }
            });
        }
        return "true";
    }

    /**
     * Shows a one-item menu; choosing it downloads imgUrl with Picasso and writes it into DCIM,
     * named after the last path segment, so ".../img/a.jpg" becomes "a.jpg". A failed load does
     * nothing.
     */
    public void showItemDialog(final String imgUrl) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(mActivity);
        String[] itemArr = {"保存到手机"};
        builder.setItems(itemArr, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                saveTarget = new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        String filname = imgUrl.substring(imgUrl.lastIndexOf("/") + 1);
                        String filePath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM;
                        BitmapHelp.saveBitmap(bitmap, filePath, filname);
                        UIHelper.showToast(mActivity, "保存成功！");
                    }

                    @Override
                    public void onBitmapFailed(Drawable errorDrawable) {

                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {

                    }
                };
                Picasso.with(mActivity).load(imgUrl).into(saveTarget);
                dialog.cancel();
            }
        });
        builder.create().show();
    }

    @Override
    public void clickRightbn() {
        super.clickRightbn();

        if (isLoadFinish) {
            if (Build.VERSION.SDK_INT >= 21) {
                webview.evaluateJavascript("javascript:doShare()", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {

                    }
                });
            } else {
                webview.loadUrl("javascript:doShare()");
            }
        } else {
            UIHelper.showToast(mActivity, "页面未加载完成");
        }
    }

    /**
     * Builds the share from the link's query parameters (title, url, image, content, pagePath),
     * each null when absent. It replaces sharePop, so a later doOldShare reuses this popup with
     * new data.
     */
    private void doShareWithShareLink(String url) {

        Uri uri = Uri.parse(url);
        String shareTitle = uri.getQueryParameter("title");
        String shareUrl = uri.getQueryParameter("url");
        String shareImage = uri.getQueryParameter("image");
        String shareContent = uri.getQueryParameter("content");
        String appPagePath = uri.getQueryParameter("pagePath");
        ShareBean shareBean = new ShareBean(shareUrl, shareImage, shareContent, shareTitle, appPagePath);
        sharePop = new SharePopV2(mActivity, shareBean);
        sharePop.setShareCallBack(webShareCallBack);
        sharePop.showAtBottom(getBackbn());
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("Title", shareTitle);
        paramMap.put("Url", shareUrl);
        EventUtil.onEvent(mActivity, EventUtil.EventID.ActivityShareClick);
        return;
    }

    /**
     * Fallback share made from the bar title: with no activity image it uses the bundled icon,
     * otherwise the image together with a fixed page path.
     */
    public void doOldShare() {
        String shareTitle = "示例商城：" + barTitle;
        String content = "示例商城这个活动太赞了，立即来抢~";
        ShareBean shareBean;
        if (TextUtils.isEmpty(activityImageUrl)) {
            shareBean = new ShareBean(shareUrl, R.drawable.icon136, content, shareTitle);
        } else {
            shareBean = new ShareBean(shareUrl, activityImageUrl, content, shareTitle, "pages/index/index");
        }
        sharePop.setShareData(shareBean);

        sharePop.setCircleContent("示例商城：" + barTitle);

        sharePop.showAtBottom(getTopBar_layout());
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("Title", shareTitle);
        paramMap.put("Url", shareUrl);
        EventUtil.onEvent(mActivity, EventUtil.EventID.ActivityShareClick);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On RESULT_OK for request 20, a returned REDIRECTURL is loaded. Otherwise cookies are
        // synced when the start URL contains "activity" but not the user ID and the user is logged
        // in, and then the start URL is reloaded.
        switch (requestCode) {
            case 20:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        String redirectUrl = data.getStringExtra("REDIRECTURL");
                        if (!TextUtils.isEmpty(redirectUrl)) {
                            webview.loadUrl(redirectUrl);
                            // Breaks out so the start URL is not reloaded over the redirect.
                            break;
                        }
                    }
                    if (activityUrl.toLowerCase().contains("activity") && !activityUrl.contains(userDataUtil.getUserID()) && userDataUtil.isLogin()) {
                        userInfoModel = userDataUtil.getUserInfo();
                        CookiesUtil.synUserCookies(WebViewActivity.this, userInfoModel.getUserID(), userInfoModel.getStrAPPPwd());
                    }
                    webview.loadUrl(activityUrl);

                }

                break;
        }
        // Every request, code 20 included, is also passed to UMShareAPI so results from the share
        // SDK arrive.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void clickLeftbn() {
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            super.clickLeftbn();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {


        //判断按下的是不是回退按钮
        if (webview.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {
            //让WebView自身回退
            webview.goBack();
            //表示当前事件处理完成，不需要传递
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webview != null) {
            // Loading is stopped before the WebView is destroyed.
            webview.stopLoading();
            webview.destroy();
        }
    }

    @Override
    public void finish() {
        // The caller always receives RESULT_OK, however the activity closes.
        setResult(RESULT_OK);
        super.finish();
    }
}
