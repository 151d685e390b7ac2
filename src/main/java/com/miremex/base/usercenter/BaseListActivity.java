/*
 * Builds a paged list screen on top of BackBnBaseActivity. onCreate sets the shared list layout,
 * takes the subclass adapter, routes pull-to-refresh to beginRefresh and the list's bottom loading
 * to beginLoadMore. Results come back through the listener objects returned by the two getters,
 * which replace or extend listData, notify the adapter and tell MyListView whether more pages
 * exist. A refresh timeout with an empty list switches to the network error page, and its retry
 * calls beginRefresh again.
 */
package com.miremex.base.usercenter;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;

import com.miremex.R;
import com.miremex.base.common.BackBnBaseActivity;
import com.miremex.common.util.UIHelper;
import com.miremex.library.widget.MyListView;
import com.miremex.library.widget.MySwipeRefreshLayout;
import com.miremex.util.addr_edit.common_adapter.BaseCommonAdapter;
import com.miremex.util.nfts.net.inter.OnLoadMoreListDataListener;
import com.miremex.util.nfts.net.inter.OnRefreshListDataListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 带顶部条的分页列表页：下拉刷新、滑到底加载更多。
 * 子类提供列表的 adapter（数据用 listData），在 beginRefresh / beginLoadMore 里发请求，
 * 把 getOnRefreshListDataListener / getOnLoadMoreListDataListener 交给请求类。
 */
public abstract class BaseListActivity<T> extends BackBnBaseActivity {

    /**
     * The listeners clear and refill this same instance, so the subclass adapter must read its
     * rows from listData.
     */
    protected List<T> listData = new ArrayList<>();

    private MyListView listView;
    private MySwipeRefreshLayout swipeRefreshLayout;
    private BaseCommonAdapter<T> listAdapter;

    protected abstract BaseCommonAdapter<T> getListAdapter();

    public abstract void beginRefresh();

    public abstract void beginLoadMore();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.part_haitaofragment);
        listView = (MyListView) contentView.findViewById(R.id.listview_haitao);
        swipeRefreshLayout = (MySwipeRefreshLayout) contentView.findViewById(R.id.swiperefreshlayout_haitao);

        // The adapter is fetched once and kept here so the result listeners can notify it.
        listAdapter = getListAdapter();
        listView.setAdapter(listAdapter);
        listView.setBacktopbn(getBackTopIv());

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                beginRefresh();
            }
        });
        listView.setOnLoadingListener(new MyListView.OnLoadingListener() {
            @Override
            public void onLoading(MyListView listView) {
                beginLoadMore();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 加载更多的 footer 等不在数据范围内的行不处理
                int dataPosition = position - listView.getHeaderViewsCount();
                if (dataPosition >= 0 && dataPosition < listData.size()) {
                    BaseListActivity.this.onItemClick(listData.get(dataPosition), dataPosition);
                }
            }
        });
    }

    /**
     * 点击列表项，供子类复写
     */
    protected void onItemClick(T t, int position) {

    }

    /**
     * 显示下拉刷新的进度并重新加载第一页
     */
    public void onRefresh() {
        // The swipe gesture already shows the spinner, so this path turns it on by hand for
        // refreshes started from code.
        swipeRefreshLayout.setRefreshing(true);
        beginRefresh();
    }

    @Override
    public void clickNetErrorBn() {
        super.clickNetErrorBn();
        beginRefresh();
    }

    public OnRefreshListDataListener<T> getOnRefreshListDataListener() {
        return new OnRefreshListDataListener<T>() {
            @Override
            public void onRefreshSuccess(List<T> list) {
                // Every refresh outcome stops the spinner and calls hideLoadingBar first, which
                // also makes the content visible again after a retry.
                swipeRefreshLayout.setRefreshing(false);
                hideLoadingBar();
                listData.clear();
                // Replacing instead of appending makes the first page the whole list again.
                listData.addAll(list);
                listAdapter.notifyDataSetChanged();
                listView.onLoadingComplete();
            }

            @Override
            public void onRefreshNoMore() {
                swipeRefreshLayout.setRefreshing(false);
                hideLoadingBar();
                listData.clear();
                // An empty first page clears old rows and marks the list as having no more pages.
                listAdapter.notifyDataSetChanged();
                listView.onLoadingNoMore();
            }

            @Override
            public void onRefreshTimeout() {
                swipeRefreshLayout.setRefreshing(false);
                hideLoadingBar();
                // 已有数据时只提示，没有数据时显示网络异常页
                if (listData.size() == 0) {
                    showNetErrorView();
                } else {
                    UIHelper.showNetErrorToast(BaseListActivity.this);
                }
            }
        };
    }

    public OnLoadMoreListDataListener<T> getOnLoadMoreListDataListener() {
        return new OnLoadMoreListDataListener<T>() {
            @Override
            public void onLoadMoreSuccess(List<T> list) {
                // Each page is appended after the rows already present; the spinner and loading
                // bar are not touched on this path.
                listData.addAll(list);
                listAdapter.notifyDataSetChanged();
                listView.onLoadingComplete();
            }

            @Override
            public void onLoadMoreNoMore() {
                listView.onLoadingNoMore();
            }

            @Override
            public void onLoadMoreTimeout() {
                // A failed page only shows a toast and marks loading as failed on the list;
                // listData is kept as it was.
                UIHelper.showNetErrorToast(BaseListActivity.this);
                listView.onLoadingFaild();
            }
        };
    }
}
