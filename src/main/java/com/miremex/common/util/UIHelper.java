/*
 * Static helpers that open app screens with the extras each screen reads, show toasts, alert
 * dialogs and a progress dialog, and route in-app links. gotoView tries the regex rule lists from
 * StaticDataUtil in a fixed order and falls back to WebViewActivity. WebViewActivity also hosts
 * features that have no native screen, through paths under MOBILE_SITE. Two static fields hold the
 * last alert-style dialog and the progress dialog, so dismissDialog and hidePGDialog can close
 * them from anywhere; each new show replaces the stored reference. Screens that return a result
 * are opened with the REQUEST_CODE constants, which callers match in onActivityResult.
 */
package com.miremex.common.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.miremex.R;
import com.miremex.commodity.home.HotSell.HotSellBoardActivity;
import com.miremex.commodity.home.InfoListActivity;
import com.miremex.commodity.infodetail.GoodsDetailActivity;
import com.miremex.commodity.infodetail.InfoReviewActivity;
import com.miremex.common.MainActivity;
import com.miremex.common.SplashActivity;
import com.miremex.common.WebViewActivity;
import com.miremex.common.bean.goodsdetail.GoodsInfoBean;
import com.miremex.common.bean.usercenter.order.UserOrderItemBean;
import com.miremex.common.util.nfts.ImageLoader;
import com.miremex.library.ACache;
import com.miremex.library.AppDataHelper;
import com.miremex.library.StaticDataUtil;
import com.miremex.library.UrlRedirectUtil;
import com.miremex.library.model.HotSearchBean;
import com.miremex.library.model.HotTagGroupBean;
import com.miremex.library.model.InfoDetailModel;
import com.miremex.library.model.PushReceiverModel;
import com.miremex.library.model.RegExpModel;
import com.miremex.library.util.Const;
import com.miremex.library.widget.AppMsg;
import com.miremex.library.widget.MyProgressDialogA5Style;
import com.miremex.shopping.bill.BillConfirmActivityV4;
import com.miremex.shopping.settlement.SettlementActivityV3;
import com.miremex.ui.buying.commodity_select.CommoditySelectActivity;
import com.miremex.ui.buying.commodity_select.ImageSizeReadmeActivity;
import com.miremex.ui.info_detail.InfoDetailActivity;
import com.miremex.ui.search.SearchHistoryActivity;
import com.miremex.ui.search.SearchResult2Activity;
import com.miremex.ui.setting.PushTagActivity;
import com.miremex.ui.topic.TopicCommodityActivity;
import com.miremex.ui.usercenter.OrderDetailActivity;
import com.miremex.ui.usercenter.bean.InfoListParams;
import com.miremex.ui.usercenter.bean.OrderModel;
import com.miremex.ui.usercenter.login.UserLoginActivity;
import com.miremex.user.kefu.ConsultActivity;
import com.miremex.user.order.OrderCancelDialogActivity;
import com.miremex.user.order.OrderManagerActivityV2;
import com.miremex.user.order.OrderTraderReviewActivityV2;
import com.miremex.view.PostInfoActivity;
import com.miremex.view.QuanDetailActivity;
import com.miremex.view.QuanListActivity;
import com.miremex.view.SettingActivity;
import com.miremex.view.UserCollectActivity;
import com.miremex.view.UserMessageActivity;
import com.miremex.view.UserQuanActivity;
import com.miremex.view.UserReviewActivity;
import com.miremex.widget.dialog.SimpleAlertDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 页面跳转、提示框、Toast等界面操作
 */
public class UIHelper {

    // 需要返回结果的页面的请求码
    public static final int REQUEST_CODE_LOGIN = 20;
    /**
     * Sent back to onActivityResult when showWebView is called with isForResult set to true.
     */
    public static final int REQUEST_CODE_WEBVIEW = 35;
    /**
     * Used only by showUserAddressListActivity, which opens the address page for a result.
     */
    public static final int REQUEST_CODE_ADDRESS = 512;
    /**
     * Shared by settlement, order detail, trader review and order cancel, so onActivityResult gets
     * this same code from all four screens.
     */
    public static final int REQUEST_CODE_ORDER = 1;

    // 移动站的页面(应用内没有对应界面的功能在网页中完成)
    private static final String MOBILE_SITE = "https://m.shop.example/";

    // 最近一次显示的对话框
    private static Dialog mDialog;
    // 进度框
    private static MyProgressDialogA5Style pgDialog;

    /**
     * Callback for showAlertDialog. The positive and cancel methods are wired on every dialog,
     * while negative and neutral are called only when those buttons were given text. Implementers
     * must still supply all four methods, even with empty bodies.
     */
    public interface OnAlertDialogClickListener {
        void PositiveButtonClick();

        void NegativeButtonClick();

        void NeutralButtonClick();

        void Cancel();
    }

