/*
 * Shows one tab of search or category results as a paged multi-column list. The query arrives as a
 * serialized InfoListParams in the arguments and is copied into inherited query fields in
 * onActivityCreated. The base fragment's refresh and load-more callbacks then fill infolist. A tab
 * loads on resume when flagged through setShouldRefresh, or else the first time it becomes visible
 * while its list is still empty. Tapping a row opens that item's page.
 */
package com.miremex.ui.search.category_fragments;

import android.os.Bundle;
import android.view.View;

import com.miremex.R;
import com.miremex.adapter.MultiColumnListAdapter;
import com.miremex.base.common.BaseInfoListViewFragment;
import com.miremex.library.model.InfoListModel;
import com.miremex.library.widget.MyMultiColumnListView;
import com.miremex.library.widget.MySwipeRefreshLayout;
import com.miremex.library.widget.PLA_AdapterView;
import com.miremex.ui.usercenter.bean.InfoListParams;
import com.miremex.common.util.UIHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 搜索结果/分类结果的一个标签页：按 InfoListParams 的条件分页显示信息瀑布流
 */
public class SearchAndCategoryInfoListFragment extends BaseInfoListViewFragment {

    private static final String KEY_INFO_LIST_PARAMS = "infoListParams";

    private MySwipeRefreshLayout swipeLayout;
    private MyMultiColumnListView listview;
    private MultiColumnListAdapter adapter;
    private View contentView;
    public List<InfoListModel> infolist;

    public SearchAndCategoryInfoListFragment() {
    }

    /**
     * 查询条件放在 arguments 中，返回自身便于链式调用
     */
    public SearchAndCategoryInfoListFragment setArgumensWithInfoListParams(InfoListParams infoListParams) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_INFO_LIST_PARAMS, infoListParams);
        setArguments(bundle);
        return this;
    }

    /**
     * true 时在下一次 onResume 刷新；否则等到这一页第一次可见时才加载
     */
    public void setShouldRefresh(boolean shouldRefresh) {
        setIsShouldRefresh(shouldRefresh);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Arguments must be set through setArgumensWithInfoListParams before this runs. Neither
        // the bundle nor params is null-checked, so a fragment built without them throws here.
        InfoListParams params = (InfoListParams) getArguments().getSerializable(KEY_INFO_LIST_PARAMS);
        infoType = params.getInfoType();
        homeshow = params.getHomeShow();
        istop = params.getIsTop();
        CatUrl = params.getCatUrl();
        TagUrl = params.getTagUrl();
        BrightUrl = params.getBrightUrl();
        keyWord = params.getKeyWord();
        MallUrl = params.getMallUrl();
        exceptMallUrl = params.getExceptMallUrl();
        // Concatenating with an empty string turns the nation value into its text form, e.g. 2
        // becomes "2".
        infonation = params.getInfoNation() + "";

        contentView = setContentLayout(R.layout.fragment_jd_recommond);
        // infolist is created only here, so it stays null until onActivityCreated.
        // setUserVisibleHint relies on that to skip loading before the views exist.
        infolist = Collections.synchronizedList(new ArrayList<InfoListModel>());
        swipeLayout = (MySwipeRefreshLayout) contentView.findViewById(R.id.swiperefreshlayout_haitao);
        listview = (MyMultiColumnListView) contentView.findViewById(R.id.multilistview_caterogy);
        setMyMultiColumnlistView(listview);
        setMySwipeRefreshLayout(swipeLayout);
        setlistener();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 未标记刷新的页在第一次可见时加载
        if (isVisibleToUser && infolist != null && infolist.isEmpty()) {
            // Loads only while infolist exists and is empty. A tab already filled, or one whose
            // views are not built yet, is therefore not reloaded on every swipe.
            Refresh();
        }
    }

    @Override
    public void RefreshSuccess(Object result) {
        super.RefreshSuccess(result);
        if (result != null && getActivity() != null) {
            // A refresh replaces the whole list and builds a fresh adapter over it; later
            // load-more results notify that adapter.
            infolist.clear();
            infolist.addAll((ArrayList<InfoListModel>) result);
            adapter = new MultiColumnListAdapter(getActivity(), infolist);
            listview.setAdapter(adapter);
            // 不足一页说明没有更多了
            if (infolist.size() < pagesize) {
                // Example: with pagesize 20, a first page of 12 items marks the list as having no
                // more. A page of exactly 20 leaves load-more enabled.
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
            // Appends to the list the current adapter wraps, then notifies the adapter so the new
            // rows appear below the old ones.
            infolist.addAll((ArrayList<InfoListModel>) result);
            adapter.notifyDataSetChanged();
        }
    }

    private void setlistener() {
        // Registers the base class's listeners first, then adds the item click handler.
        super.setListener();
        listview.setOnItemClickListener(new PLA_AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(PLA_AdapterView<?> parent, View view, int position, long id) {
                // 点到加载更多的footer或最后一项之后的位置时不处理
                if (view == listview.getFootView() || position >= infolist.size()) {
                    return;
                }
                // Positions map straight onto infolist because the guard above already ruled out
                // the footer and out-of-range taps. The item's url and title are passed to
                // UIHelper.gotoView.
                InfoListModel info = infolist.get(position);
                UIHelper.gotoView(info.getInfoUrl(), info.getInfoTitle(), getActivity());
            }
        });
    }
}
