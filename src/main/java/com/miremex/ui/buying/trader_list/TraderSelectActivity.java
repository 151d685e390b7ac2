/*
 * Reads a spec id and a quantity from the intent, asks PurchasingTradersListQuery for matching
 * traders and lists their names. traderList and traderNames are refilled together, so a tapped
 * position in the name list points at the same trader. A tap sends a logged-out user to login;
 * otherwise it opens BillConfirmActivity with a trader_spec_count string.
 */
package com.miremex.ui.buying.trader_list;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.miremex.R;
import com.miremex.base.common.BackBnBaseActivity;
import com.miremex.bean.buying.trader.TraderBean;
import com.miremex.common.util.UserDataUtil;
import com.miremex.ui.buying.bill.BillConfirmActivity;
import com.miremex.ui.usercenter.login.UserLoginActivity;
import com.miremex.util.net_data.PurchasingTradersListQuery;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择代购商：列出能代购所选规格的商家，选中后去确认订单
 */
public class TraderSelectActivity extends BackBnBaseActivity {

    /**
     * Both come from intent extras; a missing key reads as 0.
     */
    private int p_iCommodityTagID;
    private int p_iCount;
    private List<TraderBean> traderList = new ArrayList<TraderBean>();
    /**
     * Backs the ArrayAdapter directly, so it is changed in place and then notified rather than
     * replaced.
     */
    private ArrayList<String> traderNames = new ArrayList<String>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_simple_list);
        setTitle("选择商家");

        Bundle bundle = getIntent().getExtras();
        p_iCommodityTagID = bundle.getInt("p_iCommodityTagID");
        p_iCount = bundle.getInt("p_iCount");

        ListView listView = (ListView) findViewById(R.id.listview_simple_list);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, traderNames);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes traderList because the names were added in the same order.
                gotoBillConfirm(traderList.get(position));
            }
        });
        loadTraders();
    }

    /**
     * Also reached from the network error button; on success both lists are cleared before the new
     * data goes in.
     */
    private void loadTraders() {
        showLoadingBar();
        PurchasingTradersListQuery.getInstance().getTradersList(p_iCommodityTagID + "", p_iCount + "",
                new PurchasingTradersListQuery.GetTradersListCallback() {
                    @Override
                    public void onSuccess(List<TraderBean> traderBeans) {
                        hideLoadingBar();
                        traderList.clear();
                        traderNames.clear();
                        // A null result is treated like an empty one and ends in the empty view.
                        if (traderBeans != null) {
                            traderList.addAll(traderBeans);
                        }
                        for (TraderBean trader : traderList) {
                            traderNames.add(trader.getStrTraderName());
                        }
                        adapter.notifyDataSetChanged();
                        if (traderList.isEmpty()) {
                            showEmptyView("暂无可代购的商家", "", R.drawable.icon_zhaobudaoshangpin);
                        }
                    }

                    @Override
                    public void onFail() {
                        hideLoadingBar();
                        showNetErrorView();
                    }
                });
    }

    @Override
    public void clickNetErrorBn() {
        loadTraders();
    }

    /**
     * 下单需要登录；商品串为 商家ID_规格ID_数量
     */
    private void gotoBillConfirm(TraderBean trader) {
        if (!UserDataUtil.getInstance(this).isLogin()) {
            startActivity(new Intent(this, UserLoginActivity.class));
            // After logging in the user has to tap a trader again; the choice is not kept.
            return;
        }
        Intent intent = new Intent(this, BillConfirmActivity.class);
        // Trader 12, spec 345 and count 2 give "12_345_2".
        intent.putExtra("p_Commoditylist", trader.getiTraderID() + "_" + p_iCommodityTagID + "_" + p_iCount);
        startActivity(intent);
    }
}
