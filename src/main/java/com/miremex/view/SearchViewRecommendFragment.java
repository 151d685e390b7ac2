/*
 * Search results tab showing a waterfall list of items for one channel and keyword.
 * onActivityCreated sets the channel from getSearchChanelID, reads the keyword from the host
 * Activity's intent, connects the list and the swipe layout to the base fragment, and starts the
 * first refresh. The base fragment then delivers each page to RefreshSuccess or LoadMoreSuccess.
 * infolist holds every loaded item and is shared by the adapter and the click handler.
 */
package com.miremex.view;

import android.os.Bundle;
import android.view.View;

import com.miremex.R;
import com.miremex.adapter.MultiColumnListAdapter;
import com.miremex.base.common.BaseInfoListViewFragment;
import com.miremex.library.model.InfoListModel;
import com.miremex.library.widget.MyMultiColumnListView;
import com.miremex.library.widget.MySwipeRefreshLayout;
import com.miremex.library.widget.PLA_AdapterView;
import com.miremex.common.util.UIHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 搜索结果的“优惠”标签页：按关键词搜索推荐频道的信息。海淘/发现标签页继承它，只换频道
 */
public class SearchViewRecommendFragment extends BaseInfoListViewFragment {

    private MySwipeRefreshLayout swipeLayout;
    private MyMultiColumnListView listview;
    private MultiColumnListAdapter adapter;
    private View contentView;
    /**
     * Synchronized list. A refresh clears and refills it, and a load-more appends to it; the
     * object itself is never replaced after creation.
     */
    public List<InfoListModel> infolist;

    /**
     * 本标签页的频道
     */
    protected int getSearchChanelID() {
        return RECCHANELID;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setChanelID(getSearchChanelID());
        // 第一次进入时用打开搜索页时带的关键词
        String keyword = getActivity().getIntent().getStringExtra("keyword");
        // A missing extra becomes an empty keyword instead of null.
        keyWord = keyword == null ? "" : keyword;

        contentView = setContentLayout(R.layout.part_discoverfragment);
        infolist = Collections.synchronizedList(new ArrayList<InfoListModel>());
        swipeLayout = (MySwipeRefreshLayout) contentView.findViewById(R.id.swiperefreshlayout_discover);
        listview = (MyMultiColumnListView) contentView.findViewById(R.id.listview_discover);
        setMyMultiColumnlistView(listview);
        setMySwipeRefreshLayout(swipeLayout);
        setlistener();
        // Starts the first-page request; showProgressBar then shows the loading state while it
        // runs.
        Refresh();
        showProgressBar();
    }

    /**
     * 用新的关键词重新搜索
     */
    public void refreshView(String keyword) {
        // Unlike onActivityCreated, this stores the keyword exactly as given, null included.
        keyWord = keyword;
        Refresh();
    }

    @Override
    public void RefreshSuccess(Object result) {
        super.RefreshSuccess(result);
        // The getActivity check skips results that arrive after the fragment has detached, when
        // there is no context for the adapter.
        if (result != null && getActivity() != null) {
            infolist.clear();
            infolist.addAll((ArrayList<InfoListModel>) result);
            // A new adapter is built on every refresh. LoadMoreSuccess only calls
            // notifyDataSetChanged on it, so a load-more needs at least one earlier successful
            // refresh.
            adapter = new MultiColumnListAdapter(getActivity(), infolist);
            listview.setAdapter(adapter);
            // 不足一页说明没有更多了
            if (infolist.size() < pagesize) {
                listview.onLoadingNoMore();
            } else {
                LoadMoreComplete();
            }
        }
    }

    @Override
    public void LoadMoreSuccess(Object result) {
        super.LoadMoreSuccess(result);
        if (result != null) {
            // Appends the next page to the same list object the adapter holds, so
            // notifyDataSetChanged is enough to show it.
            infolist.addAll((ArrayList<InfoListModel>) result);
            adapter.notifyDataSetChanged();
        }
    }

    private void setlistener() {
        // Installs the base fragment's listeners before adding this tab's item click handler.
        super.setListener();
        listview.setOnItemClickListener(new PLA_AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(PLA_AdapterView<?> parent, View view, int position, long id) {
                // 点到加载更多的footer或最后一项之后的位置时不处理
                if (view == listview.getFootView() || position >= infolist.size()) {
                    return;
                }
                // position indexes infolist directly, because the adapter was built on this same
                // list.
                InfoListModel info = infolist.get(position);
                UIHelper.gotoView(info.getInfoUrl(), info.getInfoTitle(), getActivity());
            }
        });
    }
}
