/*
 * Drives an order-confirmation screen. It loads a bill preview for the SKU list passed in the
 * intent, along with the user's default address, and renders both through BillConfirmAdapter. The
 * user can then change per-bill discounts, transfer lines and the address. Each change edits the
 * selected flags on the loaded beans, flattens every bill into one BillSkuBean per SKU, and
 * re-posts the preview request, whose response replaces billConfirmListBean and refills the list.
 * Discount codes go through a separate check request first, and submitting posts the same
 * flattened parameters to the commit request.
 */
package com.miremex.shopping.bill;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.miremex.R;
import com.miremex.common.base.common.BackBnBaseActivityV2;
import com.miremex.common.bean.buying.bill.CommitOrderResult;
import com.miremex.common.bean.buying.bill_confirm_page.BillBean;
import com.miremex.common.bean.buying.bill_confirm_page.BillConfirmCouponBean;
import com.miremex.common.bean.buying.bill_confirm_page.BillConfirmListBean;
import com.miremex.common.bean.buying.bill_confirm_page.DiscountBean;
import com.miremex.common.bean.cart.ActivityBean;
import com.miremex.common.bean.cart.GoodsBean;
import com.miremex.common.bean.post.BillConfirmBean;
import com.miremex.common.bean.post.BillSkuBean;
import com.miremex.common.bean.post.DiscountCodeListPostBean;
import com.miremex.ui.usercenter.bean.UserAddressModel;
import com.miremex.common.inter.OnActivitySelectPopEventListener;
import com.miremex.common.inter.OnBillConfirmClickListener;
import com.miremex.common.inter.OnCouponCodeInputPopEventListener;
import com.miremex.common.inter.OnCouponSelectPopEventListener;
import com.miremex.common.inter.OnTransferLinePopEventListener;
import com.miremex.common.util.OrderSourceUtil;
import com.miremex.common.util.UIHelper;
import com.miremex.data.api.BillConfirmApi;
import com.miremex.data.api.CheckDiscountCodeApi;
import com.miremex.data.api.CommitOrderInfoApi;
import com.miremex.data.net.impl.GetUserAddressListDefaultNetData;
import com.miremex.library.StringUtil;
import com.miremex.library.model.BaseObjectResBean;
import com.miremex.library.net.APIUtil;
import com.miremex.library.net.http.HttpManager;
import com.miremex.library.net.listener.HttpOnNextListener;
import com.miremex.library.util.EventUtil;
import com.miremex.shopping.adapter.BillConfirmAdapter;
import com.miremex.shopping.cart.ActivitySelectPop;
import com.miremex.widget.dialog.SimpleAlertDialog;
import com.miremex.widget.recyclerview.ScrollViewLinearLayoutManager;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The three network listeners below are built as fields so that onCreate can hand them to the API
 * objects before any request is sent.
 */
public class BillConfirmActivityV4 extends BackBnBaseActivityV2 {
    /**
     * Intent extra holding the SKU list JSON, which is passed to billConfirmApi only for the first
     * preview request.
     */
    public static final String SKU_LIST_JSON_KEY = "sku_list_json";

    public static final String FROMSOURCE_KEY = "from_source";//界面源key


    /**
     * Read from the intent with default 0 and copied into every BillSkuBean built by
     * createBillSkuBeanList.
     */
    private int fromSource;


    private BillConfirmApi billConfirmApi;

    /**
     * Latest preview from the server, null until the first 200 response. createBillSkuBeanList
     * reads it, so every rebuild of request parameters assumes it is loaded.
     */
    private BillConfirmListBean billConfirmListBean;
    private GetUserAddressListDefaultNetData getUserAddressListDefaultNetData;
    private CommitOrderInfoApi commitOrderInfoApi;
    private CheckDiscountCodeApi checkDiscountCodeApi;

