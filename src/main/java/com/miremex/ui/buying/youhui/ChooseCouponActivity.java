/*
 * Loads the coupons usable for one trader's commodities and shows them as a multiple-choice list.
 * It keeps at most one coupon checked per class: red packet (gift type 7) or public. couponList
 * and couponNames are filled in the same order, so a list position identifies a coupon. The choice
 * lives in couponPublic and couponHongbao, which clickRightbn turns into JSON for the result.
 */
package com.miremex.ui.buying.youhui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.miremex.R;
import com.miremex.base.common.BackBnBaseActivity;
import com.miremex.bean.coupon.Coupon;
import com.miremex.common.bean.usercenter.UserInfoModel;
import com.miremex.common.util.UserDataUtil;
import com.miremex.library.Interface.StringDataListener;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 为确认订单页的一个商家选优惠券：公共券(运费券/比呀比券)和红包(现金券)各可选一张。
 * 点“确定”返回 resultCode 202，extras coupon_choosen_public / coupon_choosen_hongbao 为所选券的JSON
 */
public class ChooseCouponActivity extends BackBnBaseActivity {

    public static final int RESULT_COUPON_CHOOSEN = 202;

    /**
     * 现金券（红包）的类型
     */
    private static final int GIFT_TYPE_HONGBAO = 7;

    private ListView listView;
    /**
     * Parallel to couponNames: the same position names and identifies one coupon.
     */
    private List<Coupon> couponList = new ArrayList<Coupon>();
    private ArrayList<String> couponNames = new ArrayList<String>();
    private ArrayAdapter<String> adapter;
    /**
     * The current choice for each class; null when nothing of that class is checked.
     */
    private Coupon couponPublic;
    private Coupon couponHongbao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_simple_list);
        setTitle("选择优惠券");
        setRightbnTitleAndImage("确定", 0);

        listView = (ListView) findViewById(R.id.listview_simple_list);
        // The ListView keeps the check marks itself; chooseCoupon only enforces one per class.
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice, couponNames);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                chooseCoupon(position);
            }
        });
        loadCoupons();
    }

    /**
     * 每类只能选一张：选中一张时取消同类已选的那张
     */
    private void chooseCoupon(int position) {
        Coupon coupon = couponList.get(position);
        // The ListView has already toggled this row before the click listener runs, so this is the
        // new state.
        boolean checked = listView.isItemChecked(position);
        // Any gift type other than 7 counts as public.
        boolean isHongbao = coupon.getGift().getGiftType() == GIFT_TYPE_HONGBAO;
        Coupon last = isHongbao ? couponHongbao : couponPublic;
        // Public coupon A at row 0 is checked and public coupon B at row 2 is tapped: row 0 is
        // unchecked and couponPublic becomes B.
        if (checked && last != null) {
            listView.setItemChecked(couponList.indexOf(last), false);
        }
        // Tapping a checked row unchecks it and clears the choice for that class.
        Coupon current = checked ? coupon : null;
        if (isHongbao) {
            couponHongbao = current;
        } else {
            couponPublic = current;
        }
    }

    private void loadCoupons() {
        showLoadingBar();
        Bundle bundle = getIntent().getExtras();
        // The logged-in user's id and app password are sent with the query.
        UserInfoModel userInfoModel = UserDataUtil.getInstance(this).getUserInfo();
        RequestParams params = new RequestParams();
        params.add("p_iUserID", userInfoModel.getUserID());
        params.add("p_strPwd", userInfoModel.getStrAPPPwd());
        // Passed through from the caller unchanged.
        params.add("p_Commoditylist", bundle.getString("p_Commoditylist"));
        // 其他商家已用的券，服务器不再返回
        params.add("fremdnessCouponList", bundle.getString("fremdnessCouponList"));
        params.add("bybCouponList", bundle.getString("bybCouponList"));
        params.add("cashCouponList", bundle.getString("cashCouponList"));
        // On success the JSON array replaces both lists; an empty reply shows the empty view, and
        // a timeout shows the error view.
        appDataHelper.postStringQuery(params, appDataHelper.getUrlWithApi("GetUserCouponListByCommodityList"),
                new StringDataListener() {
                    @Override
                    public void onQuerySuccess(String result) {
                        hideLoadingBar();
                        couponList.clear();
                        couponNames.clear();
                        couponList.addAll(JSON.parseArray(result, Coupon.class));
                        for (Coupon coupon : couponList) {
                            // The row text is the gift name, two spaces, then the coupon code.
                            couponNames.add(coupon.getGift().getStrGiftName() + "  " + coupon.getStrCouponCode());
                        }
                        adapter.notifyDataSetChanged();
                        if (couponList.isEmpty()) {
                            showEmptyView("暂无可用的优惠券", "", R.drawable.icon_zhaobudaoshangpin);
                        }
                    }

                    @Override
                    public void onQueryEmpty() {
                        hideLoadingBar();
                        showEmptyView("暂无可用的优惠券", "", R.drawable.icon_zhaobudaoshangpin);
                    }

                    @Override
                    public void onQueryTimeout() {
                        hideLoadingBar();
                        showNetErrorView();
                    }

                    // Nothing to do here; each of the other callbacks hides the loading bar
                    // itself.
                    @Override
                    public void onQueryComplete() {
                    }
                });
    }

    @Override
    public void clickNetErrorBn() {
        // Repeats the same query with the same extras.
        loadCoupons();
    }

    /**
     * 确定：带回所选的券，没选的一类为null
     */
    @Override
    public void clickRightbn() {
        Intent intent = new Intent();
        intent.putExtra("coupon_choosen_public", JSON.toJSONString(couponPublic));
        intent.putExtra("coupon_choosen_hongbao", JSON.toJSONString(couponHongbao));
        // Callers must check for 202 rather than RESULT_OK.
        setResult(RESULT_COUPON_CHOOSEN, intent);
        finish();
    }
}