    /*------------------------------ Toast ------------------------------*/

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String msg, int duration) {
        Toast.makeText(context, msg, duration).show();
    }

    /**
     * Both ToastMessage overloads forward their arguments unchanged to the matching showToast.
     */
    public static void ToastMessage(Context context, String msg) {
        showToast(context, msg);
    }

    public static void ToastMessage(Context context, String msg, int duration) {
        showToast(context, msg, duration);
    }

    public static void showNetErrorToast(Context context) {
        showToast(context, R.string.wangluobugeili);
    }

    /**
     * 显示时长按style
     */
    public static void showColorToast(Activity activity, String msg, AppMsg.Style style) {
        // An AppMsg style only chooses the toast length: a style duration over 2000 ms gives
        // LENGTH_LONG, so 3000 gives a long toast and 2000 a short one.
        showToast(activity, msg, style.getDuration() > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
    }

    /*------------------------------ 对话框 ------------------------------*/

    /**
     * 确定/取消两个按钮的对话框
     */
    public static void showAlertDialog(Activity activity, String title, String message, String positiveText,
                                       OnAlertDialogClickListener listener) {
        // Uses 取消 as the negative label and a null neutral label, so this dialog has exactly two
        // buttons.
        showAlertDialog(activity, title, message, positiveText, "取消", null, listener);
    }

    /**
     * 三个按钮的对话框，按钮文字为null时不显示该按钮
     */
    public static void showAlertDialog(Activity activity, String title, String message, String positiveText,
                                       String negativeText, String neutralText,
                                       final OnAlertDialogClickListener listener) {
        // The positive button and the cancel listener are always wired to listener, so listener
        // must not be null even when only the positive action matters.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.PositiveButtonClick();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Cancel fires when the dialog is cancelled, for example by the back key,
                        // not when one of its buttons is clicked.
                        listener.Cancel();
                    }
                });
        // A null label leaves the button off entirely, so its callback is never called.
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    listener.NegativeButtonClick();
                }
            });
        }
        if (neutralText != null) {
            builder.setNeutralButton(neutralText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    listener.NeutralButtonClick();
                }
            });
        }
        // show builds and displays the dialog in one step. Keeping the result lets dismissDialog
        // close it later. An earlier dialog that is still open stays open but can no longer be
        // reached through dismissDialog.
        mDialog = builder.show();
    }

    public static void showAlertDialogSingleBtn(Activity activity, String title, String message, String btnText) {
        // Passing a null click listener makes the button only dismiss the dialog. Nothing calls
        // back to the caller.
        mDialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(btnText, null)
                .show();
    }

    public static void showSimpleAlertDialog(Activity activity, String message, List<String> btnTexts,
                                             SimpleAlertDialog.OnSimpleAlertDialogClickListener listener) {
        // The custom dialog is stored in mDialog like the AlertDialog variants, so dismissDialog
        // closes it too.
        mDialog = new SimpleAlertDialog(activity, message, btnTexts, listener);
        mDialog.show();
    }

    public static void showSimpleAlertDialog(Activity activity, String message, String btnText1, String btnText2,
                                             SimpleAlertDialog.OnSimpleAlertDialogClickListener listener) {
        // The two labels become a fixed-size, two-element list in the order given.
        showSimpleAlertDialog(activity, message, Arrays.asList(btnText1, btnText2), listener);
    }

    public static void showSimpleAlertDialogSingleBtn(Activity activity, String message, String btnText,
                                                      SimpleAlertDialog.OnSimpleAlertDialogClickListener listener) {
        showSimpleAlertDialog(activity, message, Arrays.asList(btnText), listener);
    }

    /**
     * 关闭最近一次显示的对话框
     */
    public static void dismissDialog() {
        // Dismisses only a dialog that is still showing, so one already closed by its own button
        // is not dismissed twice. The reference is cleared either way, so the dialog's activity is
        // not kept by the static field.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = null;
    }

    public static void showPGDialog(Activity activity) {
        // Any earlier progress dialog is closed first, so pgDialog tracks at most one at a time.
        hidePGDialog();
        pgDialog = new MyProgressDialogA5Style(activity, "请稍候...");
        pgDialog.show();
    }

    public static void hidePGDialog() {
        if (pgDialog != null && pgDialog.isShowing()) {
            pgDialog.dismiss();
        }
        pgDialog = null;
    }

    /**
     * 全屏查看一张图片，点击关闭
     */
    public static void showImageZoomDialog(Context context, String imageUrl) {
        // Wraps the single URL in a one-item ArrayList and starts the pager at index 0.
        showPagerImageZoom(context, new ArrayList<>(Arrays.asList(imageUrl)), 0);
    }

    /**
     * 全屏左右滑动查看多张图片，点击关闭
     */
    public static void showPagerImageZoom(final Context context, final ArrayList<String> imageUrls, int position) {
        // Uses a full-screen theme with no title bar, and the pager is the dialog's only content.
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ViewPager viewPager = new ViewPager(context);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // One page per URL. The adapter reads imageUrls directly, so the list should not
                // change while the viewer is open.
                return imageUrls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Image loading starts for each page as the pager creates it, so only the current
                // and neighbouring pages are fetched at any time.
                ImageLoader.getImageLoader(context).loadImage(imageUrls.get(position), imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping any image closes the whole viewer.
                        dialog.dismiss();
                    }
                });
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // Set after the adapter so the requested index exists. For example, position 2 in a list
        // of 5 opens on the third image.
        viewPager.setCurrentItem(position);
        dialog.setContentView(viewPager);
        dialog.show();
    }

    /**
     * 运输时效说明
     */
    public static void showTransportTimeIntroDialog(FragmentManager fragmentManager) {
        // The tag lets FragmentManager find this dialog. As a DialogFragment it is recreated after
        // configuration changes, unlike the dialogs held in the static fields.
        new TransportTimeIntroDialog().show(fragmentManager, "TransportTimeIntroDialog");
    }

    /**
     * Public static nested class with an implicit no-argument constructor, which the framework
     * needs to re-create the fragment.
     */
    public static class TransportTimeIntroDialog extends DialogFragment {
        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return new AlertDialog.Builder(getActivity())
                    .setTitle("运输时效说明")
                    .setMessage("运输时效为商品从发货到送达的预计时间，因清关、天气等原因可能会有延误，请以实际物流信息为准。")
                    .setPositiveButton("知道了", null)
                    .create();
        }
    }

    /*------------------------------ 系统功能 ------------------------------*/

    public static int getAndroidSDKVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * 是否有虚拟导航栏(没有实体菜单键和返回键)
     */
    public static boolean checkDeviceHasNavigationBar(Activity activity) {
        // A device with a permanent menu key or a hardware back key is treated as having no
        // on-screen bar. The method returns true only when both keys are absent.
        boolean hasMenuKey = ViewConfiguration.get(activity).hasPermanentMenuKey();
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        return !hasMenuKey && !hasBackKey;
    }

    /**
     * 复制到剪切板
     */
    public static void copyString(Context context, String text) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is only a description; the text is what gets pasted.
        clipboardManager.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /**
     * 打开拨号界面
     */
    public static void tel(Activity activity, String phoneNumber) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call, so
        // no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        activity.startActivity(intent);
    }

    /*------------------------------ 启动与首页 ------------------------------*/

    /**
     * 有缓存的启动页广告时显示广告(主界面之上打开广告页，返回即到主界面)
     *
     * @return 是否显示了广告
     */
    public static boolean loadSplashAdActivity(SplashActivity activity) {
        // Reads the ad from ACache under Const.CacheKey.SplashAD. An empty cache returns false,
        // and the caller continues its normal start path.
        String splashAd = ACache.get(activity).getAsString(Const.CacheKey.SplashAD);
        if (TextUtils.isEmpty(splashAd)) {
            return false;
        }
        // Malformed cached JSON makes fastjson throw here instead of returning false.
        JSONObject ad = JSON.parseObject(splashAd);
        // linkUrl is preferred. When it is empty the image URL itself is opened, and when both are
        // empty no ad is shown.
        String adUrl = TextUtils.isEmpty(ad.getString("linkUrl")) ? ad.getString("imageUrl") : ad.getString("linkUrl");
        if (TextUtils.isEmpty(adUrl)) {
            return false;
        }
        Intent mainIntent = new Intent(activity, MainActivity.class);
        // startActivities builds one back stack with MainActivity under the ad page, so backing
        // out of the ad lands on the main screen instead of leaving the app.
        activity.startActivities(new Intent[]{mainIntent, getWebViewIntent(activity, ad.getString("title"), adUrl)});
        return true;
    }

    /**
     * 打开启动页(主界面不存在时，从详情页等返回用)
     */
    public static void showSplashActivity(Activity activity) {
        activity.startActivity(new Intent(activity, SplashActivity.class));
    }

    /**
     * 回到主界面
     */
    public static void gotoHomeView(Activity activity, int index) {
        Intent intent = new Intent(activity, MainActivity.class);
        // CLEAR_TOP together with SINGLE_TOP finishes every activity above an existing
        // MainActivity and hands it the intent through onNewIntent, instead of creating a new
        // instance.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    /**
     * 点击推送消息：带商品ID的打开商品详情，带链接的打开网页，否则打开应用
     */
    public static void showPushActivity(Context context, String extraInfo, String alert) {
        // Empty extras give an empty model, which ends in the SplashActivity branch.
        PushReceiverModel pushReceiverModel = TextUtils.isEmpty(extraInfo) ? new PushReceiverModel()
                : JSON.parseObject(extraInfo, PushReceiverModel.class);
        Intent intent;
        // A product ID takes priority over a link. The link branch accepts only values that start
        // with http, which also covers https.
        if (!TextUtils.isEmpty(pushReceiverModel.getInfoid())) {
            intent = new Intent(context, GoodsDetailActivity.class);
            intent.putExtra(GoodsDetailActivity.INFOID, pushReceiverModel.getInfoid());
            intent.putExtra(GoodsDetailActivity.SOURCETYPE, "push");
        } else if (!TextUtils.isEmpty(pushReceiverModel.getPushParam())
                && pushReceiverModel.getPushParam().startsWith("http")) {
            intent = getWebViewIntent(context, alert, pushReceiverModel.getPushParam());
        } else {
            intent = new Intent(context, SplashActivity.class);
        }
        // NEW_TASK is needed because context can be a receiver or application context rather than
        // an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /*------------------------------ 站内链接 ------------------------------*/

    public static void gotoView(String url, String title, Activity activity) {
        gotoView(url, title, activity, "");
    }

    /**
     * 站内链接跳转：按StaticDataUtil的规则识别链接，打开商品详情、商品列表、专题、优惠券等，
     * 识别不了的链接用网页打开
     *
     * @param sourceType 来源，传给商品详情页
     */
    public static void gotoView(String url, String title, Activity activity, String sourceType) {
        // A null or empty URL is ignored and nothing is opened.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The rule lists are tried in this order, and the || stops at the first list that matches.
        // A URL matching both the recommendation rules and the coupon rules therefore opens as a
        // recommendation link. Each list passes its own channel ID, which list and home
        // destinations use.
        if (gotoViewWithRegExp(url, title, activity, sourceType, StaticDataUtil.getRecRegExplist(), InfoListParams.RECCHANELID)
                || gotoViewWithRegExp(url, title, activity, sourceType, StaticDataUtil.getHaiRegExplist(), InfoListParams.HAICHANELID)
                || gotoViewWithRegExp(url, title, activity, sourceType, StaticDataUtil.getDisRegExplist(), InfoListParams.DISCHANELID)
                || gotoViewWithRegExp(url, title, activity, sourceType, StaticDataUtil.getQuanRegExplist(), InfoListParams.QUANCHANELID)
                || gotoViewWithRegExp(url, title, activity, sourceType, StaticDataUtil.getSpecialRegExplist(), InfoListParams.AllCHANEL)
                || gotoViewWithRegExp(url, title, activity, sourceType, StaticDataUtil.getShareOrderRegExplist(), InfoListParams.AllCHANEL)) {
            return;
        }
        showWebView(activity, title, url);
    }

    /**
     * 用一组规则识别链接，识别出时打开对应页面并返回true
     */
    private static boolean gotoViewWithRegExp(String url, String title, Activity activity, String sourceType,
                                              List<RegExpModel> regExpModels, int chanelID) {
        for (RegExpModel regExpModel : regExpModels) {
            // find matches anywhere in the URL, so a rule does not have to cover the whole string.
            // Within a list, the first rule that matches decides the destination.
            if (!Pattern.compile(regExpModel.getUrlRegExp()).matcher(url).find()) {
                continue;
            }
            // The value captured by the rule's parameter expression selects the target: a product
            // ID, coupon ID, special ID, share-order ID, category, tag or keyword.
            String param = UrlRedirectUtil.getParamFromUrl(regExpModel.getParamRegExp(), url);
            switch (regExpModel.getType()) {
                case StaticDataUtil.RegExpResultCode.RecDetailView:
                case StaticDataUtil.RegExpResultCode.HaiDetailView:
                case StaticDataUtil.RegExpResultCode.DisDetailView:
                    showGoodsDetailActivity(activity, param, 0, sourceType);
                    break;
                case StaticDataUtil.RegExpResultCode.QuanDetailView:
                    Intent quanIntent = new Intent(activity, QuanDetailActivity.class);
                    quanIntent.putExtra("giftID", param);
                    activity.startActivity(quanIntent);
                    break;
                case StaticDataUtil.MenuType_SpecialDetail:
                    // parseInt throws NumberFormatException when the captured parameter is empty
                    // or not numeric.
                    showTopicCommodityActivity(activity, title, Integer.parseInt(param));
                    break;
                case StaticDataUtil.MenuType_ShareOrderDetail:
                    // 取不到晒单ID时直接打开网页
                    if (TextUtils.isEmpty(param)) {
                        showWebView(activity, title, url);
                    } else {
                        showShareOrderDetailActivity(activity, Integer.parseInt(param));
                    }
                    break;
                case StaticDataUtil.MenuType_Mall:
                    // Mall links from the coupon rules open the coupon list filtered by that mall.
                    // Mall links from any other channel open a product list for that mall.
                    if (chanelID == InfoListParams.QUANCHANELID) {
                        showQuanListActivity(activity, param);
                    } else {
                        showInfoListActivity(activity, title, InfoListParams.creatWithChanelIDAndMallUrl(chanelID, param), true);
                    }
                    break;
                case StaticDataUtil.MenuType_Cat:
                    showInfoListActivity(activity, title, InfoListParams.creatWithChanelIDAndCatUrl(chanelID, param), true);
                    break;
                case StaticDataUtil.MenuType_Tag:
                    showInfoListActivity(activity, title, InfoListParams.creatWithChanelIDAndTagUrl(chanelID, param), true);
                    break;
                case StaticDataUtil.MenuType_Bright:
                    showInfoListActivity(activity, title, InfoListParams.creatWithChanelIDAndBrightUrl(chanelID, param), true);
                    break;
                case StaticDataUtil.MenuType_Keyword:
                    // Keywords arrive URL-encoded in the link and are decoded before the search,
                    // so "red%20shoes" becomes "red shoes".
                    showInfoListActivity(activity, title, InfoListParams.creatWithChanelIDAndKeyWord(chanelID, Uri.decode(param)), true);
                    break;
                case StaticDataUtil.MenuType_Null:
                    // A rule with no destination type sends the user to the home screen.
                    gotoHomeView(activity, chanelID);
                    break;
                default:
                    // An unknown result type still counts as a match and opens the URL as a web
                    // page, so the later lists are not tried.
                    showWebView(activity, title, url);
                    break;
            }
            // Returning true after the switch means any matching rule ends the search, whatever
            // destination it chose.
            return true;
        }
        return false;
    }

    /**
     * 首页功能菜单：参数是链接时按站内链接打开
     */
    public static void showFunctionView(Activity activity, String action, String name, String param) {
        // The menu action is passed as the source type, so a product opened from the menu carries
        // that action to the detail page.
        gotoView(param, name, activity, action);
    }

    /*------------------------------ 网页 ------------------------------*/

    private static Intent getWebViewIntent(Context context, String title, String url) {
        // The title and URL travel under WebViewActivity's own keys. All showWebView overloads and
        // the splash and push paths build their intent here.
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(WebViewActivity.TITLE, title);
        intent.putExtra(WebViewActivity.URL, url);
        return intent;
    }

    public static void showWebView(Activity activity, String title, String url) {
        activity.startActivity(getWebViewIntent(activity, title, url));
    }

    /**
     * @param isShowShare 是否显示分享按钮
     */
    public static void showWebView(Activity activity, String title, String url, boolean isShowShare) {
        Intent intent = getWebViewIntent(activity, title, url);
        // The extra is inverted because the web page reads a hide flag, so isShowShare true stores
        // false.
        intent.putExtra(WebViewActivity.ISHIDESHARE, !isShowShare);
        activity.startActivity(intent);
    }

    /**
     * @param isForResult 为true时以REQUEST_CODE_WEBVIEW打开，关闭网页后回调onActivityResult
     */
    public static void showWebView(Activity activity, String title, String url, boolean isShowShare, boolean isForResult) {
        Intent intent = getWebViewIntent(activity, title, url);
        intent.putExtra(WebViewActivity.ISHIDESHARE, !isShowShare);
        if (isForResult) {
            activity.startActivityForResult(intent, REQUEST_CODE_WEBVIEW);
        } else {
            activity.startActivity(intent);
        }
    }

    public static void showFoucsUsActivity(Activity activity, String title, String url) {
        // Opens the page without a share button.
        showWebView(activity, title, url, false);
    }

    /**
     * 商家页面
     */
    public static void showMallViewActivity(Activity activity, String url, String title) {
        showWebView(activity, title, url);
    }

    /*------------------------------ 商品 ------------------------------*/

    public static void showGoodsDetailActivity(Context context, String infoID, int promotionType, String sourceType) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        // The ID, promotion type and source travel under GoodsDetailActivity's keys. The int
        // overload converts the ID to a string first, so both overloads reach the screen the same
        // way.
        intent.putExtra(GoodsDetailActivity.INFOID, infoID);
        intent.putExtra(GoodsDetailActivity.PROMOTIONTYPE, promotionType);
        intent.putExtra(GoodsDetailActivity.SOURCETYPE, sourceType);
        context.startActivity(intent);
    }

    public static void showGoodsDetailActivity(Context context, int infoID, int promotionType, String sourceType) {
        showGoodsDetailActivity(context, String.valueOf(infoID), promotionType, sourceType);
    }

    /**
     * 旧版商品详情页
     */
    public static void showInfoDetailBaseActivity(Activity activity, String barTitle, String infoTitle, int infoID) {
        Intent intent = new Intent(activity, InfoDetailActivity.class);
        // The older detail screen reads the ID as an int under the key "infoid".
        intent.putExtra("infoid", infoID);
        activity.startActivity(intent);
    }

    public static void showInfoDetailBaseActivity(Activity activity, int infoID) {
        showInfoDetailBaseActivity(activity, "", "", infoID);
    }

    public static void showInfoReviewActivity(Context context, String infoID, String infoUrl, int isPurchasing) {
        showInfoReviewActivity(context, infoID, infoUrl, isPurchasing, false);
    }

    /**
     * @param isCommodityReviewFirst 是否先显示商品评价
     */
    public static void showInfoReviewActivity(Context context, String infoID, String infoUrl, int isPurchasing,
                                              boolean isCommodityReviewFirst) {
        Intent intent = new Intent(context, InfoReviewActivity.class);
        intent.putExtra("infoid", infoID);
        intent.putExtra("infourl", infoUrl);
        intent.putExtra("ispurchasing", isPurchasing);
        intent.putExtra("iscommodityReviewFirst", isCommodityReviewFirst);
        context.startActivity(intent);
    }

    public static void showInfoReviewActivity(Activity activity, InfoDetailModel infoDetailModel) {
        // The numeric product ID is converted to a string, and this overload leaves
        // isCommodityReviewFirst false.
        showInfoReviewActivity(activity, String.valueOf(infoDetailModel.getInfoID()), infoDetailModel.getInfoUrl(),
                infoDetailModel.getIsPurchasing());
    }

    /**
     * 选择商品规格(旧版)
     */
    public static void showCommodityTagSelectActivity(Activity activity, String infoDetailUrl, int infoID, String catUrl) {
        Intent intent = new Intent(activity, CommoditySelectActivity.class);
        intent.putExtra("info_detail_url", infoDetailUrl);
        intent.putExtra("infoId", infoID);
        intent.putExtra("info_detail_catUrl", catUrl);
        activity.startActivity(intent);
    }

    /**
     * 尺码参考
     */
    public static void showSizeReferenceActivity(Activity activity, String infoID) {
        activity.startActivity(new Intent(activity, ImageSizeReadmeActivity.class));
    }

    /**
     * 商品列表
     *
     * @param isMultiColumn 是否两列显示
     */
    public static void showInfoListActivity(Activity activity, String title, InfoListParams infoListParams, boolean isMultiColumn) {
        Intent intent = new Intent(activity, InfoListActivity.class);
        intent.putExtra(InfoListActivity.EXTRA_TITLE, title);
        intent.putExtra(InfoListActivity.EXTRA_INFO_LIST_PARAMS, infoListParams);
        intent.putExtra(InfoListActivity.EXTRA_IS_MULTI_COLUMN, isMultiColumn);
        activity.startActivity(intent);
    }

    /**
     * 按标签(分类、品牌、商家、关键词)显示商品列表
     */
    public static void showSearchResult(Activity activity, HotTagGroupBean hotTagGroupBean) {
        String tagUrl = hotTagGroupBean.getStrTagUrl();
        InfoListParams infoListParams;
        // The group URL names the tag type. CatUrl, BrandUrl and MallUrl map to their own list
        // filters. Any other value, including null, searches with the tag URL as a keyword,
        // because name().equals(null) is false.
        if (HotTagGroupBean.TagType.CatUrl.name().equals(hotTagGroupBean.getStrGroupUrl())) {
            infoListParams = InfoListParams.creatWithChanelIDAndCatUrl(InfoListParams.AllCHANEL, tagUrl);
        } else if (HotTagGroupBean.TagType.BrandUrl.name().equals(hotTagGroupBean.getStrGroupUrl())) {
            infoListParams = InfoListParams.creatWithChanelIDAndBrandUrl(InfoListParams.AllCHANEL, tagUrl);
        } else if (HotTagGroupBean.TagType.MallUrl.name().equals(hotTagGroupBean.getStrGroupUrl())) {
            infoListParams = InfoListParams.creatWithChanelIDAndMallUrl(InfoListParams.AllCHANEL, tagUrl);
        } else {
            infoListParams = InfoListParams.creatWithChanelIDAndKeyWord(InfoListParams.AllCHANEL, tagUrl);
        }
        // Every branch uses AllCHANEL and a two-column list titled with the tag name.
        showInfoListActivity(activity, hotTagGroupBean.getStrTagName(), infoListParams, true);
    }

    public static void showSearchHistoryActivity(Activity activity) {
        activity.startActivity(new Intent(activity, SearchHistoryActivity.class));
    }

    public static void showSearchHistoryActivityV2(Activity activity, String keyWord, HotSearchBean hotSearchBean,
                                                   String searchType) {
        showSearchHistoryActivity(activity);
    }

    public static void showSearchResult2Activity(Activity activity, Bundle bundle) {
        Intent intent = new Intent(activity, SearchResult2Activity.class);
        // The whole bundle is copied in as extras, so the caller decides everything the result
        // page receives.
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    public static void showHotSellBoardActivity(Activity activity) {
        activity.startActivity(new Intent(activity, HotSellBoardActivity.class));
    }

    public static void showTopicCommodityActivity(Activity activity, String specialName, int specialID) {
        Intent intent = new Intent(activity, TopicCommodityActivity.class);
        intent.putExtra(TopicCommodityActivity.BarTitleKey, specialName);
        intent.putExtra(TopicCommodityActivity.SpecialIDKey, specialID);
        activity.startActivity(intent);
    }

    /**
     * 专题：打开专题的商品列表
     */
    public static void showTopicActivity(Activity activity, String specialName, int specialID) {
        showTopicCommodityActivity(activity, specialName, specialID);
    }

    /**
     * 晒单详情
     */
    public static void showShareOrderDetailActivity(Activity activity, int shareOrderID) {
        // Share-order details are a web page whose path ends with the numeric ID followed by a
        // slash.
        showWebView(activity, "晒单详情", "http://m.storefront.example/mshareshoppingdetail/" + shareOrderID + "/");
    }

    /*------------------------------ 优惠券 ------------------------------*/

    /**
     * 优惠券列表，mallUrl为空时显示全部
     */
    public static void showQuanListActivity(Activity activity, String mallUrl) {
        Intent intent = new Intent(activity, QuanListActivity.class);
        intent.putExtra("MallUrl", mallUrl);
        activity.startActivity(intent);
    }

    public static void showUserQuanActivity(Activity activity) {
        activity.startActivity(new Intent(activity, UserQuanActivity.class));
    }

    /*------------------------------ 购物 ------------------------------*/

    /**
     * 购物车(移动站页面)
     */
    public static void showShoppingCartActivity(Activity activity) {
        // The cart is a mobile-site page opened without a share button.
        showWebView(activity, "购物车", MOBILE_SITE + "cart", false);
    }

    /**
     * 确认订单
     *
     * @param skuListJson 所购商品的JSON
     * @param fromSource  来源，见Const.FromSource
     */
    public static void showBillConfirmActivityV4(Activity activity, String skuListJson, int fromSource) {
        Intent intent = new Intent(activity, BillConfirmActivityV4.class);
        intent.putExtra(BillConfirmActivityV4.SKU_LIST_JSON_KEY, skuListJson);
        intent.putExtra(BillConfirmActivityV4.FROMSOURCE_KEY, fromSource);
        activity.startActivity(intent);
    }

    /**
     * 支付订单
     *
     * @param showBackTips 返回时是否提示订单未支付
     */
    public static void showSettlementActivityV3(Activity activity, List<String> orderIdList, boolean showBackTips) {
        Intent intent = new Intent(activity, SettlementActivityV3.class);
        // The list is copied into an ArrayList because putStringArrayListExtra only accepts that
        // type. The screen reports back with REQUEST_CODE_ORDER.
        intent.putStringArrayListExtra(SettlementActivityV3.ORDERID_LIST_LEY, new ArrayList<>(orderIdList));
        intent.putExtra(SettlementActivityV3.SHOWBACKTIPS_KEY, showBackTips);
        activity.startActivityForResult(intent, REQUEST_CODE_ORDER);
    }

    /**
     * 支付成功：打开订单管理查看已支付的订单
     */
    public static void showPayOkActivityV2(Activity activity, List<String> orderIdList, boolean isShowBackTips) {
        showOrderManagerActivity(activity);
    }

    /**
     * 收货地址(移动站页面)，选择结果以REQUEST_CODE_ADDRESS返回
     */
    public static void showUserAddressListActivity(Activity activity, boolean isManage) {
        // The address page is opened for a result, so the chosen address comes back with
        // REQUEST_CODE_ADDRESS.
        activity.startActivityForResult(getWebViewIntent(activity, "收货地址", MOBILE_SITE + "address"), REQUEST_CODE_ADDRESS);
    }

    public static void showUserAddressListActivity(Activity activity, boolean isManage, int addressNumber) {
        showUserAddressListActivity(activity, isManage);
    }

    /*------------------------------ 订单 ------------------------------*/

    public static void showOrderManagerActivity(Context context) {
        showOrderManagerActivity(context, 0);
    }

    /**
     * @param orderType 打开时显示的订单分类
     */
    public static void showOrderManagerActivity(Context context, int orderType) {
        // The order type goes under Const.Bundle.ORDERTYPE. The one-argument overload passes 0.
        Intent intent = new Intent(context, OrderManagerActivityV2.class);
        intent.putExtra(Const.Bundle.ORDERTYPE, orderType);
        context.startActivity(intent);
    }

    public static void showOrderDetailActivity(Activity activity, String orderID) {
        Intent intent = new Intent(activity, OrderDetailActivity.class);
        // orderID must be a numeric string, because the detail screen receives it as an int and
        // parseInt throws NumberFormatException otherwise.
        intent.putExtra("orderID", Integer.parseInt(orderID));
        activity.startActivityForResult(intent, REQUEST_CODE_ORDER);
    }

    public static void showOrderTraderReviewActivityV2(Activity activity, UserOrderItemBean userOrderItemBean) {
        Intent intent = new Intent(activity, OrderTraderReviewActivityV2.class);
        // The cast selects the Serializable overload of putExtra. A bean that did not implement
        // Serializable would throw ClassCastException here.
        intent.putExtra("orderModel", (Serializable) userOrderItemBean);
        activity.startActivityForResult(intent, REQUEST_CODE_ORDER);
    }

    /**
     * 旧版订单详情的评价入口
     */
    public static void showOrderTraderReviewActivity(Activity activity, OrderModel orderModel) {
        // Converts the older order model into the bean the newer review screen reads: the order ID
        // as a string, and one product entry for each ordered commodity.
        UserOrderItemBean userOrderItemBean = new UserOrderItemBean();
        userOrderItemBean.setOrderId(String.valueOf(orderModel.getiOrderID()));
        userOrderItemBean.setProductList(new ArrayList<com.miremex.common.bean.usercenter.order.OrderProductBean>());
        for (com.miremex.common.bean.usercenter.OrderCommodityListModel commodity : orderModel.getListOrdersCommodity()) {
            com.miremex.common.bean.usercenter.order.OrderProductBean product = new com.miremex.common.bean.usercenter.order.OrderProductBean();
            product.setInfoTitle(commodity.getStrInfoTitle());
            product.setMainImage(commodity.getStrMainImage());
            product.setSkuName(commodity.getStrCommodityTagName());
            product.setQuantity(commodity.getiQuantity());
            // The older model holds the price as a string. A non-numeric value throws
            // NumberFormatException and no review screen opens.
            product.setPrice(Double.parseDouble(commodity.getDecCommodityPrice()));
            userOrderItemBean.getProductList().add(product);
        }
        showOrderTraderReviewActivityV2(activity, userOrderItemBean);
    }

    /**
     * 支付订单(旧版订单详情)
     */
    public static void showPayDialogActivity(Activity activity, int orderID) {
        // A single order ID becomes a one-item list, with no unpaid-order reminder when the user
        // goes back.
        showSettlementActivityV3(activity, Arrays.asList(String.valueOf(orderID)), false);
    }

    /**
     * 物流信息(移动站页面)
     */
    public static void showOrderLogisticListActivity(Activity activity, String orderID) {
        // Logistics is a mobile-site page keyed by orderId in the query string and opened without
        // a share button.
        showWebView(activity, "物流信息", MOBILE_SITE + "logistics?orderId=" + orderID, false);
    }

    public static void showOrderLogisticListActivity(Activity activity, int orderID) {
        showOrderLogisticListActivity(activity, String.valueOf(orderID));
    }

    public static void showLogisticActivity(Activity activity, String orderID, String logisticNumber) {
        showOrderLogisticListActivity(activity, orderID);
    }

    /**
     * 取消订单：确认框以REQUEST_CODE_ORDER打开，取消成功时返回结果1
     */
    public static void showOrderCancelDialogActivity(Activity activity, String orderID, int orderStatus) {
        Intent intent = new Intent(activity, OrderCancelDialogActivity.class);
        intent.putExtra(OrderCancelDialogActivity.ORDERID_KEY, orderID);
        // Only the order ID is forwarded, and the result comes back with REQUEST_CODE_ORDER.
        activity.startActivityForResult(intent, REQUEST_CODE_ORDER);
    }

    public static void showOrderCancelDialogActivity(Activity activity, int orderID) {
        showOrderCancelDialogActivity(activity, String.valueOf(orderID), 0);
    }

    /**
     * Builds the form fields that the delete and receipt requests send: user ID, password and
     * order ID under their p_ names.
     */
    public static RequestParams getOrderParams(String userID, String pwd, String orderID) {
        RequestParams params = new RequestParams();
        params.put("p_iUserID", userID);
        params.put("p_strPwd", pwd);
        params.put("p_iOrderID", orderID);
        return params;
    }

    /**
     * 删除订单：确认后提交，结果由handler处理(100成功，101/102失败)
     */
    public static void showDeleteDialog(Activity activity, String orderID, String userID, String pwd,
                                        final Handler handler, final AppDataHelper appDataHelper) {
        // The parameters are built before the dialog opens and captured by the listener. The
        // request runs only when the positive button is tapped; negative, neutral and cancel do
        // nothing.
        final RequestParams params = getOrderParams(userID, pwd, orderID);
        showAlertDialog(activity, "提示", "确定删除该订单？", "删除", new OnAlertDialogClickListener() {
            @Override
            public void PositiveButtonClick() {
                // StringQuery sends the parameters to the delete endpoint and reports the outcome
                // through the caller's handler.
                appDataHelper.StringQuery(params, appDataHelper.getUrlWithApi(StaticDataUtil.DeleteOrderURL), handler);
            }

            @Override
            public void NegativeButtonClick() {
            }

            @Override
            public void NeutralButtonClick() {
            }

            @Override
            public void Cancel() {
            }
        });
    }

    public static void showDeleteDialog(Activity activity, int orderID, String userID, String pwd,
                                        Handler handler, AppDataHelper appDataHelper) {
        showDeleteDialog(activity, String.valueOf(orderID), userID, pwd, handler, appDataHelper);
    }

    /**
     * 确认收货：确认后提交，结果由handler处理(100成功，101/102失败)
     */
    public static void showConfirmDialog(Activity activity, int orderID, String userID, String pwd,
                                         final Handler handler, final AppDataHelper appDataHelper) {
        // Follows the same flow as delete but uses the receipt endpoint, after converting the int
        // order ID to a string.
        final RequestParams params = getOrderParams(userID, pwd, String.valueOf(orderID));
        showAlertDialog(activity, "提示", "是否确认收货？", "确认", new OnAlertDialogClickListener() {
            @Override
            public void PositiveButtonClick() {
                appDataHelper.StringQuery(params, appDataHelper.getUrlWithApi(StaticDataUtil.ReceiptOrderURL), handler);
            }

            @Override
            public void NegativeButtonClick() {
            }

            @Override
            public void NeutralButtonClick() {
            }

            @Override
            public void Cancel() {
            }
        });
    }

    /**
     * 我的拼购(移动站页面)
     */
    public static void showGroupOrder(Activity activity) {
        showWebView(activity, "我的拼购", MOBILE_SITE + "group/order", false);
    }

    /**
     * 拼团详情(移动站页面)
     */
    public static void showGroupDetail(Activity activity, String groupId) {
        // The group ID is appended as the groupId query parameter, and the page keeps its share
        // button.
        showWebView(activity, "拼团详情", MOBILE_SITE + "group/detail?groupId=" + groupId);
    }

    /*------------------------------ 客服 ------------------------------*/

    public static void showConsultActivity(Activity activity, int traderID, String barTitle) {
        Intent intent = new Intent(activity, ConsultActivity.class);
        intent.putExtra(ConsultActivity.TRADERIDKEY, traderID);
        intent.putExtra(ConsultActivity.BARTITLEKEY, barTitle);
        activity.startActivity(intent);
    }

    /**
     * 咨询商品
     */
    public static void showConsultActivity(Activity activity, int traderID, String barTitle, GoodsInfoBean goodsInfoBean) {
        Intent intent = new Intent(activity, ConsultActivity.class);
        intent.putExtra(ConsultActivity.TRADERIDKEY, traderID);
        intent.putExtra(ConsultActivity.BARTITLEKEY, barTitle);
        // The goods bean goes under GOODSINFODETAILMODELKEY, while the InfoDetailModel overload
        // below uses INFODETAILMODELKEY, so each model has its own extra key.
        intent.putExtra(ConsultActivity.GOODSINFODETAILMODELKEY, goodsInfoBean);
        activity.startActivity(intent);
    }

    public static void showConsultActivity(Activity activity, int traderID, String barTitle, InfoDetailModel infoDetailModel) {
        Intent intent = new Intent(activity, ConsultActivity.class);
        intent.putExtra(ConsultActivity.TRADERIDKEY, traderID);
        intent.putExtra(ConsultActivity.BARTITLEKEY, barTitle);
        intent.putExtra(ConsultActivity.INFODETAILMODELKEY, infoDetailModel);
        activity.startActivity(intent);
    }

    /**
     * 联系商家客服
     */
    public static void showChatActivity(Activity activity, String kefuID, String traderName, String traderLogo) {
        Intent intent = new Intent(activity, ConsultActivity.class);
        // The trader ID extra is the fixed StaticDataUtil.KeFuID.Miremex_Huhai constant. The
        // trader name titles the bar and the logo goes under the image key.
        intent.putExtra(ConsultActivity.TRADERIDKEY, StaticDataUtil.KeFuID.Miremex_Huhai);
        intent.putExtra(ConsultActivity.BARTITLEKEY, traderName);
        intent.putExtra(ConsultActivity.INFOIMAGEKEY, traderLogo);
        activity.startActivity(intent);
    }

    /*------------------------------ 用户 ------------------------------*/

    public static void showLoginActivity(Context context) {
        Intent intent = new Intent(context, UserLoginActivity.class);
        // Started from an activity, login returns with REQUEST_CODE_LOGIN. Started from any other
        // context, no result comes back, and NEW_TASK is needed to launch the activity at all.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, REQUEST_CODE_LOGIN);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * 登录后回到redirectUrl(登录页以Const.Bundle.REDIRECTURL返回)
     */
    public static void showLoginActivity(Activity activity, String redirectUrl) {
        Intent intent = new Intent(activity, UserLoginActivity.class);
        // The redirect URL travels to the login screen under Const.Bundle.REDIRECTURL, and the
        // result returns with REQUEST_CODE_LOGIN.
        intent.putExtra(Const.Bundle.REDIRECTURL, redirectUrl);
        activity.startActivityForResult(intent, REQUEST_CODE_LOGIN);
    }

    public static void showLoginDialog(Activity activity) {
        showLoginActivity(activity);
    }

    /**
     * 个人资料(移动站页面)
     */
    public static void showUserDataActivity(Activity activity) {
        showWebView(activity, "个人资料", MOBILE_SITE + "user/info", false);
    }

    /**
     * 绑定手机号(移动站页面)
     */
    public static void showMobileCompleteActivity(Activity activity, String userID) {
        // The user ID goes into the query string of the mobile-site binding page, which opens
        // without a share button.
        showWebView(activity, "绑定手机号", MOBILE_SITE + "user/mobile?userId=" + userID, false);
    }

    public static void showMessageCenter(Activity activity) {
        activity.startActivity(new Intent(activity, UserMessageActivity.class));
    }

    public static void showUserCollectActivity(Context context) {
        context.startActivity(new Intent(context, UserCollectActivity.class));
    }

    public static void showUserReviewActivity(Activity activity) {
        activity.startActivity(new Intent(activity, UserReviewActivity.class));
    }

    public static void showPostInfoActivity(Activity activity) {
        activity.startActivity(new Intent(activity, PostInfoActivity.class));
    }

    public static void showSettingActivity(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    /**
     * 推送订阅设置
     */
    public static void showPushSubActivity(Activity activity) {
        activity.startActivity(new Intent(activity, PushTagActivity.class));
    }
}
