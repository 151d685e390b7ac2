/*
 * Runs the purchase confirmation screen: it loads price categories for the commodity list passed
 * in the launching intent and the user's default delivery address, shows the categories in a list
 * with their summed cost, and lets the user choose coupons per category and submit the order.
 * Choosing a coupon opens ChooseCouponActivity for a result; onActivityResult then asks the server
 * to reprice that one category and swaps the returned category into the list. Submitting encodes
 * every category, commodity and chosen coupon into one comma-separated string and, on a non-"null"
 * reply, opens SettlementActivity with it. billCategoryList, userAddressModel,
 * lastPositionInChoosingCoupon and commodityListChoosen carry state between these steps, and
 * address updates reach the views through uiHandler messages.
 */
package com.miremex.ui.buying.bill;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.miremex.R;
import com.miremex.bean.buying.bill_confirm_page.BillConfirmCategory;
import com.miremex.bean.buying.bill_confirm_page.BillConfirmCommodity;
import com.miremex.bean.coupon.Coupon;
import com.miremex.library.LogUtils;
import com.miremex.library.widget.MyProgressDialogA5Style;
import com.miremex.ui.buying.BaseBuyingActivity;
import com.miremex.ui.buying.settlement.SettlementActivity;
import com.miremex.ui.buying.youhui.ChooseCouponActivity;
import com.miremex.ui.jd.user_center.AgreementActivity;
import com.miremex.ui.usercenter.bean.UserAddressModel;
import com.miremex.common.bean.usercenter.UserInfoModel;
import com.miremex.library.AppDataHelper;
import com.miremex.common.GlobalContext;
import com.miremex.util.T;
import com.miremex.common.util.UIHelper;
import com.miremex.util.net_data.AddOrderWithCoupon;
import com.miremex.util.net_data.CommodityListPrice;
import com.miremex.util.net_data.GetOrderPriceWithCoupon;
import com.miremex.util.net_data.UserAddressListDefault;
import com.miremex.view.NoScrollListView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class BillConfirmActivity extends BaseBuyingActivity {

    @InjectView(R.id.vg_addr_content)
    ViewGroup vgAddrContent;
    @InjectView(R.id.vg_addr_hint)
    ViewGroup vgHintAddr;
    @InjectView(R.id.tv_addr_distict)
    TextView tvAddr_District;
    @InjectView(R.id.tv_addr_phone)
    TextView tvAddr_Phone;
    @InjectView(R.id.tv_id_num)
    TextView tvAddr_IdNum;
    @InjectView(R.id.tv_addr_name)
    TextView tvAddr_Name;
    @InjectView(R.id.tv_addr_detail)
    TextView tvAddr_Detail;
    @InjectView(R.id.tv_notice)
    TextView tvNotice;
    @InjectView(R.id.lv_commodity_bills)
    NoScrollListView lvBills;
    @InjectView(R.id.btn_submit_bill)
    Button submit_bn;
    @InjectView(R.id.tv_total_cost_value)
    TextView tvTotalCostValue;
    private BillListAdapter billListAdapter;
    /**
     * Mutated in place by the price and coupon callbacks; the adapter was built around this same
     * list object, so replacing the reference would leave the list view showing stale data.
     */
    private List<BillConfirmCategory> billCategoryList;

    /**
     * Becomes true only when message 41 delivers a non-null address; goToSettlementPage refuses to
     * submit while it is false.
     */
    private boolean isAddrFill = false;
    /**
     * Commodity string read from the intent in initDatas and used only for the initial price
     * request; the methods that build their own strings use same-named locals instead.
     */
    private String p_Commoditylist;

    private Handler uiHandler;
    private UserAddressModel userAddressModel;
    /**
     * Last result from the coupon chooser: slot 0 is parsed from "coupon_choosen_public", slot 1
     * from "coupon_choosen_hongbao". It is reattached to the category that comes back from
     * repricing.
     */
    private Coupon[] lastCouponsChoosen = new Coupon[2];
    /**
     * Index into billCategoryList of the category whose coupon is being chosen; stays -1 until
     * onClickToChooseCoupon sets it before launching the chooser.
     */
    private int lastPositionInChoosingCoupon = -1;

    @OnClick(R.id.btn_submit_bill)
    void goToSettlementPage() {
        // With no address the order request is never sent; only a short message is shown.
        if (isAddrFill) {
            showPageLoading();
            // 下单
            AddOrderWithCoupon addOrder = AddOrderWithCoupon.getInstance();
            String p_iUserID = GlobalContext.getInstance().getUserinfo().getUserID();
            String p_strPwd = GlobalContext.getInstance().getUserinfo().getStrAPPPwd();
            String p_AddressNumber = userAddressModel.getiAddressNumber() + "";
            AppDataHelper mAppDataHelper = AppDataHelper.getAppDataHelper(BillConfirmActivity.this);
            String p_appID = mAppDataHelper.getAppID() + "";
            String p_appName = mAppDataHelper.getAppName();
            String p_clientLanType = mAppDataHelper.getClientLanType() + "";

            // Each commodity becomes trader_tag_count_fremdness_cash_byb, and entries are joined
            // by commas across all categories.
            StringBuffer p_Commoditylist = new StringBuffer("");
            for (BillConfirmCategory category : billCategoryList) {
                for (BillConfirmCommodity commodityI : category.getListOrdersCommodity()) {
                    // The buffer is empty only before the first entry, so a comma goes before
                    // every later one and never leads the string.
                    if (!p_Commoditylist.toString().trim().equals("")) {
                        p_Commoditylist.append(",");
                    }
                    p_Commoditylist.append(category.getiTraderID())
                            .append("_")
                            .append(commodityI.getiCommodityTagID())
                            .append("_")
                            .append(commodityI.getCount())
                            .append("_");

                    // All commodities in a category share that category's two coupon slots. Slot 0
                    // fills the first code field if its gift type is 6 and the third field for any
                    // other type; slot 1 fills the middle field. Example: trader 12, tag 345,
                    // count 2, slot 0 of type 6 with code F1 and slot 1 empty gives
                    // "12_345_2_F1__".
                    Coupon[] coupons = category.getCoupon();
                    String fremdnessCode, bybCode;
                    if (coupons[0] == null) {
                        fremdnessCode = "";
                        bybCode = "";
                    } else if (coupons[0].getGift().getGiftType() == 6) {
                        fremdnessCode = coupons[0].getStrCouponCode();
                        bybCode = "";
                    } else {
                        fremdnessCode = "";
                        bybCode = coupons[0].getStrCouponCode();
                    }
                    String cashCode = coupons[1] == null ? "" : coupons[1].getStrCouponCode();
                    p_Commoditylist.append(fremdnessCode)
                            .append("_")
                            .append(cashCode)
                            .append("_")
                            .append(bybCode);
                }
            }

            addOrder.send(p_appID, p_appName, p_clientLanType,
                    p_iUserID, p_strPwd,
                    p_Commoditylist.toString(),
                    p_AddressNumber,
                    new AddOrderWithCoupon.AddOrderCallback() {
                        @Override
                        public void onSuccess(String result) {
                            dismissPageLoading();
                            // A reply of the literal text "null" is treated as a failed order: a
                            // message is shown and the page stays open.
                            if(result.equals("null")){
                                T.showShort(BillConfirmActivity.this,"订单提交失败，请稍后重试，如有疑问，请联系比呀比" +
                                        "微信客服：shop_support");
                            }else {
                                Bundle bundle = new Bundle();
                                bundle.putString("add_order_success_result", result);
                                // SettlementActivity receives the raw server reply under
                                // "add_order_success_result".
                                startStardard(SettlementActivity.class, bundle);
                            }
                        }
                    });
        } else {
            T.showShort(this, "请选择地址");
        }
    }

    @OnClick(R.id.vg_addr)
    void openUserAddr() {
        // When an address is already shown, its number is passed to the address list; otherwise
        // the list opens without one.
        if (userAddressModel != null) {
            UIHelper.showUserAddressListActivity(BillConfirmActivity.this, false, userAddressModel.getiAddressNumber());
        } else {
            UIHelper.showUserAddressListActivity(BillConfirmActivity.this, false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_confirm);
        ButterKnife.inject(this);
    }

    @Override
    protected void initBaseTopbar(ImageView ivBtpBack, TextView tvBtpTitle) {
        super.initBaseTopbar(ivBtpBack, tvBtpTitle);
        tvBtpTitle.setText(getString(R.string.miremex_title_bill_confirm));
    }

    @Override
    protected void initHandlers() {
        uiHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                // Message 201 comes from a failed price request and 41 from a newly available
                // address; any other value is ignored.
                switch (msg.what) {
                    case 201:
                        showHintNetFail(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Retrying reruns initAsyncDatas, which repeats both the price
                                // request and the address request.
                                initAsyncDatas();
                            }
                        });
                        break;
                    case 41:
                        // The flag is set before setAddrContent, which turns it back to false when
                        // the model is null, so a null address leaves submitting blocked.
                        isAddrFill = true;
                        setAddrContent(userAddressModel);
                        break;
                }
            }

        };
    }

    @Override
    protected void initAsyncDatas() {
        super.initAsyncDatas();

        // The price request and the address request are sent independently, so their callbacks may
        // finish in either order.
        CommodityListPrice commodityListPrice = CommodityListPrice.getInstance();
        String p_iUserID = GlobalContext.getInstance().getUserinfo().getUserID();
        String p_strPwd = GlobalContext.getInstance().getUserinfo().getStrAPPPwd();
        commodityListPrice.getInfo(p_iUserID, p_strPwd, p_Commoditylist,
                new CommodityListPrice.GetInfoCallback() {
                    @Override
                    public void onSuccess(List<BillConfirmCategory> categories) {
                        dismissPageLoading();
                        // clear and addAll keep the list object the adapter holds, so
                        // notifyDataSetChanged makes the view show the new categories.
                        billCategoryList.clear();
                        billCategoryList.addAll(categories);
                        billListAdapter.notifyDataSetChanged();
                        updateUI_TotalCost(categories);
                    }

                    @Override
                    public void onFail() {
                        dismissPageLoading();
                        // A failed price load is routed through uiHandler as message 201, which
                        // shows the retry hint.
                        Message msg = new Message();
                        msg.what = 201;
                        uiHandler.sendMessage(msg);
                    }
                });

        UserInfoModel mUserInfoModel = GlobalContext.getInstance().getUserinfo();
        UserAddressListDefault mUserAddressListDefault = UserAddressListDefault.getInstance();
        mUserAddressListDefault.getData(mUserInfoModel.getUserID(), mUserInfoModel.getStrAPPPwd(),
                new UserAddressListDefault.Callback() {
                    @Override
                    public void onStart() {
                        showPageLoading();
                    }

                    @Override
                    public void onSuccess(UserAddressModel mAddressModel) {
                        userAddressModel = mAddressModel;
                        // The address views are filled by the handler's message 41 rather than
                        // directly inside this callback.
                        uiHandler.sendEmptyMessage(41);
                        dismissPageLoading();
                    }

                    @Override
                    public void onFail() {
                        dismissPageLoading();
                    }
                });
    }

    private void updateUI_TotalCost(List<BillConfirmCategory> categories) {
        // Sums every category's total cost and rounds half up to two places; for example 10.005
        // plus 3.1 is 13.105, shown as 13.11 after the currency string and a space.
        BigDecimal decTotalPrice = new BigDecimal(0);
        for (BillConfirmCategory category : categories) {
            BigDecimal totalCostI = category.getTotalCost();
            decTotalPrice = decTotalPrice.add(totalCostI);
        }
        tvTotalCostValue.setText(getResources().getString(R.string.rmb) + " " + decTotalPrice.setScale(2, BigDecimal.ROUND_HALF_UP));

        // The submit button is enabled here, once a total has been computed from a price or coupon
        // result.
        submit_bn.setEnabled(true);
    }

    @Override
    protected void setListeners() {
        super.setListeners();

        tvNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(BillConfirmActivity.this, AgreementActivity.class);
                startActivity(i);
            }
        });
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        // The launching intent must carry extras with a "p_Commoditylist" string; it is sent
        // unchanged in the initial price request.
        p_Commoditylist = getIntent().getExtras().getString("p_Commoditylist");

        // The list is created here so that initViews can hand the same object to the adapter and
        // the callbacks can fill it later.
        billCategoryList = new ArrayList<>();
    }

    @Override
    protected void initViews() {
        super.initViews();

        // LinkMovementMethod lets links inside the HTML notice text respond to taps; setListeners
        // also opens AgreementActivity when the view as a whole is tapped.
        tvNotice.setMovementMethod(LinkMovementMethod.getInstance());

        Spanned text = Html.fromHtml(getString(R.string.miremex_fuwuxieyi));
        tvNotice.setText(text);

        billListAdapter = new BillListAdapter(BillConfirmActivity.this, billCategoryList);
        lvBills.setAdapter(billListAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 203 with result 202 returns coupons from the chooser opened in
        // onClickToChooseCoupon; request 512 with result 515 returns a UserAddressModel.
        switch (requestCode) {
            case 203:
                if (resultCode == 202) {
                    Bundle bundle = data.getExtras();
                    Coupon[] couponsChoosen = new Coupon[2];
                    // Each extra is a JSON string parsed into a Coupon; slot 0 and slot 1 keep the
                    // same meaning that goToSettlementPage reads when encoding the order.
                    couponsChoosen[0] = JSON.parseObject(bundle.getString("coupon_choosen_public"), Coupon.class);
                    couponsChoosen[1] = JSON.parseObject(bundle.getString("coupon_choosen_hongbao"), Coupon.class);
                    lastCouponsChoosen = couponsChoosen;
                    // lastPositionInChoosingCoupon must still point at the category the chooser
                    // was opened for; the coupons are stored on it before any repricing happens.
                    billCategoryList.get(lastPositionInChoosingCoupon).setCoupon(couponsChoosen);

                    LogUtils.d("GetCouponPrice 00 " + System.currentTimeMillis());
                    // The dialog is shown before the request and dismissed from whichever callback
                    // runs, posted through uiHandler.
                    final MyProgressDialogA5Style progressDialog = new MyProgressDialogA5Style(this, "加载中");
                    progressDialog.show();
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    GetOrderPriceWithCoupon getOrderPriceWithCoupon = new GetOrderPriceWithCoupon();
                    // commodityListChoosen holds only the selected category's commodities, so the
                    // server reprices that category alone.
                    String p_Commoditylist = commodityListChoosen;
                    String fremdnessCode = "", cashCode = "", bybCode = "";
                    // Each chosen coupon's gift type decides its field: 6 goes to fremdnessCode, 7
                    // to cashCode and 8 to bybCode. Any other type is dropped, and a later coupon
                    // of the same type overwrites an earlier one.
                    for (Coupon coupon : couponsChoosen) {
                        if (coupon != null) {
                            switch (coupon.getGift().getGiftType()) {
                                case 6:
                                    fremdnessCode = coupon.getStrCouponCode();
                                    break;
                                case 7:
                                    cashCode = coupon.getStrCouponCode();
                                    break;
                                case 8:
                                    bybCode = coupon.getStrCouponCode();
                                    break;
                            }
                        }
                    }
                    StringBuffer fremdnessCouponList = new StringBuffer("");
                    StringBuffer bybCouponList = new StringBuffer("");
                    StringBuffer cashCouponList = new StringBuffer("");
                    // Fills the three lists with codes already used by the other categories and
                    // leaves out the category being repriced.
                    setCouponListOfUsed(fremdnessCouponList, bybCouponList, cashCouponList);
                    UserInfoModel userInfoModel = GlobalContext.getInstance().getUserinfo();
                    String p_iUserID = userInfoModel.getUserID();
                    String p_strPwd = userInfoModel.getStrAPPPwd();
                    // Pricing is requested with address number "0" instead of the user's selected
                    // address.
                    String p_AddressNumber = "0";
                    AppDataHelper appDataHelper = AppDataHelper.getAppDataHelper(BillConfirmActivity.this);
                    String AppID = appDataHelper.getAppID() + "";
                    String AppName = appDataHelper.getAppName();
                    String ClientLanType = appDataHelper.getClientLanType() + "";
                    getOrderPriceWithCoupon.send(p_Commoditylist, fremdnessCode, cashCode, bybCode,
                            fremdnessCouponList.toString(),
                            bybCouponList.toString(),
                            cashCouponList.toString(),
                            p_iUserID, p_strPwd, p_AddressNumber,
                            AppID, AppName, ClientLanType,
                            new GetOrderPriceWithCoupon.Callback() {
                                @Override
                                public void onSuccess(BillConfirmCategory categoryAddedCoupon) {
                                    LogUtils.d("GetCouponPrice 02 " + System.currentTimeMillis());
                                    // Puts the chooser's coupons onto the returned category,
                                    // because goToSettlementPage later reads each category's
                                    // coupons when it encodes the order.
                                    categoryAddedCoupon.setCoupon(lastCouponsChoosen);
                                    // Replaces the category at the same position, so the list
                                    // keeps its order and the adapter's list object stays the
                                    // same.
                                    billCategoryList.set(lastPositionInChoosingCoupon, categoryAddedCoupon);
                                    billListAdapter.notifyDataSetChanged();
                                    LogUtils.d("GetCouponPrice 03 " + System.currentTimeMillis());
                                    updateUI_TotalCost(billCategoryList);
                                    // Dismissing through uiHandler runs the dismiss on the thread
                                    // that owns the handler's looper.
                                    uiHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            progressDialog.dismiss();
                                        }
                                    });
                                    LogUtils.d("GetCouponPrice 04 " + System.currentTimeMillis());
                                }

                                @Override
                                public void onFail() {
                                    // On failure the category keeps the coupons set on it above,
                                    // and the message asks the user to choose the coupon again.
                                    uiHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            progressDialog.dismiss();
                                        }
                                    });
                                    T.showShort(BillConfirmActivity.this, "网络请求失败，请重新选择优惠码");
                                }
                            });
                }
                break;
            case 512:
                if (resultCode == 515) {
                    Bundle bundle = data.getExtras();
                    // Replaces the shown address; message 41 then sets isAddrFill and fills the
                    // address views.
                    userAddressModel = (UserAddressModel) bundle.getSerializable("UserAddressModel");
                    Message msg = new Message();
                    msg.what = 41;
                    uiHandler.sendMessage(msg);
                }
                break;
        }
    }

    /**
     * Collects the coupon codes used by every category except the one at
     * lastPositionInChoosingCoupon, into one comma-separated list per gift type. Example: when
     * choosing for category 1, if category 0 holds type 6 code F1 and category 2 holds type 6 F2
     * and type 7 C2, the lists become "F1,F2" for fremdness, "C2" for cash and nothing for byb.
     */
    private void setCouponListOfUsed(StringBuffer fremdnessCouponList, StringBuffer bybCouponList, StringBuffer cashCouponList) {
        for (int i = 0; i < billCategoryList.size(); i++) {
            if (i != lastPositionInChoosingCoupon) {
                BillConfirmCategory category = billCategoryList.get(i);
                for (Coupon couponI : category.getCoupon()) {
                    if (couponI != null) {
                        switch (couponI.getGift().getGiftType()) {
                            case 6:
                                // A comma is added only when the list already has text, so codes
                                // are separated without a leading comma.
                                if (fremdnessCouponList.toString().trim().equals("")) {
                                    fremdnessCouponList.append(couponI.getStrCouponCode());
                                } else {
                                    fremdnessCouponList.append("," + couponI.getStrCouponCode());
                                }
                                break;
                            case 8:
                                if (bybCouponList.toString().trim().equals("")) {
                                    bybCouponList.append(couponI.getStrCouponCode());
                                } else {
                                    bybCouponList.append("," + couponI.getStrCouponCode());
                                }
                                break;
                            case 7:
                                if (cashCouponList.toString().trim().equals("")) {
                                    cashCouponList.append(couponI.getStrCouponCode());
                                } else {
                                    cashCouponList.append("," + couponI.getStrCouponCode());
                                }
                                break;
                        }
                    }
                }
            }
        }
    }

    /**
     * A null model only clears isAddrFill and leaves the address views and their visibility as
     * they were.
     */
    private void setAddrContent(UserAddressModel mUserAddressModel) {
        if (mUserAddressModel == null) {
            isAddrFill = false;
        } else {
            tvAddr_Name.setText(mUserAddressModel.getStrContacts());
            String idCardNum = mUserAddressModel.getStrIDCardNumber();
            // For numbers of 15 characters or more, replace swaps the ten characters at indices 4
            // to 13 for ten asterisks. An 18-character number normally shows its first four and
            // last four characters.
            if (idCardNum.length() >= 15) {
                idCardNum = idCardNum.replace((mUserAddressModel.getStrIDCardNumber()).substring(4, 14), "**********");
            }
            tvAddr_IdNum.setText(idCardNum);
            tvAddr_District.setText(mUserAddressModel.getStrProvinceName() + mUserAddressModel.getStrCityName() + mUserAddressModel.getStrDistrictName());
            tvAddr_Phone.setText(mUserAddressModel.getStrMobilePhone());
            tvAddr_Detail.setText(mUserAddressModel.getStrAddress());

            // The hint view is hidden and the content view shown only once real address data is
            // filled in.
            vgHintAddr.setVisibility(View.GONE);
            vgAddrContent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending handler messages and posted runnables, so none of them touches views
        // after the activity is destroyed.
        uiHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Set by onClickToChooseCoupon and read by onActivityResult, so repricing uses the commodities
     * of the category that was last opened for coupon choice.
     */
    String commodityListChoosen = "";

    /**
     * Opens the coupon chooser for the category at position, passing its commodities and the
     * coupon codes already used by the other categories. The reply arrives in onActivityResult
     * under request code 203.
     */
    public void onClickToChooseCoupon(int position, BillConfirmCategory currentItemInfo) {
        LogUtils.d("");
        Intent intent = new Intent(this, ChooseCouponActivity.class);
        // Set before the used-coupon lists are built, so setCouponListOfUsed skips this category
        // and onActivityResult updates the same index.
        lastPositionInChoosingCoupon = position;

        StringBuffer commodityList = new StringBuffer();
        List<BillConfirmCommodity> commodities = currentItemInfo.getListOrdersCommodity();
        for (BillConfirmCommodity commodity : commodities) {
            commodityList.append(currentItemInfo.getiTraderID())
                    .append("_")
                    .append(commodity.getiCommodityTagID())
                    .append("_")
                    .append(commodity.getCount())
                    .append(",");
        }
        // Drops the trailing comma left by the loop: "12_345_2,12_346_1," becomes
        // "12_345_2,12_346_1".
        commodityListChoosen = commodityList.substring(0, commodityList.length() - 1);
        StringBuffer fremdnessCouponList = new StringBuffer("");
        StringBuffer bybCouponList = new StringBuffer("");
        StringBuffer cashCouponList = new StringBuffer("");
        setCouponListOfUsed(fremdnessCouponList, bybCouponList, cashCouponList);
        intent.putExtra("p_Commoditylist", commodityListChoosen);
        intent.putExtra("fremdnessCouponList", fremdnessCouponList.toString());
        intent.putExtra("bybCouponList", bybCouponList.toString());
        intent.putExtra("cashCouponList", cashCouponList.toString());

        startActivityForResult(intent, 203);
    }
}
