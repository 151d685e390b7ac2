/*
 * Lets the user review an order with a good, medium or bad verdict, four star ratings and free
 * text, and sends them to the server's OrdersCommodityReviewInsert API. onCreate binds views
 * through ButterKnife, reads the logged-in user and the serialized order passed as "orderModel",
 * then runs initViewID, setListener and initData to prepare the screen. The right title-bar button
 * runs sendData, which checks the input and posts the request. The reply arrives at handler, which
 * closes the progress dialog and, on success, returns RESULT_OK and finishes.
 */
package com.miremex.user.order;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miremex.R;
import com.miremex.common.base.common.BackBnBaseActivityV2;
import com.miremex.common.bean.usercenter.UserInfoModel;
import com.miremex.common.bean.usercenter.order.UserOrderItemBean;
import com.miremex.common.util.UIHelper;
import com.miremex.data.net.base.NftsRequestParams;
import com.miremex.library.DebugUtil;
import com.miremex.user.adapter.UserOrderProductAdapter;
import com.miremex.widget.recyclerview.FullyLinearLayoutManager;

/**
 * 商品评论的界面
 */
public class OrderTraderReviewActivityV2 extends BackBnBaseActivityV2 implements View.OnClickListener,
        RatingBar.OnRatingBarChangeListener {

    @BindView(R.id.good_bn_ordertradereview)
    Button goodbn;
    @BindView(R.id.medium_bn_ordertradereview)
    Button mediumbn;
    @BindView(R.id.bad_bn_ordertradereview)
    Button badbn;
    @BindView(R.id.toggle_bn_ordertraderreview)
    Button toggleBn;
    @BindView(R.id.ratingBar_des)
    RatingBar AccordWithDescription_Bar;        //描述相符
    @BindView(R.id.ratingBar_service)
    RatingBar Service_Bar;                      //服务态度
    @BindView(R.id.ratingBar_logistics)
    RatingBar LogisticsSpeed_Bar;               //物流速度
    @BindView(R.id.ratingBar_delivery)
    RatingBar DeliverySpeed_Bar;                //发货速度
    @BindView(R.id.reviewcontent_et_ordertraderreview)
    EditText reviewContent_et;
    @BindView(R.id.orderid_tv_ordertraderreview)
    TextView orderId_tv;
    @BindView(R.id.order_product_rv)
    RecyclerView orderProductRv;

    /**
     * Source of the user ID and password sent with the review.
     */
    private UserInfoModel userInfoModel;
    private UserOrderItemBean userOrderItemBean;
    private UserOrderProductAdapter adapter;

    int ReviewType = 1;  // 评论类型，1=好评，2=中评，3=差评
    /**
     * The four ratings start at 0, meaning not yet rated, and sendData refuses to submit while any
     * of them is still 0.
     */
    float DeliverySpeed = 0;   // 发货速度
    float LogisticsSpeed = 0;  // 物流速度
    float Service = 0;  // 服务态度
    float AccordWithDescription = 0; // 描述相符
    /**
     * Number of product rows the adapter shows: 1 when collapsed, the full product count when
     * expanded; the toggle button flips between the two.
     */
    int count = 1;

    /**
     * A no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread, so replies can update views; every message first closes the progress dialog
     * opened by sendData.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissPGDialog();
            switch (msg.what) {
                case 100:    // 查询成功
                    DebugUtil.i("QUERYSUCCESS", (String) msg.obj);
                    // RESULT_OK is non-zero, which OrderManagerActivityV2.onActivityResult takes
                    // as the cue to refresh its lists.
                    setResult(RESULT_OK);
                    UIHelper.showToast(getApplicationContext(), "评价成功！");
                    finish();

                    break;
                case 102:    // 查询失败
                    // On failure the screen stays open, so the user can submit again.
                    DebugUtil.i("QUERYFAILED");
                    break;
                case 101:   // 查询为空
                    DebugUtil.i("QUERYNULL");
                    UIHelper.showToast(getApplicationContext(), "您已经评价过了哦");
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_order_add_comment);
        ButterKnife.bind(this);
        userInfoModel = userDataUtil.getUserInfo();
        // The caller must put a UserOrderItemBean under "orderModel"; without it, the
        // getProductList calls in initViewID throw a NullPointerException.
        userOrderItemBean = (UserOrderItemBean) getIntent().getSerializableExtra("orderModel");
        setTitle("评价订单");
        setRightbnTitleAndImage("提交", 0);
        getRightTextView().setTextColor(getResources().getColor(R.color.barcolor));
        changeBarTheme(1);

        // initViewID needs the order read above, and all three steps need the views bound by
        // ButterKnife.
        initViewID();
        setListener();
        initData();

    }

    /**
     * 初始化ViewID
     */
    private void initViewID() {
        // With two or more products the toggle appears, labelled with how many rows stay hidden: 3
        // products and count 1 give "show remaining 2".
        if (userOrderItemBean.getProductList().size() > 1) {
            toggleBn.setVisibility(View.VISIBLE);
            toggleBn.setText("显示其余" + (userOrderItemBean.getProductList().size() - count) + "条信息");
        } else {
            toggleBn.setVisibility(View.GONE);
        }
        // Good starts selected to match ReviewType's starting value of 1.
        goodbn.setSelected(true);
        goodbn.setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    public void clickRightbn() {
        super.clickRightbn();
        // The submit button only checks and sends; the screen closes only after the server's
        // success reply reaches handler.
        sendData();
    }

    /**
     * 设置按钮监听事件
     */
    private void setListener() {
        goodbn.setOnClickListener(this);
        mediumbn.setOnClickListener(this);
        badbn.setOnClickListener(this);
        AccordWithDescription_Bar.setOnRatingBarChangeListener(this);
        DeliverySpeed_Bar.setOnRatingBarChangeListener(this);
        LogisticsSpeed_Bar.setOnRatingBarChangeListener(this);
        Service_Bar.setOnRatingBarChangeListener(this);
        toggleBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles count between 1 and the product count: with 3 products, a tap shows all
                // three rows and the label becomes hide, and the next tap goes back to 1 and shows
                // "show remaining 2" again.
                if (count == 1) {
                    count = userOrderItemBean.getProductList().size();
                    toggleBn.setText("隐藏");
                } else {
                    count = 1;
                    toggleBn.setText("显示其余" + (userOrderItemBean.getProductList().size() - count) + "条信息");
                }
                // The adapter only sees the new count through setCount, and notifyDataSetChanged
                // then redraws the rows.
                adapter.setCount(count);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The adapter starts collapsed with count 1, so only the first product is shown.
        adapter = new UserOrderProductAdapter(mActivity, userOrderItemBean.getProductList(), count);
        orderProductRv.setLayoutManager(new FullyLinearLayoutManager(mActivity));
        orderProductRv.setAdapter(adapter);
        orderId_tv.setText(userOrderItemBean.getOrderId());
    }

    @Override
    public void onClick(View v) {
        // Every click first resets all three buttons to unselected with their own colours, so
        // exactly one stays selected after the switch below, since only these three buttons use
        // this listener.
        goodbn.setSelected(false);
        goodbn.setTextColor(getResources().getColor(R.color.barcolor));
        mediumbn.setSelected(false);
        mediumbn.setTextColor(getResources().getColor(R.color.yellowcolor));
        badbn.setSelected(false);
        badbn.setTextColor(getResources().getColor(R.color.greycolor));
        switch (v.getId()) {
            case R.id.good_bn_ordertradereview:
                goodbn.setSelected(true);
                goodbn.setTextColor(getResources().getColor(R.color.white));
                ReviewType = 1;
                break;
            case R.id.medium_bn_ordertradereview:
                mediumbn.setSelected(true);
                mediumbn.setTextColor(getResources().getColor(R.color.white));
                ReviewType = 2;
                break;
            case R.id.bad_bn_ordertradereview:
                badbn.setSelected(true);
                badbn.setTextColor(getResources().getColor(R.color.white));
                ReviewType = 3;
                break;
            default:
                break;
        }
    }

    /**
     * 发送评价数据
     */
    private void sendData() {
        // 先检测数据，有为空的项不允许提交
        String reviewContent = reviewContent_et.getText().toString();//评论内容
        // Checks run in a fixed order and stop at the first failure, so each tap shows one toast:
        // description, service, shipping, logistics, then the text.
        if (AccordWithDescription == 0) {
            UIHelper.showToast(mActivity, "描述相符未打分");
        } else if (Service == 0) {
            UIHelper.showToast(mActivity, "服务态度未打分");
        } else if (DeliverySpeed == 0) {
            UIHelper.showToast(mActivity, "发货速度未打分");
        } else if (LogisticsSpeed == 0) {
            UIHelper.showToast(mActivity, "物流速度未打分");
        } else if ("".equals(reviewContent)) {
            UIHelper.showToast(mActivity, "您还未对商品进行评价");
        } else if (reviewContent.toLowerCase().contains("script")) {
            UIHelper.showToast(getApplicationContext(), "包含敏感字符");
        } else {
            // Numbers go over as strings: a 4.5-star rating becomes "4.5", a 4-star rating "4.0",
            // and ReviewType 2 becomes "2".
            NftsRequestParams params = new NftsRequestParams();
            params.add("p_iUserID", userInfoModel.getUserID());
            params.add("p_strPwd", userInfoModel.getStrAPPPwd());
            params.add("iOrderID", "" + userOrderItemBean.getOrderId());
            params.add("strReviewContent", reviewContent);
            params.add("iReviewType", "" + ReviewType);
            params.add("decDeliverySpeed", "" + DeliverySpeed);
            params.add("decLogisticsSpeed", "" + LogisticsSpeed);
            params.add("decService", "" + Service);
            params.add("decAccordWithDescription", "" + AccordWithDescription);
            appDataHelper.StringQuery(params, appDataHelper.getUrlWithApi("OrdersCommodityReviewInsert"), handler);
            // The dialog opened here is closed in handleMessage whatever the reply.
            showPGDialog("正在提交...");
        }
    }

    /**
     * 星级评价
     */
    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        DebugUtil.i("onRatingChanged", rating + "");
        // Bars are told apart by view ID; each rating is stored as given, so a bar moved back to 0
        // blocks submission again.
        switch (ratingBar.getId()) {
            case R.id.ratingBar_des:
                AccordWithDescription = rating;
                break;
            case R.id.ratingBar_service:
                Service = rating;
                break;
            case R.id.ratingBar_delivery:
                DeliverySpeed = rating;
                break;
            case R.id.ratingBar_logistics:
                LogisticsSpeed = rating;
                break;
            default:
                break;
        }
    }
}
