/*
 * Shows the reviews other users left for the current user in one list. onCreate binds the list
 * view to an adapter backed by reviewList and then calls loadData. loadData posts the query, and
 * its callback refills that same list before notifying the adapter. An empty answer shows an empty
 * view and a timeout shows a network-error view. That view's button runs loadData again.
 */
package com.miremex.view;

import android.os.Bundle;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.miremex.R;
import com.miremex.adapter.UserReceiveReviewAdapter;
import com.miremex.base.common.BackBnBaseActivity;
import com.miremex.common.util.UserDataUtil;
import com.miremex.library.Interface.StringDataListener;
import com.miremex.library.StaticDataUtil;
import com.miremex.library.model.UserReceiveReviewModel;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

/**
 * 我的评论：别人回复当前用户的评论
 */
public class UserReviewActivity extends BackBnBaseActivity {

    private ListView listView;
    /**
     * The adapter holds this same instance, so it is always cleared and refilled in place and
     * never reassigned.
     */
    private ArrayList<UserReceiveReviewModel> reviewList = new ArrayList<UserReceiveReviewModel>();
    private UserReceiveReviewAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_simple_list);
        setTitle("我的评论");
        listView = (ListView) findViewById(R.id.listview_simple_list);
        // The loading, empty-URI and failure placeholders are all plain white, and loaded images
        // are cached both in memory and on disk.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.color.white)
                .showImageForEmptyUri(R.color.white)
                .showImageOnFail(R.color.white)
                .cacheInMemory(true).cacheOnDisk(true).build();
        adapter = new UserReceiveReviewAdapter(this, reviewList, options);
        listView.setAdapter(adapter);
        loadData();
    }

    private void loadData() {
        showLoadingBar();
        RequestParams params = new RequestParams();
        params.add("userID", UserDataUtil.getInstance(this).getUserID());
        // Only page 1 with up to 100 items is requested, and no later page is ever fetched.
        params.add("pageIndex", "1");
        params.add("pageSize", "100");
        appDataHelper.postStringQuery(params, appDataHelper.getUrlWithApi(StaticDataUtil.GetUserReceiveReviewURL),
                new StringDataListener() {
                    @Override
                    public void onQuerySuccess(String result) {
                        hideLoadingBar();
                        // Clearing before addAll keeps a retry from adding the same reviews a
                        // second time.
                        reviewList.clear();
                        reviewList.addAll(JSON.parseArray(result, UserReceiveReviewModel.class));
                        adapter.notifyDataSetChanged();
                        // A successful response that parses to an empty array ends in the same
                        // empty view as onQueryEmpty.
                        if (reviewList.isEmpty()) {
                            showEmptyView("暂无评论", "", R.drawable.icon_zhaobudaoshangpin);
                        }
                    }

                    @Override
                    public void onQueryEmpty() {
                        hideLoadingBar();
                        showEmptyView("暂无评论", "", R.drawable.icon_zhaobudaoshangpin);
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
        // Retries the whole query from page 1.
        loadData();
    }
}