    @BindView(R.id.loading_pb)
    CircularProgressBar loadingPb;
    @BindView(R.id.recyclerview_bill_confirm_v4)
    RecyclerView recyclerView;
    @BindView(R.id.total_amount_tv)
    TextView totalAmountTv;
    @BindView(R.id.submit_bn_bill_confirm_v4)
    Button submitBn;

    private BillConfirmAdapter confirmAdapter;

    /**
     * Null until the default-address callback or the address picker delivers one. createPostParam
     * sends address id "0" while it is null.
     */
    private UserAddressModel userAddressModel;

    private ActivitySelectPop activitySelectPop;
    private CouponSelectPop couponSelectPop;
    private TransferLinePop transferLinePop;
    private CouponCodeInputPop codeInputPop;

    /**
     * Snapshot of the parameters taken right after each successful preview load. rollback re-posts
     * it.
     */
    private BillConfirmBean preBillConfirmBean;
    /**
     * Kept as a field so the check-code success handler can re-post the same SKU list it
     * validated.
     */
    private DiscountCodeListPostBean discountCodeListPostBean;


    /**
     * Handles both the initial preview and every refresh, because they all go through the same
     * billConfirmApi.
     */
    HttpOnNextListener<BaseObjectResBean<BillConfirmListBean>> billConfirmHttpOnNextListener = new HttpOnNextListener<BaseObjectResBean<BillConfirmListBean>>() {
        @Override
        public void onNext(BaseObjectResBean<BillConfirmListBean> resBean) {
            // Only code 200 is treated as success. Any other code shows an empty view and is
            // reported.
            if (resBean.getCode() == 200) {
                billConfirmListBean = resBean.getData();
                fillData();
                hideLoadingBar();
                // Built after fillData from the just-loaded beans. If the address request has not
                // returned yet, the snapshot carries address id "0".
                preBillConfirmBean = createPostParam();
            } else {
                String message = resBean.getMessage();
                showEmptyView(message, "", R.drawable.tips_no_order);

                onApiTimeOut(billConfirmApi.getParam().getGroupRequestModelList(), "commitOrderByBuyCarProduct", message);
            }
            hideLoading();
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            hideLoading();

            // Retry calls getData, which shows the loading bar again and re-issues both the
            // preview and the address requests.
            showNetErrorView(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getData();
                }
            });

