/*
 * Coupon list screen for the current user. onCreate binds the adapter to quanList before any data
 * arrives. loadData posts the user ID for page 1 of up to 100 items, parses the JSON reply into
 * UserExChangeModel objects and refills quanList in place. An empty reply shows an empty view; a
 * failure shows a network error whose retry calls loadData again.
 */
package com.miremex.view;

import android.os.Bundle;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.miremex.R;
import com.miremex.adapter.UserQuanAdapter;
import com.miremex.base.common.BackBnBaseActivity;
import com.miremex.common.util.UserDataUtil;
import com.miremex.library.Interface.StringDataListener;
import com.miremex.library.StaticDataUtil;
import com.miremex.library.model.UserExChangeModel;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

/**
 * 我的优惠券：当前用户兑换过的券
 */
public class UserQuanActivity extends BackBnBaseActivity {

    private ListView listView;
    /**
     * Shared with the adapter and only changed in place, never replaced, so the adapter always
     * sees the current items.
     */
    private ArrayList<UserExChangeModel> quanList = new ArrayList<UserExChangeModel>();
    private UserQuanAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_simple_list);
        setTitle("我的优惠券");
        listView = (ListView) findViewById(R.id.listview_simple_list);
        adapter = new UserQuanAdapter(this, quanList, null);
        listView.setAdapter(adapter);
        loadData();
    }

    private void loadData() {
        showLoadingBar();
        RequestParams params = new RequestParams();
        params.add("userID", UserDataUtil.getInstance(this).getUserID());
        params.add("pageIndex", "1");
        // Only page 1 is requested, so at most 100 coupons appear.
        params.add("pageSize", "100");
        appDataHelper.postStringQuery(params, appDataHelper.getUrlWithApi(StaticDataUtil.GetUserExChangeListQueryURL),
                new StringDataListener() {
                    @Override
                    public void onQuerySuccess(String result) {
                        hideLoadingBar();
                        // Clearing first means a retry replaces the items instead of duplicating
                        // them.
                        quanList.clear();
                        // fastjson parses the JSON array into model objects. A reply holding an
                        // empty array counts as success but leads to the empty view below.
                        quanList.addAll(JSON.parseArray(result, UserExChangeModel.class));
                        adapter.notifyDataSetChanged();
                        if (quanList.isEmpty()) {
                            showEmptyView("暂无优惠券", "", R.drawable.icon_zhaobudaoshangpin);
                        }
                    }

                    @Override
                    public void onQueryEmpty() {
                        hideLoadingBar();
                        showEmptyView("暂无优惠券", "", R.drawable.icon_zhaobudaoshangpin);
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
        loadData();
    }
}
