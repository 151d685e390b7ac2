/*
 * Drives a pull-to-refresh, load-more list. The swipe gesture calls beginRefresh, and scrolling to
 * the bottom calls beginLoadMore; the subclass supplies both. The subclass's request code reports
 * back through listener objects from getOnRefreshListDataListener, getOnLoadMoreListDataListener
 * or getArrayNetDataCallBackV2, which all forward to the same private handlers. Those handlers
 * update listDatas, the isLoadingMore and hasMore flags, the adapter footer state and the hint
 * views inherited from BaseFragmentV2. initViewsAndEvents calls getLayoutManager,
 * getRecyclerAdapter and setAdapterListener once each, in that order.
 */
package com.miremex.common.base.common;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.miremex.R;
import com.miremex.common.adapter.CommonBaseRecyclerAdapter;
import com.miremex.common.util.UIHelper;
import com.miremex.data.net.inter.ArrayNetDataCallBackV2;
import com.miremex.util.nfts.net.inter.OnLoadMoreListDataListener;
import com.miremex.util.nfts.net.inter.OnRefreshListDataListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉刷新、上拉加载更多的列表Fragment基类。
 * T为列表数据类型，A为所在的Activity类型。子类提供LayoutManager和adapter，
 * 在beginRefresh/beginLoadMore中发起请求，把getOnRefreshListDataListener等回调交给请求类。
 */
public abstract class BaseRecyclerViewFragment<T, A> extends BaseFragmentV2 {

    /**
     * Cast from getActivity() without a check; because A is erased, a mismatch only fails where a
     * subclass uses it as an A.
     */
    protected A baseActivity;

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private CommonBaseRecyclerAdapter<T> recyclerAdapter;
    // 和adapter共用的数据集合
    private List<T> listDatas = new ArrayList<>();
    /**
     * True from the scroll trigger until any load-more callback arrives, blocking duplicate
     * requests.
     */
    private boolean isLoadingMore = false;
    /**
     * Set false by either no-more result; only refreshSuccess sets it back to true.
     */
    private boolean hasMore = true;

    protected abstract RecyclerView.LayoutManager getLayoutManager();

    protected abstract CommonBaseRecyclerAdapter<T> getRecyclerAdapter();

    public abstract void beginRefresh();

    public abstract void beginLoadMore();

    public abstract void setAdapterListener();

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_base_recyclerview;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initViewsAndEvents() {
        baseActivity = (A) getActivity();
        swipeRefreshLayout = (SwipeRefreshLayout) contentView.findViewById(R.id.swipe_layout_base_recyclerview);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerview_base_recyclerview);
        swipeRefreshLayout.setColorSchemeResources(R.color.barcolor);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                beginRefresh();
            }
        });
        recyclerView.setLayoutManager(getLayoutManager());
        recyclerAdapter = getRecyclerAdapter();
        recyclerView.setAdapter(recyclerAdapter);
        // Called after the adapter is set, so the subclass can attach listeners to it.
        setAdapterListener();
        // 滑到最后一条时加载更多
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Example: with 20 items, a scroll toward the end that reaches the bottom (dy > 0,
                // cannot scroll further down) with no load in flight starts one load. Later scroll
                // events are ignored until a callback clears isLoadingMore. An empty list never
                // triggers this, so load-more waits for a refresh to fill the list.
                if (dy > 0 && !recyclerView.canScrollVertically(1)
                        && !isLoadingMore && hasMore && listDatas.size() > 0) {
                    isLoadingMore = true;
                    // The footer switches to its loading state before the request starts.
                    recyclerAdapter.startLoading();
                    beginLoadMore();
                }
            }
        });
    }

    @Override
    protected void onFirstUserVisible() {

    }

    public List<T> getListDatas() {
        return listDatas;
    }

    private void onRefreshFinish() {
        swipeRefreshLayout.setRefreshing(false);
        // hideLoadingBar calls restore, clearing any loading or error hint before the result is
        // shown.
        hideLoadingBar();
    }

    private void refreshSuccess(List<T> list) {
        onRefreshFinish();
        // A fresh first page re-enables load-more, even after an earlier no-more result.
        hasMore = true;
        listDatas.clear();
        listDatas.addAll(list);
        recyclerAdapter.loadComplete();
        recyclerAdapter.notifyDataSetChanged();
    }

    private void refreshNoMore() {
        onRefreshFinish();
        hasMore = false;
        // The list is left empty, and with hasMore false scrolling cannot trigger load-more.
        listDatas.clear();
        recyclerAdapter.loadNomore();
        recyclerAdapter.notifyDataSetChanged();
    }

    private void refreshTimeout() {
        onRefreshFinish();
        // With an empty list, a full-page error appears whose retry shows the loading bar and
        // refreshes again. Otherwise the existing items stay and only a toast appears.
        if (listDatas.size() == 0) {
            showNetErrorView(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLoadingBar();
                    beginRefresh();
                }
            });
        } else {
            UIHelper.showNetErrorToast(mContext);
        }
    }

    private void loadMoreSuccess(List<T> list) {
        isLoadingMore = false;
        // Appends the page, so earlier pages stay in place.
        listDatas.addAll(list);
        recyclerAdapter.loadComplete();
        recyclerAdapter.notifyDataSetChanged();
    }

    private void loadMoreNoMore() {
        isLoadingMore = false;
        hasMore = false;
        // Only the footer changes; no data changed, so notifyDataSetChanged is not called.
        recyclerAdapter.loadNomore();
    }

    private void loadMoreTimeout() {
        isLoadingMore = false;
        // hasMore stays true, so the next scroll to the bottom retries.
        recyclerAdapter.loadTimeout();
    }

    public OnRefreshListDataListener<T> getOnRefreshListDataListener() {
        // Each call builds a new listener. All of them route into the same handlers, so results
        // from any listener type update the same state.
        return new OnRefreshListDataListener<T>() {
            @Override
            public void onRefreshSuccess(List<T> list) {
                refreshSuccess(list);
            }

            @Override
            public void onRefreshNoMore() {
                refreshNoMore();
            }

            @Override
            public void onRefreshTimeout() {
                refreshTimeout();
            }
        };
    }

    public OnLoadMoreListDataListener<T> getOnLoadMoreListDataListener() {
        return new OnLoadMoreListDataListener<T>() {
            @Override
            public void onLoadMoreSuccess(List<T> list) {
                loadMoreSuccess(list);
            }

            @Override
            public void onLoadMoreNoMore() {
                loadMoreNoMore();
            }

            @Override
            public void onLoadMoreTimeout() {
                loadMoreTimeout();
            }
        };
    }

    public ArrayNetDataCallBackV2<T> getArrayNetDataCallBackV2() {
        // Combines the refresh and load-more callbacks in one object, for request classes that
        // take ArrayNetDataCallBackV2.
        return new ArrayNetDataCallBackV2<T>() {
            @Override
            public void onRefreshSuccess(List<T> list) {
                refreshSuccess(list);
            }

            @Override
            public void onRefreshNoMore() {
                refreshNoMore();
            }

            @Override
            public void onRefreshTimeout() {
                refreshTimeout();
            }

            @Override
            public void onLoadMoreSuccess(List<T> list) {
                loadMoreSuccess(list);
            }

            @Override
            public void onLoadMoreNoMore() {
                loadMoreNoMore();
            }

            @Override
            public void onLoadMoreTimeout() {
                loadMoreTimeout();
            }

            @Override
            public void onComplete() {

            }
        };
    }
}