            // Failures are reported with the SKUs of the last preview parameters under the name
            // "commitOrderByBuyCarProduct".
            onApiTimeOut(billConfirmApi.getParam().getGroupRequestModelList(), "commitOrderByBuyCarProduct", null);
        }
    };
    HttpOnNextListener<BaseObjectResBean<CommitOrderResult>> commitOrderHttpOnNextListener = new HttpOnNextListener<BaseObjectResBean<CommitOrderResult>>() {
        @Override
        public void onNext(BaseObjectResBean<CommitOrderResult> resBean) {
            // The progress dialog opened by submitBill is closed before either branch runs.
            dismissPGDialog();
            if (resBean.getCode() == 200) {
                // Order ids arrive comma-separated, so "11,12" becomes ["11","12"]. All of them
                // are passed to the settlement screen.
                List<String> orderList = Arrays.asList(resBean.getData().getOrderIdList().split(","));
                String orderCarIdList = resBean.getData().getOrderCarIdList();
                //相关数据放入OrderSource表中
                if (StringUtil.isNotEmpty(orderCarIdList)) {//通过购物车标识
                    OrderSourceUtil.getOrderSourceUtil(mActivity).InsertOrderSourceWithOrderCarList(orderCarIdList);
                } else {//否则通过第一个订单id标识
                    if (orderList != null && orderList.size() > 0) {
                        OrderSourceUtil.getOrderSourceUtil(mActivity).InsertOrderSourceWithOrderID(orderList.get(0));//通过第一个订单id标识
                    }
                }

                UIHelper.showSettlementActivityV3(mActivity, orderList, true);
                // Finishing after opening settlement keeps Back from returning to an already
                // committed bill.
                finish();
            } else {
                // On a rejected commit, confirming the alert refreshes the preview so the screen
                // shows the server's current prices and discounts.
                UIHelper.showSimpleAlertDialogSingleBtn(mActivity, resBean.getMessage(), "确定", new SimpleAlertDialog.OnSimpleAlertDialogClickListener() {
                    @Override
                    public void onClick(int position, Button button) {
                        refreshBill();
                    }
                });
                onApiTimeOut(commitOrderInfoApi.getParam().getGroupRequestModelList(), "commitOrderInfo", resBean.getMessage());
            }

        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            dismissPGDialog();

            UIHelper.showNetErrorToast(mActivity);

            onApiTimeOut(commitOrderInfoApi.getParam().getGroupRequestModelList(), "commitOrderInfo", null);
        }
    };

    /**
     * Result of validating a discount code. The preview is refreshed only if the server accepts
     * the code.
     */
    HttpOnNextListener<BaseObjectResBean> checkDiscountCodehttpOnNextListener = new HttpOnNextListener<BaseObjectResBean>() {
        @Override
        public void onNext(BaseObjectResBean baseObjectResBean) {
            hideLoading();
            if (baseObjectResBean.getCode() == 200) {
                codeInputPop.dismiss();
                // Re-posts the SKU list that was just validated, so the new preview shows the code
                // applied to the target bill.
                refreshBill(discountCodeListPostBean.getCommitDiscountCode());
            } else {
                String message = baseObjectResBean.getMessage();
                UIHelper.showToast(mActivity, message);
            }

            // Runs after either branch, and onError also unlocks, so the input pop locked in
            // onCouponCodeInput is always released.
            codeInputPop.unLock();
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            hideLoading();

            UIHelper.showNetErrorToast(mActivity);
            codeInputPop.unLock();
        }
    };

    /**
     * @param skuBeanList
     * @param api         接口名
     * @param message     若接口返回非 200，且有异常提示返回，请将提示传入该参数，用于统计
     */
    private void onApiTimeOut(List<BillSkuBean> skuBeanList, String api, String message) {
        // Builds an event map for a failed request. For api "commitOrderInfo" and SKUs A and B,
        // skuIds becomes "commitOrderInfo:A,B," with the trailing comma kept. The message is
        // added, prefixed the same way, only when it is non-empty.
        Map<String, String> param = new HashMap<>();
        StringBuffer sb = new StringBuffer();
        for (BillSkuBean billSkuBean : skuBeanList) {
            sb.append(billSkuBean.getSkuId() + ",");
        }
        param.put("skuIds", String.format(Locale.CHINESE, "%s:%s", api, sb.toString()));

        // The full request URL for the api name is included alongside the SKU ids.
        param.put("url", APIUtil.getApiUtil(mActivity).getUrlWithApiV2(api));
        if (StringUtil.isNotEmpty(message)) {
            param.put("message", String.format(Locale.CHINESE, "%s:%s", api, message));
        }

        EventUtil.onApiTimeOutEvent(mActivity, param);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_bill_confirm_v4);
        setTitle("确认订单");

        // Each API gets its listener here. Responses are therefore routed to the three handler
        // fields above for the life of the activity.
        billConfirmApi = new BillConfirmApi(billConfirmHttpOnNextListener, this);
        getUserAddressListDefaultNetData = new GetUserAddressListDefaultNetData(this);
        commitOrderInfoApi = new CommitOrderInfoApi(commitOrderHttpOnNextListener, this);
        checkDiscountCodeApi = new CheckDiscountCodeApi(checkDiscountCodehttpOnNextListener, this);

        String skuListJson = getIntent().getStringExtra(SKU_LIST_JSON_KEY);
        fromSource = getIntent().getIntExtra(FROMSOURCE_KEY, 0);
        // Only the first request uses the raw JSON. Later refreshes replace it via
        // setBillConfirmBean.
        billConfirmApi.setSkuListJson(skuListJson);
        confirmAdapter = new BillConfirmAdapter(mActivity);
        recyclerView.setLayoutManager(new ScrollViewLinearLayoutManager(mActivity));
        recyclerView.setItemViewCacheSize(10);
        recyclerView.setAdapter(confirmAdapter);

        activitySelectPop = new ActivitySelectPop(mActivity);
        couponSelectPop = new CouponSelectPop(mActivity);
        transferLinePop = new TransferLinePop(mActivity);
        codeInputPop = new CouponCodeInputPop(mActivity);


        // getData starts both requests before initEvent attaches the address callback and the
        // adapter and pop listeners.
        getData();
        initEvent();
    }

    /**
     * Fires the preview and address requests independently, with no ordering between their
     * responses.
     */
    private void getData() {
        showLoadingBar();
        HttpManager.getInstance(mActivity).doHttpDeal(billConfirmApi);
        getUserAddressListDefaultNetData.getData(userDataUtil.getUserID(), userDataUtil.getAppPwd());
    }

    private void initEvent() {
        getUserAddressListDefaultNetData.setUserDefaultAddressCallBack(new GetUserAddressListDefaultNetData.UserDefaultAddressCallBack() {
            @Override
            public void onSuccess(UserAddressModel addressModel) {
                userAddressModel = addressModel;
                confirmAdapter.setUserAddressModel(userAddressModel);
            }
        });
        submitBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitBill();
            }
        });
        confirmAdapter.setOnBillConfirmClickListener(new OnBillConfirmClickListener() {
            @Override
            public void onDiscountTypeChange(DiscountBean discountBean, BillBean billBean) {
                // 再次点击已选中的优惠类型时取消优惠
                if (discountBean.getSelected() == 1) {
                    // Setting the tapped entry's type to 0 means discountTypeChange selects only
                    // entries whose type is 0. For example, tapping the selected coupon entry
                    // (type 2) turns it to 0, so it is selected and all others are cleared.
                    discountBean.setDiscountType(0);
                    discountTypeChange(discountBean, billBean);
                } else {
                    discountTypeChange(discountBean, billBean);
                }
            }

            @Override
            public void onDiscountNameClick(DiscountBean discountBean, BillBean billBean) {
                // Type 1 opens the activity picker, 2 the coupon list, and 3 the code input. Any
                // other type does nothing.
                if (discountBean.getDiscountType() == 1) {
                    showActivitySelectView(billBean, discountBean);
                } else if (discountBean.getDiscountType() == 2) {
                    showCouponSelectView(billBean, discountBean);
                } else if (discountBean.getDiscountType() == 3) {
                    showCouponCodeInputView(billBean, discountBean.getDiscountCodeDesc());
                }
            }

            @Override
            public void onTransferLineClick(BillBean billBean) {
                showTransferLineSelectView(billBean);
            }

            @Override
            public void onAddressClick() {
                // Passing the current address number lets the list mark it. Without an address,
                // the list opens unmarked.
                if (userAddressModel != null)
                    UIHelper.showUserAddressListActivity(mActivity, false, userAddressModel.getiAddressNumber());
                else
                    UIHelper.showUserAddressListActivity(mActivity, false);
                EventUtil.onEvent(mActivity, EventUtil.EventID.OrderConfirmAddressClick);
            }

            @Override
            public void onTipsClick(String linkUrl) {
                if (StringUtil.isNotEmpty(linkUrl))
                    UIHelper.gotoView(linkUrl, "", mActivity);
            }

            @Override
            public void onAgreementClick() {
                UIHelper.showWebView(mActivity, "服务条款", "https://m.shop.example/ShopMobile/ServiceAgreement.html");
            }
        });

        // After a line is picked, the bill is refreshed. createPostParam reads each BillBean's
        // transferLineId, so the choice reaches the server only through that field.
        transferLinePop.setOnTransferLinePopEventListener(new OnTransferLinePopEventListener() {
            @Override
            public void onTransferLineClick(BillBean billBean) {
                transferLinePop.dismiss();

                refreshBill();
            }

            @Override
            public void onTransferTimeDescClick() {
                UIHelper.showTransportTimeIntroDialog(getSupportFragmentManager());
            }
        });

        codeInputPop.setOnCouponCodeInputPopEventListener(new OnCouponCodeInputPopEventListener() {
            @Override
            public void onConfirm(String code, BillBean billBean) {
                // Validation and the locking of the pop happen in onCouponCodeInput.
                onCouponCodeInput(code, billBean);
            }
        });
    }

    private void showTransferLineSelectView(BillBean billBean) {
        transferLinePop.setmDatas(billBean);
        transferLinePop.showAtBottom(contentView);
    }

    /**
     * The listener is replaced on every show. The billBean it receives comes from the pop and is
     * used by onActivityChange.
     */
    private void showActivitySelectView(BillBean billBean, DiscountBean discountBean) {
        List<ActivityBean> activityBeenList = discountBean.getDirectDiscountInfoList();
        activitySelectPop.setBillBean(billBean);
        activitySelectPop.fillData(activityBeenList);
        activitySelectPop.showAtBottom(contentView);
        // The listener is attached after showAtBottom, so selection relies on the user acting
        // after the pop is shown.
        activitySelectPop.setOnActivitySelectPopEventListener(new OnActivitySelectPopEventListener() {
            @Override
            public void onSelect(BillBean billBean, ActivityBean activityBean) {
                activitySelectPop.dismiss();
                onActivityChange(billBean, activityBean);
            }
        });
    }

    private void showCouponSelectView(BillBean billBean, DiscountBean discountBean) {
        // Wraps the entry's valid and invalid coupon lists into the bean the coupon pop expects.
        BillConfirmCouponBean billConfirmCouponBean = new BillConfirmCouponBean();
        billConfirmCouponBean.setValidCouponList(discountBean.getValidCouponList());
        billConfirmCouponBean.setInvalidCouponList(discountBean.getInvalidCouponList());
        couponSelectPop.setBillConfirmCouponBean(billConfirmCouponBean);
        couponSelectPop.setSelectedDiscount(discountBean);
        couponSelectPop.setBillBean(billBean);
        couponSelectPop.showAtBottom(contentView);
        couponSelectPop.setOnCouponSelectPopEventListener(new OnCouponSelectPopEventListener() {
            @Override
            public void onSelect(BillBean billBean, DiscountBean discountBean) {
                couponSelectPop.dismiss();
                onCouponChange(billBean, discountBean);
            }
        });
    }

    private void showCouponCodeInputView(BillBean billBean, String rule) {
        // Pre-fills the pop with the bill's current code and rule. The pop returns the bill
        // through onConfirm.
        codeInputPop.setCouponCode(billBean.getCouponCode());
        codeInputPop.setCouponRule(rule);
        codeInputPop.setBillBean(billBean);
        codeInputPop.showAtBottom(contentView);
    }

    /**
     * Controls the in-page progress bar, which is separate from the base class's loading bar used
     * by getData.
     */
    private void showLoading() {
        loadingPb.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        loadingPb.setVisibility(View.GONE);
    }

    private void fillData() {
        // The adapter renders the whole preview. Only the total text is set outside it.
        confirmAdapter.setBillConfirmListBean(billConfirmListBean);
        totalAmountTv.setText(billConfirmListBean.getTotalAmountDesc());
    }

    /**
     * 创建提交参数
     *
     * @return
     */
    private BillConfirmBean createPostParam() {
        // Address id is sent as a string, using "0" when no address is known.
        BillConfirmBean billConfirmBean = new BillConfirmBean(mActivity);
        if (userAddressModel == null) {
            billConfirmBean.setAddressId("0");
        } else {
            billConfirmBean.setAddressId("" + userAddressModel.getiAddressNumber());
        }
        List<BillSkuBean> billSkuBeanList = createBillSkuBeanList();
        billConfirmBean.setGroupRequestModelList(billSkuBeanList);
        return billConfirmBean;
    }

    /**
     * Produces one BillSkuBean per SKU. All SKUs of a bill share that bill's transfer line and
     * selected discount. For example, a bill with two SKUs and a selected coupon with id C1 yields
     * two entries, both discount type 2 with id C1.
     */
    private List<BillSkuBean> createBillSkuBeanList() {
        List<BillBean> billBeanList = billConfirmListBean.getOrderInfoList();
        List<BillSkuBean> billSkuBeanList = new ArrayList<>();
        for (BillBean billBean : billBeanList) {
            List<DiscountBean> discountBeanList = billBean.getDiscountTypeList();
            DiscountBean selectedDiscountBean = null;
            // Only the first entry flagged as selected is used, even if several are flagged.
            for (DiscountBean discountBean : discountBeanList) {
                if (discountBean.getSelected() == 1) {
                    selectedDiscountBean = discountBean;
                    break;
                }
            }
            // A bill with no selected discount is sent with type 0 and empty id and code.
            if (selectedDiscountBean == null) {
                selectedDiscountBean = new DiscountBean();
                selectedDiscountBean.setDiscountCode("");
                selectedDiscountBean.setDiscountId("");
                selectedDiscountBean.setDiscountType(0);
            }
            List<GoodsBean> goodsBeanList = billBean.getProductSkuInfoList();
            for (GoodsBean goodsBean : goodsBeanList) {
                BillSkuBean billSkuBean = new BillSkuBean();
                billSkuBean.setFromSource(fromSource);
                billSkuBean.setSkuId(goodsBean.getProductSkuId());
                billSkuBean.setQuantity(goodsBean.getQuantity());
                billSkuBean.setPromotionId(goodsBean.getPromotionId());
                billSkuBean.setPromotionType(goodsBean.getPromotionType());

                billSkuBean.setTransferLineId(billBean.getTransferLineId());

                billSkuBean.setDiscountType(selectedDiscountBean.getDiscountType());
                billSkuBean.setDiscountId(selectedDiscountBean.getDiscountId());
                billSkuBean.setDiscountCode(selectedDiscountBean.getDiscountCode());

                billSkuBeanList.add(billSkuBean);
            }
        }

        return billSkuBeanList;
    }

    /**
     * Rebuilds the parameters from the current beans and address, then re-posts the preview. The
     * response replaces billConfirmListBean.
     */
    private void refreshBill() {
        showLoading();
        BillConfirmBean billConfirmBean = createPostParam();
        billConfirmApi.setBillConfirmBean(billConfirmBean);
        HttpManager.getInstance(mActivity).doHttpDeal(billConfirmApi);
    }

    /**
     * Posts a prepared SKU list as-is. Unlike the no-argument version, no address id is set on the
     * bean.
     */
    private void refreshBill(List<BillSkuBean> billSkuBeanList) {
        showLoading();
        BillConfirmBean billConfirmBean = new BillConfirmBean(mActivity);
        billConfirmBean.setGroupRequestModelList(billSkuBeanList);
        billConfirmApi.setBillConfirmBean(billConfirmBean);
        HttpManager.getInstance(mActivity).doHttpDeal(billConfirmApi);
    }

    /**
     * Selection is exclusive by type. Every entry in the bill whose type matches is flagged, and
     * all others are cleared.
     */
    private void discountTypeChange(DiscountBean discountBean, BillBean billBean) {
        List<DiscountBean> discountBeanList = billBean.getDiscountTypeList();
        for (DiscountBean discountBean1 : discountBeanList) {
            if (discountBean1.getDiscountType() == discountBean.getDiscountType()) {
                discountBean1.setSelected(1);
            } else {
                discountBean1.setSelected(0);
            }
        }
        refreshBill();
    }


    /**
     * Flags the type 1 entry as selected and copies the chosen activity's discount id onto it. All
     * other types are deselected.
     */
    private void onActivityChange(BillBean billBean, ActivityBean activityBean) {
        List<DiscountBean> discountBeanList = billBean.getDiscountTypeList();
        for (DiscountBean discountBean : discountBeanList) {
            if (discountBean.getDiscountType() == 1) {
                discountBean.setSelected(1);
                discountBean.setDiscountId(activityBean.getDiscountId());
            } else {
                discountBean.setSelected(0);
            }
        }
        refreshBill();
    }

    /**
     * Same as onActivityChange but for type 2, copying the chosen coupon's discount id.
     */
    private void onCouponChange(BillBean billBean, DiscountBean discountBean) {
        List<DiscountBean> discountBeanList = billBean.getDiscountTypeList();
        for (DiscountBean discountBean1 : discountBeanList) {
            if (discountBean1.getDiscountType() == 2) {
                discountBean1.setSelected(1);
                discountBean1.setDiscountId(discountBean.getDiscountId());
            } else {
                discountBean1.setSelected(0);
            }
        }
        refreshBill();
    }

    /**
     * Locks the pop until the check response arrives. The full SKU list is rebuilt, but only SKUs
     * belonging to billBean are marked current with type 3 and the typed code. For example, code X
     * on bill B sets type 3 and code X only on B's SKUs, while other bills keep their selected
     * discounts.
     */
    private void onCouponCodeInput(String code, BillBean billBean) {
        showLoading();
        codeInputPop.lock();
        discountCodeListPostBean = new DiscountCodeListPostBean(mActivity);
        List<BillSkuBean> billSkuBeanList = createBillSkuBeanList();
        for (BillSkuBean billSkuBean : billSkuBeanList) {
            for (GoodsBean goodsBean : billBean.getProductSkuInfoList()) {
                if (billSkuBean.getSkuId().equals(goodsBean.getProductSkuId())) {
                    billSkuBean.setCurrent(1);
                    billSkuBean.setDiscountType(3);
                    billSkuBean.setDiscountCode(code);
                    // Stops at the first matching goods entry, since one match is enough to mark
                    // the SKU.
                    break;
                }
            }
        }
        discountCodeListPostBean.setCommitDiscountCode(billSkuBeanList);
        checkDiscountCodeApi.setParam(discountCodeListPostBean);
        HttpManager.getInstance(mActivity).doHttpDeal(checkDiscountCodeApi);
    }

    /**
     * Uses the base class's progress dialog, which the commit listener dismisses. The parameters
     * are rebuilt from the latest beans and address.
     */
    private void submitBill() {
        showPGDialog("正在提交...");
        BillConfirmBean billConfirmBean = createPostParam();
        commitOrderInfoApi.setParam(billConfirmBean);
        HttpManager.getInstance(mActivity).doHttpDeal(commitOrderInfoApi);
    }

    /**
     * Re-posts the last successfully loaded parameters. It closes the screen if no preview has
     * ever loaded.
     */
    private void rollback() {
        showLoading();
        if (preBillConfirmBean != null) {
            billConfirmApi.setBillConfirmBean(preBillConfirmBean);
            HttpManager.getInstance(mActivity).doHttpDeal(billConfirmApi);
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data leave the current address unchanged.
        if (resultCode == RESULT_CANCELED || data == null) {
            return;
        }

        switch (requestCode) {
            case 512:
                // Only this request and result code pair updates the address, which is read from
                // the "UserAddressModel" extra.
                if (resultCode == 515) {
                    userAddressModel = (UserAddressModel) data.getExtras().getSerializable("UserAddressModel");
                    // The new address is shown in the adapter but not sent until the next refresh
                    // or submit.
                    confirmAdapter.setUserAddressModel(userAddressModel);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels all three requests and detaches the address listener, so no handler touches
        // views after the activity is destroyed.
        HttpManager.getInstance(mActivity).cancel(billConfirmApi);
        HttpManager.getInstance(mActivity).cancel(checkDiscountCodeApi);
        HttpManager.getInstance(mActivity).cancel(commitOrderInfoApi);
        getUserAddressListDefaultNetData.closeListener();
    }
}
