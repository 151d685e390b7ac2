/*
 * Drives an order payment screen: on each resume it asks the server for the payment message, the
 * amount and the payment types for the order ids passed in the launching intent, then builds a
 * selectable list from them. On submit it requests a payment string for the chosen type and hands
 * it to the Alipay, UnionPay or WeChat SDK. Results come back by three routes: a Handler message
 * from the Alipay worker thread, onActivityResult for UnionPay and request code 35, and
 * onNewIntent for WeChat. All routes share currentBillPayWay, orderIdList and showBackTips;
 * success opens the paid page and finishes, while cancellation reports the order ids back to the
 * server.
 */
package com.miremex.shopping.settlement;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.miremex.R;
import com.miremex.common.base.common.BackBnBaseActivityV2;
import com.miremex.common.bean.buying.bill.PayMessageBean;
import com.miremex.common.bean.buying.bill.PayTypeInfoBean;
import com.miremex.common.bean.buying.bill_confirm_page.PayInfoBean;
import com.miremex.common.inter.OnItemClickListener;
import com.miremex.common.util.UIHelper;
import com.miremex.common.util.pay.PayResult;
import com.miremex.data.api.CancelPayApi;
import com.miremex.data.api.GetPayInfoApi;
import com.miremex.data.api.GetPayMessageApi;
import com.miremex.library.AppMetaData;
import com.miremex.library.DebugUtil;
import com.miremex.library.model.BaseObjectResBean;
import com.miremex.library.net.http.HttpManager;
import com.miremex.library.net.listener.HttpOnNextListener;
import com.miremex.library.util.EventUtil;
import com.miremex.shopping.adapter.SettlementAdapter;
import com.miremex.widget.dialog.SimpleAlertDialog;
import com.miremex.widget.recyclerview.ScrollViewLinearLayoutManager;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SettlementActivityV3 extends BackBnBaseActivityV2 {

    public final static String SHOWBACKTIPS_KEY = "showBackTipsKey";

    /**
     * Intent extra key read in onCreate for the order id list that every server request on this
     * screen is sent with.
     */
    public final static String ORDERID_LIST_LEY = "orderIdListKey";
    public final static String ORDERCARTID_LIST_LEY = "orderCarIdListKey";
    private final String TAG = SettlementActivityV3.class.getSimpleName();
    @BindView(R.id.submit_bn)
    Button submitBn;
    @BindView(R.id.pay_message_tv)
    TextView payMessageTv;
    private GetPayMessageApi getPayMessageApi;
    private List<String> orderIdList;
    private List<PayTypeInfoBean> billPayWayList;
    @BindView(R.id.paytype_rv)
    RecyclerView paytypeRv;
    @BindView(R.id.amount_tv)
    TextView amountTv;

    /**
     * Selected payment type, set by initData or by a list click and read by submit, preparePay and
     * every cancel path for its type id; it stays null until the pay message has loaded.
     */
    private PayTypeInfoBean currentBillPayWay;
    /**
     * True only after the pay message loads with code 200; it gates the leave-confirmation dialog
     * and is passed inverted to the success page.
     */
    private Boolean showBackTips = false;
    private GetPayInfoApi getPayInfoApi;
    private SettlementAdapter adapter;
    private AppMetaData appMetaData;
    private CancelPayApi cancelPayApi;
    private IWXAPI wxAPI;

    /**
     * Code 200 fills the message and amount views, keeps the server's type list and rebuilds the
     * list; 201 shows the empty view and turns the back tip off; any other code only hides the
     * loading bar.
     */
    HttpOnNextListener<BaseObjectResBean<PayMessageBean>> payMessageHttpOnNextListener = new HttpOnNextListener<BaseObjectResBean<PayMessageBean>>() {
        @Override
        public void onNext(BaseObjectResBean<PayMessageBean> resBean) {
            hideLoadingBar();
            if (resBean.getCode() == 200) {
                payMessageTv.setText(resBean.getData().getPayMessage());
                amountTv.setText(resBean.getData().getPayAmount());
                showBackTips = true;
                billPayWayList = resBean.getData().getPayTypeList();
                initData();

            } else if (resBean.getCode() == 201) {
                showEmptyView(resBean.getMessage(), "", R.drawable.tips_no_order);
                showBackTips = false;
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            // A network failure replaces the page with an error view whose retry repeats the same
            // request through getData.
            showNetErrorView(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getData();
                }
            });
        }
    };

    /**
     * On 200 the progress dialog stays up while preparePay launches the SDK; otherwise it is
     * dismissed and the server message is shown with a single button that does nothing further.
     */
    HttpOnNextListener<BaseObjectResBean<PayInfoBean>> payInfoHttpOnNextListener = new HttpOnNextListener<BaseObjectResBean<PayInfoBean>>() {
        @Override
        public void onNext(BaseObjectResBean<PayInfoBean> resBean) {
            if (resBean.getCode() == 200) {
                PayInfoBean payInfoBean = resBean.getData();
                preparePay(payInfoBean);
            } else {
                dismissPGDialog();
                UIHelper.showSimpleAlertDialogSingleBtn(mActivity, resBean.getMessage(), "确定", new SimpleAlertDialog.OnSimpleAlertDialogClickListener() {
                    @Override
                    public void onClick(int position, Button button) {

                    }
                });
            }

        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            UIHelper.showToast(mActivity, "貌似网络不给力");
            dismissPGDialog();
        }
    };


    private static final int SDK_PAY_FLAG = 1;

    /**
     * Receives the Alipay result string posted from the worker thread in prepareAliPay; built
     * without a Looper argument during construction, it runs on the main thread, so the UI calls
     * below are allowed.
     */
    Handler AliPayHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    dismissPGDialog();
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    DebugUtil.i("PayResult", payResult.toString());
                    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                    if (TextUtils.equals(resultStatus, "9000")) {
                        UIHelper.showToast(mActivity, "支付成功");
                        showPayOKActivity();
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            // No cancel is sent for a pending result; the user is only offered the
                            // order list.
                            confirmPaying();
                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            cancelPay(currentBillPayWay.getType());
                            EventUtil.onSimpleEvent(mActivity, EventUtil.EventID.OrderPayUnfinshedPay, "支付宝");

                        }
                    }
                    break;
                }
                default:
                    dismissPGDialog();
                    break;
            }
        }
    };

    /**
     * Reports the orders in orderIdList as unpaid for the given type; the reply listener ignores
     * the body, so the toast is the only user feedback.
     */
    private void cancelPay(int type) {
        // 取消支付，将相关订单号反馈给服务端
        dismissPGDialog();
        UIHelper.showToast(mActivity, "支付未完成");
        cancelPayApi.setParam(orderIdList, type);
        HttpManager.getInstance(mActivity).doHttpDeal(cancelPayApi);
    }

    //取消支付回调
    HttpOnNextListener<BaseObjectResBean<String>> cancelHttpOnNextListener = new HttpOnNextListener<BaseObjectResBean<String>>() {
        @Override
        public void onNext(BaseObjectResBean<String> resBean) {
        }
    };

    /**
     * 二次确认支付状态
     */
    private void confirmPaying() {
        // Position 0 opens the order manager; any other position just closes the dialog and leaves
        // the user on this screen.
        UIHelper.showSimpleAlertDialog(mActivity, "支付结果确认中，您可以前往订单中心查看订单状态", "查看状态", "取消", new SimpleAlertDialog.OnSimpleAlertDialogClickListener() {
            @Override
            public void onClick(int position, Button button) {
                if (position == 0) {
                    UIHelper.showOrderManagerActivity(mActivity);
                }
            }
        });
    }

    /**
     * 支付宝包装处理支付信息
     */
    private void prepareAliPay(final String payInfoStr) {
        if (TextUtils.isEmpty(payInfoStr)) {
            // 服务器获取的订单串为空
            UIHelper.showToast(mActivity, "貌似网络不给力");
            dismissPGDialog();
        } else {
            // 调起支付宝进行支付
            final Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(mActivity);
                    String result = alipay.pay(payInfoStr, true);
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    AliPayHandler.sendMessage(msg);
                }
            };

            Thread payThread = new Thread(payRunnable);
            payThread.start();

        }
    }

    /**
     * Parses the server string as JSON; a retcode key marks a server error whose retmsg is
     * toasted. Otherwise the fields, including the server-provided sign, are copied into a PayReq
     * sent through wxAPI, and the progress dialog stays up until onNewIntent gets the result. A
     * missing field or malformed JSON ends in the catch branch.
     */
    private void prepareWeixinPay(String payInfoStr) {
        try {
            JSONObject json = new JSONObject(payInfoStr);
            if (json == null || json.has("retcode")) {
                dismissPGDialog();
                Toast.makeText(mActivity, "返回错误" + json.getString("retmsg"), Toast.LENGTH_SHORT).show();
            } else {
                PayReq req = new PayReq();
                req.appId = AppMetaData.getAppMetaData(mActivity).weixin_AppID();
                req.partnerId = json.getString("partnerid");
                req.prepayId = json.getString("prepayid");
                req.nonceStr = json.getString("noncestr");
                req.timeStamp = json.getString("timestamp");
                req.packageValue = json.getString("package");
                req.sign = json.getString("sign");
                req.extData = "app data"; // optional
                wxAPI.sendReq(req);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            dismissPGDialog();
            UIHelper.showToast(mActivity, "貌似网络不给力");
        }
    }

    /**
     * Starts the UnionPay plugin with the server's transaction string; its result arrives in
     * onActivityResult under the pay_result extra.
     */
    private void prepareUnPay(String payInfoStr) {
        UPPayAssistEx.startPayByJAR(mActivity, PayActivity.class, null, null, payInfoStr, "00");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_settlement_v3);
        setTitle("支付订单");
        // The three API objects are built once and reused: each request sets parameters on the
        // same instance before doHttpDeal, and onDestroy cancels all three.
        getPayMessageApi = new GetPayMessageApi(payMessageHttpOnNextListener, this);
        getPayInfoApi = new GetPayInfoApi(payInfoHttpOnNextListener, this);
        cancelPayApi = new CancelPayApi(cancelHttpOnNextListener, this);
        appMetaData = AppMetaData.getAppMetaData(this);
        orderIdList = getIntent().getStringArrayListExtra(ORDERID_LIST_LEY);

        // Registers the app id with the WeChat client before prepareWeixinPay sends any PayReq.
        wxAPI = WXAPIFactory.createWXAPI(this, appMetaData.weixin_AppID());
        wxAPI.registerApp(appMetaData.weixin_AppID());
        initEvents();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume also rebuilds the list after returning from a payment app;
        // initData keeps the earlier choice because currentBillPayWay survives the reload.
        getData();
    }

    /**
     * 根据不同支付方式来处理预支付信息，然后唤起相关的支付
     */
    private void preparePay(PayInfoBean payInfoBean) {
        // Dispatches on the type id chosen at submit: 1 goes to Alipay, 2 to UnionPay, 3 to
        // WeChat; any other id falls through without launching anything.
        switch (currentBillPayWay.getType()) {
            case 1:
                prepareAliPay(payInfoBean.getPayInfo());
                break;
            case 2:
                prepareUnPay(payInfoBean.getPayInfo());
                break;
            case 3:
                prepareWeixinPay(payInfoBean.getPayInfo());
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        dismissPGDialog();
        // WeChat results arrive as a new intent carrying the WxPayStatus and WxPayRespType extras,
        // and only type 5 is handled. Code 0 counts as success and -2 as cancellation; the other
        // codes are only logged, so the user stays on the list.
        int wxErrCode = intent.getExtras().getInt("WxPayStatus");
        int type = intent.getExtras().getInt("WxPayRespType");
        if (type == 5) {
            switch (wxErrCode) {
                case -1:
                    DebugUtil.i(TAG, "ERR_COMM");
                    break;
                case -2:
                    cancelPay(currentBillPayWay.getType());
                    EventUtil.onSimpleEvent(mActivity, EventUtil.EventID.OrderPayUnfinshedPay, "微信");
                    break;
                case -3:
                    DebugUtil.i(TAG, "ERR_SENT_FAILED");
                    break;
                case -4:
                    DebugUtil.i(TAG, "ERR_AUTH_DENIED");
                    break;
                case -5:
                    DebugUtil.i(TAG, "ERR_UNSUPPORT");
                    break;
                case 0:
                    UIHelper.showToast(mActivity, "支付成功");
                    showPayOKActivity();
                    break;
                default:
                    DebugUtil.i(TAG, "error");
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request code 35 is checked before the null test, so the mini-program dialog appears even
        // when no result data comes back.
        if (requestCode == 35) {
            showWxAppDialog();
            return;
        }
        /*************************************************
         * 处理银联手机支付控件返回的支付结果
         ************************************************/
        if (data == null) {
            return;
        }

        /*
         * 支付控件返回字符串:success、fail、cancel 分别代表支付成功，支付失败，支付取消
         */
        String str = data.getExtras().getString("pay_result");
        // Matching is case-insensitive; any other string does nothing.
        if (str.equalsIgnoreCase("success")) {
            showPayOKActivity();
        } else if (str.equalsIgnoreCase("fail")) {
            dismissPGDialog();
            confirmPaying();
        } else if (str.equalsIgnoreCase("cancel")) {
            EventUtil.onSimpleEvent(mActivity, EventUtil.EventID.OrderPayUnfinshedPay, "银联");
            cancelPay(currentBillPayWay.getType());
        }

    }

    public void initEvents() {
        submitBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 100 is the mini-program entry added by initData; it opens a help page
                // instead of requesting payment info.
                if (currentBillPayWay.getType() == 100) {
                    String url = "http://m_test.shop.example/wxapphelp.html";
                    UIHelper.showWebView(mActivity, "", url, false, true);

                    return;
                }
                // Each payment route dismisses this progress dialog in its failure branch or
                // result handler.
                showPGDialog("");
                getPayInfoApi.setParam(orderIdList, currentBillPayWay.getType());
                HttpManager.getInstance(mActivity).doHttpDeal(getPayInfoApi);
            }
        });
    }

    private void showPayOKActivity() {
        // The third argument is true when the back tip is off, as after a 201 reply.
        UIHelper.showPayOkActivityV2(mActivity, orderIdList, !showBackTips);
        finish();
    }

    /**
     * Uses the server's types or, when none were sent, three local defaults. When canUseWxPay is
     * false, the last type-3 entry is removed and a type-100 entry is appended; for example, the
     * defaults 1,3,2 become 1,2,100.
     */
    private void initData() {
        // 初始化数据，如果没有的话，使用本地资源
        if (billPayWayList == null) {
            billPayWayList = new ArrayList<>();
            billPayWayList.add(new PayTypeInfoBean("file:///android_asset/icon_zhifubao.png", "支付宝", "推荐支付宝用户使用", 1));
            billPayWayList.add(new PayTypeInfoBean("file:///android_asset/icon_weixin_pay.png", "微信支付", "推荐安装微信5.0及以上版本的用户使用", 3));
            billPayWayList.add(new PayTypeInfoBean("file:///android_asset/icon_yinhangka.png", "银联在线支付", "支持信用卡/储蓄卡，无需开通网银", 2));
        }

        // 检测是否支持微信支付
        if (!appMetaData.canUseWxPay()) {
            PayTypeInfoBean waitForDel = null;
            for (PayTypeInfoBean payTypeInfoBean : billPayWayList) {
                if (payTypeInfoBean.getType() == 3) {
                    waitForDel = payTypeInfoBean;
                }
            }
            if (waitForDel != null) {
                billPayWayList.remove(waitForDel);
            }
            billPayWayList.add(new PayTypeInfoBean("file:///android_asset/wxapp_logo.png", "微信小程序", "使用微信小程序支付", 100));
        }

        // First load selects index 0. Later reloads mark the new entry whose type matches, but
        // currentBillPayWay keeps pointing at the old object until the user clicks again, which is
        // enough because only its type is read.
        if (currentBillPayWay == null) {
            currentBillPayWay = billPayWayList.get(0);
            currentBillPayWay.setSelected(1);//初始数据，选中第一个
        } else {
            for (PayTypeInfoBean payTypeInfoBean : billPayWayList) {
                if (payTypeInfoBean.getType() == currentBillPayWay.getType()) {
                    payTypeInfoBean.setSelected(1);
                }
            }
        }

        // A new adapter is created on every load, replacing the previous one.
        adapter = new SettlementAdapter(mActivity, billPayWayList);
        paytypeRv.setLayoutManager(new ScrollViewLinearLayoutManager(mActivity));
        paytypeRv.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener<PayTypeInfoBean>() {
            @Override
            public void onItemClick(PayTypeInfoBean billPayWay, int position) {
                // A click only records the chosen type; nothing is sent to the server until
                // submit.
                currentBillPayWay = billPayWay;
            }
        });

    }

    /**
     * The reply, with message, amount and type list, is handled by payMessageHttpOnNextListener.
     */
    private void getData() {
        showLoadingBar();
        getPayMessageApi.setParam(orderIdList);
        HttpManager.getInstance(mActivity).doHttpDeal(getPayMessageApi);
    }

    public void showWxAppDialog() {
        // Asks whether the mini-program payment finished: the positive button opens the order list
        // and finishes, the negative button and cancel keep the screen, and the neutral button
        // opens the consult screen with the fixed id.
        UIHelper.showAlertDialog(mActivity, "提示", "是否已在小程序完成支付？", "已支付", "未支付", "遇到问题", new UIHelper.OnAlertDialogClickListener() {
            @Override
            public void PositiveButtonClick() {
                UIHelper.showOrderManagerActivity(mActivity);
                EventUtil.onSimpleEvent(mActivity, EventUtil.EventID.OrderPayBackAlertClick, "查看订单");
                finish();
            }

            @Override
            public void NegativeButtonClick() {

            }

            @Override
            public void Cancel() {

            }

            @Override
            public void NeutralButtonClick() {
                UIHelper.showConsultActivity(mActivity, 168921, "客服");
            }
        });
    }


    @Override
    public void clickLeftbn() {
        // With unpaid orders loaded, leaving needs confirmation: positive only logs and stays,
        // negative logs and finishes, and neutral opens the order list and finishes.
        if (showBackTips) {
            UIHelper.showAlertDialog(mActivity, "提示", "该订单未完成支付，确定离开？", "我要付款", "去意已决", "查看订单", new UIHelper.OnAlertDialogClickListener() {
                @Override
                public void PositiveButtonClick() {
                    EventUtil.onSimpleEvent(mActivity, EventUtil.EventID.OrderPayBackAlertClick, "我要付款");
                }

                @Override
                public void NegativeButtonClick() {
                    EventUtil.onSimpleEvent(mActivity, EventUtil.EventID.OrderPayBackAlertClick, "去意已决");
                    finish();
                }

                @Override
                public void Cancel() {

                }

                @Override
                public void NeutralButtonClick() {
                    UIHelper.showOrderManagerActivity(mActivity);
                    EventUtil.onSimpleEvent(mActivity, EventUtil.EventID.OrderPayBackAlertClick, "查看订单");
                    finish();
                }
            });
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through the confirmation when a tip is needed and finishes directly otherwise;
        // super is not called, so other keys get no default handling here.
        if (keyCode == KeyEvent.KEYCODE_BACK && showBackTips) {
            clickLeftbn();
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending requests are cancelled so their listeners do not touch this activity's views
        // after it is destroyed.
        HttpManager.getInstance(mActivity).cancel(cancelPayApi);
        HttpManager.getInstance(mActivity).cancel(getPayInfoApi);
        HttpManager.getInstance(mActivity).cancel(getPayMessageApi);
        UIHelper.dismissDialog();
    }
}
