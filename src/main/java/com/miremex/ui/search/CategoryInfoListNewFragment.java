/*
 * Shows info items in a multi-column list with swipe-to-refresh and paged loading, built on
 * BaseInfoListViewFragment, from which Refresh, the load callbacks, pagesize and the URL fields
 * come. onCreateView takes MallUrl and exceptMallUrl from the arguments. onActivityCreated then
 * picks a channel from infoType when the host is SearchResult2Activity, settles the URLs from the
 * intent, inflates the layout, wires views and listeners and starts the first refresh.
 * RefreshSuccess replaces the list contents, and LoadMoreSuccess appends to them and trims the
 * front once the list grows past 1000 items. Tapping an item opens its URL.
 */
package com.miremex.ui.search;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.miremex.R;
import com.miremex.adapter.MultiColumnListAdapter;
import com.miremex.base.common.BaseInfoListViewFragment;
import com.miremex.library.LogUtils;
import com.miremex.library.model.InfoListModel;
import com.miremex.library.widget.MyMultiColumnListView;
import com.miremex.library.widget.MySwipeRefreshLayout;
import com.miremex.library.widget.PLA_AdapterView;
import com.miremex.common.util.UIHelper;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Description: 新版 发现/分类 fragment
 */
public class CategoryInfoListNewFragment extends BaseInfoListViewFragment {

    private final String TAG = "CategoryListNewFragment";
    private MySwipeRefreshLayout swipeLayout;
    private MyMultiColumnListView listview;
    private MultiColumnListAdapter adapter;
    private Handler handler = new Handler();
    private View contentView;
    /**
     * infolist backs the adapter and is created in onActivityCreated; tempinfolist holds the page
     * most recently delivered to a callback.
     */
    public List<InfoListModel> tempinfolist;
    public List<InfoListModel> infolist;


    public CategoryInfoListNewFragment() {
    }


    @Override
    public void RefreshSuccess(Object result) {
        super.RefreshSuccess(result);

        // Results that arrive after the fragment is detached are dropped, since getActivity() is
        // then null and the adapter needs a context.
        if (result != null && getActivity() != null) {

            tempinfolist = (ArrayList<InfoListModel>) result;

            // Clears and refills the same list object instead of replacing it, because
            // LoadMoreSuccess and the click listener use infolist directly.
            infolist.clear();
            infolist.addAll(tempinfolist);

            // A fresh adapter is set on every refresh; LoadMoreSuccess later only notifies this
            // one.
            adapter = new MultiColumnListAdapter(getActivity(), infolist);
            listview.setAdapter(adapter);

            // Fewer items than one page marks the end. For example, with pagesize 20 a refresh
            // returning 12 items calls onLoadingNoMore, while 20 items keeps loading enabled.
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
            tempinfolist = (ArrayList<InfoListModel>) result;
            infolist.addAll(tempinfolist);

            // 列表过长时移除最前面的一页数据
            if (infolist != null && infolist.size() > 1000) {
                // Removes pagesize items from index 0, one call at a time. For example, with
                // pagesize 20, 995 items plus a new page give 1015, which is above 1000, so the
                // first 20 go and 995 remain. The trim runs at most once per call.
                for (int i = 0; i < pagesize; i++) {
                    infolist.remove(0);
                }
            }

            adapter.notifyDataSetChanged();
        }


    }

    @Override
    public void Refresh() {
        super.Refresh();

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {

            // initDatasLi runs later in onActivityCreated and resets MallUrl from the intent when
            // it has one. exceptMallUrl keeps this value unless it is null.
            MallUrl = args.getString("mallUrl");
            exceptMallUrl = args.getString("exceptMallUrl");
        }
        // The view comes from the base class; the real content is attached later in
        // onActivityCreated through setContentLayout.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * 打点统计使用，与 onResume 相对应
     */
    @Override
    public void onPause() {
        super.onPause();
        TCAgent.onPageEnd(getActivity(), TAG);
        MobclickAgent.onPageEnd(TAG);

    }

    /**
     * 打点统计使用，与 onPause 相对应
     */
    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(getActivity(), TAG);
        MobclickAgent.onPageStart(TAG);
        if (config != null) {
            if (config.getHaiTimeoutRetry()) {

            }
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A channel is chosen only inside SearchResult2Activity: infoType 5 maps to channel 1, 1
        // to 0, 2 to 2 and 100 to 4. A missing or other value leaves the channel unchanged.
        if (getActivity() instanceof SearchResult2Activity) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                int infoType = bundle.getInt("infoType", 0);
                LogUtils.d(infoType + "");
                switch (infoType) {

                    case 5:
                        setChanelID(1);
                        break;
                    case 1:
                        setChanelID(0);
                        break;
                    case 2:
                        setChanelID(2);
                        break;
                    case 100:
                        setChanelID(4);
                        break;
                    default:
                        break;
                }
            }
        }

        // Order matters: the URLs must be settled before Refresh, contentView must exist before
        // initviewid looks views up, and infolist must exist before Refresh, whose success
        // callback clears it.
        initDatasLi();
        contentView = setContentLayout(R.layout.fragment_jd_recommond);
        infolist = Collections.synchronizedList(new ArrayList<InfoListModel>());
        initviewid();
        setlistener();
        Refresh();
        showProgressBar();

    }


    /**
     * CatUrl is always reset from the intent's "MenuUrl" extra, or set to empty. MallUrl prefers
     * the intent's "mallUrl" extra, then the argument value, then empty, so a "others" argument
     * survives when the intent lacks that extra. exceptMallUrl is only replaced when it is null.
     */
    private void initDatasLi() {

        String murl = getActivity().getIntent().getStringExtra("MenuUrl");

        if (murl != null) {
            CatUrl = murl;
        } else {
            CatUrl = "";
        }

        String mmURL = getActivity().getIntent().getStringExtra("mallUrl");

        if (mmURL != null) {
            MallUrl = mmURL;
        } else if (MallUrl == null) {
            MallUrl = "";
        }

        if (exceptMallUrl == null) {
            exceptMallUrl = "";
        }

    }


    public void initviewid() {

        swipeLayout = (MySwipeRefreshLayout) contentView.findViewById(R.id.swiperefreshlayout_haitao);
        listview = (MyMultiColumnListView) contentView.findViewById(R.id.multilistview_caterogy);

        // Registers both views with the base class through its setters.
        setMyMultiColumnlistView(listview);
        setMySwipeRefreshLayout(swipeLayout);
    }

    public void setlistener() {
        // The base listeners are set up first; this method adds only the item click handling.
        super.setListener();

        listview.setOnItemClickListener(new PLA_AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(PLA_AdapterView<?> parent, View view,
                                    int position, long id) {

                // Taps on the footer row do nothing.
                if (view != listview.getFootView()) {

                    // A header row shifts positions by one, so position is turned into an index
                    // into infolist.
                    if (listview.getHeaderViewsCount() >= 1) {
                        position--;
                    }


                    // An index equal to the list size gets no action.
                    if (position != infolist.size()) {

                        if (infolist != null && infolist.size() > 0) {

                            String infoUrl = infolist.get(position)
                                    .getInfoUrl();
                            String infotitle = infolist.get(position)
                                    .getInfoTitle();

                            // Opens the tapped item with its URL and title through
                            // UIHelper.gotoView.
                            UIHelper.gotoView(infoUrl, infotitle, getActivity());
                        } else {
                            UIHelper.ToastMessage(getActivity(), "网络不给力,请刷新重试");
                        }

                    }

                }


            }
        });
    }


}
