/*
 * Builds its view in onCreateView as a FrameLayout holding the shared list layout plus a
 * back-to-top ImageView pinned bottom-right. Everything else is wired in onActivityCreated: the
 * activity cast, the subclass adapter, and the refresh, load-more and item-click listeners.
 * Pull-to-refresh calls beginRefresh and reaching the list bottom calls beginLoadMore. Results
 * come back through the listener objects from the two getters, which replace or extend listData
 * and report the paging state to MyListView. Timeouts here only show a toast, and only while the
 * Fragment still has an activity.
 */
package com.miremex.base.usercenter;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.miremex.R;
import com.miremex.common.util.UIHelper;
import com.miremex.library.AppDataHelper;
import com.miremex.library.DensityUtil;
import com.miremex.library.widget.MyListView;
import com.miremex.library.widget.MySwipeRefreshLayout;
import com.miremex.util.addr_edit.common_adapter.BaseCommonAdapter;
import com.miremex.util.nfts.net.inter.OnLoadMoreListDataListener;
import com.miremex.util.nfts.net.inter.OnRefreshListDataListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页列表 Fragment：下拉刷新、滑到底加载更多，右下角有返回顶部按钮。T 为列表数据类型，A 为所在的 Activity 类型。
 * 子类提供列表的 adapter（数据用 listData），在 beginRefresh / beginLoadMore 里发请求，
 * 把 getOnRefreshListDataListener / getOnLoadMoreListDataListener 交给请求类。
 */
public abstract class BaseListFragment<T, A extends Activity> extends Fragment {

    /**
     * Set in onActivityCreated by an unchecked cast of getActivity to A; because of erasure, a
     * host of another type fails only where A's own members are used.
     */
    protected A baseActivity;
    protected AppDataHelper appDataHelper;
    protected List<T> listData = new ArrayList<>();
    protected MyListView listView;
    protected MySwipeRefreshLayout swipeRefreshLayout;

    private ImageView backTopIv;
    private BaseCommonAdapter<T> listAdapter;

    protected abstract BaseCommonAdapter<T> getListAdapter();

    public abstract void beginRefresh();

    public abstract void beginLoadMore();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout rootView = new FrameLayout(getActivity());
        View contentView = inflater.inflate(R.layout.part_haitaofragment, rootView, false);
        rootView.addView(contentView);
        listView = (MyListView) contentView.findViewById(R.id.listview_haitao);
        swipeRefreshLayout = (MySwipeRefreshLayout) contentView.findViewById(R.id.swiperefreshlayout_haitao);

        // Created hidden; the Fragment only exposes it through getBackTopIv, so showing it is left
        // to whoever receives it.
        backTopIv = new ImageView(getActivity());
        backTopIv.setImageResource(R.drawable.icon_backtop);
        backTopIv.setVisibility(View.GONE);
        FrameLayout.LayoutParams backTopParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.RIGHT);
        // 15 dp converted to pixels through DensityUtil and applied on all four sides.
        int margin = DensityUtil.dip2px(getActivity(), 15);
        backTopParams.setMargins(margin, margin, margin, margin);
        rootView.addView(backTopIv, backTopParams);
        return rootView;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        baseActivity = (A) getActivity();
        appDataHelper = AppDataHelper.getAppDataHelper(getActivity());

        // The adapter is created after onCreateView, so listView is already set, and
        // getListAdapter may use baseActivity, which is assigned just above.
        listAdapter = getListAdapter();
        listView.setAdapter(listAdapter);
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
                // 列表头（轮播等）和加载更多的 footer 不在数据范围内，不处理
                int dataPosition = position - listView.getHeaderViewsCount();
                if (dataPosition >= 0 && dataPosition < listData.size()) {
                    BaseListFragment.this.onItemClick(listData.get(dataPosition), dataPosition);
                }
            }
        });
    }

    public ImageView getBackTopIv() {
        return backTopIv;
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
        // Turns the spinner on by hand, because only the swipe gesture shows it automatically; use
        // this for refreshes started from code.
        swipeRefreshLayout.setRefreshing(true);
        beginRefresh();
    }

    public OnRefreshListDataListener<T> getOnRefreshListDataListener() {
        return new OnRefreshListDataListener<T>() {
            @Override
            public void onRefreshSuccess(List<T> list) {
                // A successful refresh swaps the whole list for the first page instead of
                // appending.
                swipeRefreshLayout.setRefreshing(false);
                listData.clear();
                listData.addAll(list);
                listAdapter.notifyDataSetChanged();
                listView.onLoadingComplete();
            }

            @Override
            public void onRefreshNoMore() {
                swipeRefreshLayout.setRefreshing(false);
                // An empty first page clears old rows and marks the list as having no more to
                // load.
                listData.clear();
                listAdapter.notifyDataSetChanged();
                listView.onLoadingNoMore();
            }

            @Override
            public void onRefreshTimeout() {
                swipeRefreshLayout.setRefreshing(false);
                // A response that arrives after the Fragment has detached finds getActivity null,
                // so the toast is skipped; the spinner is still stopped.
                if (getActivity() != null) {
                    UIHelper.showNetErrorToast(getActivity());
                }
            }
        };
    }

    public OnLoadMoreListDataListener<T> getOnLoadMoreListDataListener() {
        return new OnLoadMoreListDataListener<T>() {
            @Override
            public void onLoadMoreSuccess(List<T> list) {
                // Each page is appended after the rows already present.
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
                // Uses the same detached check as the refresh timeout, then tells the list that
                // loading failed so the footer leaves its loading state.
                if (getActivity() != null) {
                    UIHelper.showNetErrorToast(getActivity());
                }
                listView.onLoadingFaild();
            }
        };
    }
}
