/*
 * Shows a single-column, paged list of QuanModel items for channel 3 and opens QuanDetailActivity
 * when one is tapped. onActivityCreated inflates the layout, registers the list and swipe layout
 * with BaseInfoListViewFragment, installs the click listener and sets the channel. The base class
 * then drives loading and calls RefreshSuccess and LoadMoreSuccess. onResume and onPause report
 * page start and end to the analytics libraries.
 */
package com.miremex.ui.main_fragment_pages;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.miremex.R;
import com.miremex.adapter.QuanAdapter;
import com.miremex.base.common.BaseInfoListViewFragment;
import com.miremex.library.model.QuanModel;
import com.miremex.library.widget.MyListView;
import com.miremex.library.widget.MySwipeRefreshLayout;
import com.miremex.view.QuanDetailActivity;
import com.miremex.common.util.UIHelper;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class QuanFragment extends BaseInfoListViewFragment {

    private final String TAG = "QuanFragment";

    private ArrayList<QuanModel> infolist;
    private MySwipeRefreshLayout swipeLayout;
    private MyListView listview;
    private View contentView;
    private QuanAdapter adapter;
    private ArrayList<QuanModel> tempinfolist;


    @Override
    public void RefreshSuccess(Object result) {
        super.RefreshSuccess(result);
        if (result != null) {
            if (getActivity() != null) {
                tempinfolist = (ArrayList<QuanModel>) result;
                // The received list object itself becomes infolist, and each refresh builds a new
                // adapter on it instead of updating the old one.
                infolist = tempinfolist;
                adapter = new QuanAdapter(getActivity(), infolist);
                listview.setAdapter(adapter);
                // Fewer items than pagesize, e.g. 12 with pagesize 20, ends paging; a full page
                // re-enables loading.
                if (infolist.size() < pagesize) {
                    listview.onLoadingNoMore();
                } else {
                    LoadMoreComplete();
                }
            }
        }
    }

    @Override
    public void LoadMoreSuccess(Object result) {
        super.LoadMoreSuccess(result);
        if (result != null) {
            tempinfolist = (ArrayList<QuanModel>) result;
            // Appends to the list the current adapter was built on, so notifyDataSetChanged shows
            // the new page.
            infolist.addAll(tempinfolist);
            // Past 1000 items the oldest pagesize entries are dropped from the front, e.g.
            // pagesize 20 and 1010 items leaves 990.
            if (infolist != null && infolist.size() > 1000) {
                // drop the oldest page
                for (int i = 0; i < pagesize; i++) {
                    infolist.remove(0);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        /**
         * 渠道统计
         */
        TCAgent.onPageEnd(getActivity(), TAG);
        MobclickAgent.onPageEnd(TAG);

    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(getActivity(), TAG);
        MobclickAgent.onPageStart(TAG);
        if (config != null && config.getHaiTimeoutRetry()) {

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        contentView = setContentLayout(R.layout.fragment_quan);//动态加载布局
        //初始化界面，设置事件监听
        initviewid();
        setlistener();
        // The channel is fixed at 3 and is set after the list and listeners are ready.
        setChanelID(3);

    }

    public void initviewid() {
        swipeLayout = (MySwipeRefreshLayout) contentView.findViewById(R.id.swiperefreshlayout_quan);
        // Supplies four color resources for the refresh indicator.
        swipeLayout.setColorScheme(R.color.barcolor, R.color.yellowcolor, R.color.transorangecolor, R.color.orangecolor);
        listview = (MyListView) contentView.findViewById(R.id.listview_quan);
        setMylistView(listview);
        setMySwipeRefreshLayout(swipeLayout);
    }

    public void setlistener() {
        super.setListener();
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions are used as infolist indexes without subtracting header views; footer
                // taps and the position equal to the list size are ignored.
                if (view != listview.getFootView() && position != infolist.size()) {
                    if (infolist != null && infolist.size() > 0) {
                        Intent intent = new Intent(getActivity(), QuanDetailActivity.class);
                        Bundle bundle = new Bundle();
                        // The detail screen receives the item's gift ID under the key "giftID".
                        bundle.putString("giftID", infolist.get(position).getGiftID());
                        intent.putExtras(bundle);
                        getActivity().startActivity(intent);
                    } else {
                        UIHelper.ToastMessage(getActivity(), "貌似网络不给力");
                    }
                }
            }
        });
    }


}
