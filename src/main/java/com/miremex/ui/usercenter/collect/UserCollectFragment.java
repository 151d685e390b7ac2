/*
 * Fragment that lists the user's collected items page by page, with pull-to-refresh, load-more on
 * scroll, tap to open an item, and long-press to delete. onCreateView binds the views, creates the
 * backing list, registers listeners and then runs a refresh. Refresh and load-more both go through
 * getData, which sends the query with the shared handler. The handler then updates infoList,
 * pageIndex and the adapter according to the message code. pageIndex is shared state: a refresh
 * resets it to 1, and each reply that delivers a page advances it.
 */
package com.miremex.ui.usercenter.collect;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.miremex.R;
import com.miremex.adapter.UserCollectAdapter;
import com.miremex.base.usercenter.BaseFragment;
import com.miremex.library.StaticDataUtil;
import com.miremex.library.model.UserCollectModel;
import com.miremex.library.widget.MyListView;
import com.miremex.library.widget.MySwipeRefreshLayout;
import com.miremex.common.util.UIHelper;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

public class UserCollectFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener
        , MyListView.OnLoadingListener {

    private MyListView listview;
    private MySwipeRefreshLayout swipeRefreshLayout;
    private UserCollectAdapter adapter;
    private ArrayList<UserCollectModel> infoList;
    /**
     * Next page to request. A refresh loads page 1 and leaves this at 2, so the following
     * onLoading asks for page 2.
     */
    private int pageIndex = 1;
    private final int pageSize = 20;
    private TextView nocollectinfo_tv;
    private ImageView errortips_iv;
    private ProgressBar loadbar;
    /**
     * Sent as infoType on every request; nothing in this class changes it from 0.
     */
    private int infotype = 0;

    public UserCollectFragment() {
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_user_collect;
    }

    @Override
    public void onCreateView(View view) {
        super.onCreateView(view);

        // Stays visible until the first handler message hides it.
        showLoadingBar();

        initViewID();

        initData();

        setListener();

        // Must come after initViewID and setListener: it uses swipeRefreshLayout, and the reply
        // handler uses listview and infoList.
        onRefresh();

    }

    /**
     * 初始化控件
     */
    private void initViewID() {
        listview = (MyListView) contentView.findViewById(R.id.listview_usercollect);
        swipeRefreshLayout = (MySwipeRefreshLayout) contentView.findViewById(R.id.swipelayout_usercollect);
        swipeRefreshLayout.setColorSchemeColors(getResources().getIntArray(R.array.swipethemecolor));
    }

    /**
     * 初始化数据
     */
    private void initData() {
        infoList = new ArrayList<>();
    }

    /**
     * 设置监听器
     */
    private void setListener() {
        listview.setOnLoadingListener(this);

        listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int position,
                                           long arg3) {
                showItemDialog(position);
                return true;
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Guards only against an empty list; position is used as-is as the infoList index.
                if (null != infoList && infoList.size() > 0) {
                    int infoid = infoList.get(position).getInfoID();
                    String infotitle = infoList.get(position).getInfoTitle();
                    UIHelper.showInfoDetailBaseActivity(getActivity(), "", infotitle, infoid);
                }
            }
        });

        swipeRefreshLayout.setOnRefreshListener(this);
    }

    public void showItemDialog(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setItems(new String[]{"删除"}, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The row is removed locally right away, without waiting for the reply sent to
                // handler.
                appDataHelper.setCollectInfo(infoList.get(position).getInfoID(), appUtil.getUserinfo().getUserID(), appUtil.getUserinfo().getUserName(), handler);
                infoList.remove(position);
                adapter.notifyDataSetChanged();
                dialog.cancel();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();

    }

    @Override
    public void clickNetErrorBn() {
        // Retrying from the error view runs a full refresh from page 1.
        super.clickNetErrorBn();
        onRefresh();
    }

    @Override
    public void onRefresh() {
        swipeRefreshLayout.setRefreshing(true);
        getData(true);
    }

    @Override
    public void onLoading(MyListView view) {
        getData(false);
    }

    /**
     * A refresh restarts at page 1, while load-more reuses the current pageIndex. isRefresh is
     * handed to ListQuery together with handler, which receives the result.
     */
    private void getData(boolean isRefresh) {
        if (isRefresh) {
            pageIndex = 1;
        }
        RequestParams params = new RequestParams();
        params.add("pageIndex", "" + pageIndex);
        params.add("pageSize", "" + pageSize);
        params.add("userID", "" + appUtil.getUserinfo().getUserID());
        params.add("infoType", "" + infotype);
        appDataHelper.ListQuery(params, StaticDataUtil.getUrlWithApi("GetCollectInfoJson"), UserCollectModel.class, isRefresh, handler);

    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs for every message code, so each reply stops the refresh spinner, clears the
            // list's loading footer and hides the initial loading bar.
            swipeRefreshLayout.setRefreshing(false);
            listview.onLoadingComplete();

            hideLoadingBar();

            switch (msg.what) {
                //刷新啊数据
                case 70:
                    // Replaces the list with the first page and moves pageIndex to 2. The adapter
                    // is created on the first such reply, and only while the fragment is still
                    // attached to an activity.
                    pageIndex++;
                    infoList.clear();
                    ArrayList<UserCollectModel> templist1 = (ArrayList<UserCollectModel>) msg.obj;
                    infoList.addAll(templist1);
                    if (adapter == null) {
                        if (getActivity() != null) {
                            adapter = new UserCollectAdapter(getActivity(), infoList);
                            listview.setAdapter(adapter);
                        }
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case 73:
                    // Appends a further page when it has items; pageIndex advances even when the
                    // page is null or empty.
                    pageIndex++;
                    ArrayList<UserCollectModel> templist = (ArrayList<UserCollectModel>) msg.obj;
                    if (null != templist && templist.size() != 0) {
                        infoList.addAll(templist);
                    }
                    adapter.notifyDataSetChanged();
                    break;
                case 75:
                    // Shows a bottom-reached toast and puts the list view into its no-more state.
                    UIHelper.showToast(getActivity(), "已经到底了");
                    listview.onLoadingNoMore();
                    break;
                case 72:
                    // Shows the empty placeholder with its own text and icon instead of the list.
                    showEmptyView("暂无收藏", "", R.drawable.icon_zanwushoucang);
                    break;
                case 74:
                    // Shows a network toast and marks the footer as failed. pageIndex is
                    // unchanged, so the next load-more asks for the same page.
                    UIHelper.showToast(getActivity(), "貌似网络不给力");
                    listview.onLoadingFaild();
                    break;
                case 71:
                    // The full error view appears only when nothing is listed; otherwise the items
                    // already shown stay as they are.
                    if (null == infoList || infoList.size() == 0) {
                        showNetErrorView();
                    }
                    break;
            }

        }
    };
}
