/*
 * Side menu fragment listing menu entries in a pinned-header list. onCreateView inflates the view
 * once, and init builds the list only while adapter is null. initData shows the cached menu JSON,
 * or a bundled string resource, right away. Two seconds later it asks appDataHelper for a fresh
 * list, which the handler installs. A row click records the selection and title, then asks
 * MainActivity to switch content to the row's url and type. getMenuName and getMainTitle report
 * the last choice.
 */
package com.miremex.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.miremex.common.MainActivity;
import com.miremex.R;
import com.miremex.adapter.MenuAdapter;
import com.miremex.library.ACache;
import com.miremex.library.AppDataHelper;
import com.miremex.library.DebugUtil;
import com.miremex.library.model.MenuModel;
import com.miremex.library.widget.PinnedHeaderListView;

import java.util.ArrayList;

public class RecMenuFragment extends Fragment {

    private View mView;
    private PinnedHeaderListView listview;
    private AppDataHelper appDataHelper;
    private RelativeLayout search_bn;
    private MenuAdapter adapter;
    private ArrayList<MenuModel> menuList;
    /**
     * Used three ways: as the cache key suffix, the menu query argument and the first argument to
     * switchContent.
     */
    private final int ID = 0;
    private String menuName = "最新优惠";
    private String mainTitle = "比呀比 · 网购分享";
    /**
     * The last clicked list position, used by onResume to scroll back to it.
     */
    private int selectposition = 0; // 选中的位置

    public RecMenuFragment() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Does nothing when the fragment is detached or its host is not a MainActivity.
     */
    private void switchFragment(String url, int type) {
        if (getActivity() == null)
            return;
        if (getActivity() instanceof MainActivity) {
            MainActivity fca = (MainActivity) getActivity();
            fca.switchContent(ID, url, type);
        }

    }

    private void setListener() {

        search_bn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SearchBaseActivity.class));
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectposition = position;
                adapter.setSelected(position);
                adapter.notifyDataSetChanged();
                int type = menuList.get(position).getMenuType();
                menuName = menuList.get(position).getMenuName();
                // An empty url keeps the default title. Otherwise the row name is appended, so a
                // row named "数码" gives "比呀比 · 数码".
                if (menuList.get(position).getMenuUrl().equals("")) {
                    mainTitle = "比呀比 · 网购分享";
                } else {
                    mainTitle = "比呀比 · " + menuName;
                }
                switchFragment(menuList.get(position).getMenuUrl(), type);
            }
        });

    }

    private Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 86 delivers the fetched list. It replaces menuList and the adapter only while the
                // fragment is still attached, so clicks read the rows that are shown.
                case 86:
                    if (getActivity() != null) {
                        menuList = (ArrayList<MenuModel>) msg.obj;
                        adapter = new MenuAdapter(getActivity(), menuList);
                        listview.setAdapter(adapter);
                        listview.setOnScrollListener(adapter);
                    }
                    break;
            }
        }
    };

    private void initData() {
        // The key here is "GetMenuListQuery0". When nothing is cached, the bundled
        // reccategory_data string is parsed instead, so the list is never left unfilled before the
        // fetch.
        String result = ACache.get(getActivity()).getAsString("GetMenuListQuery" + ID);
        if (result == null) {
            result = getActivity().getResources().getString(R.string.reccategory_data);
        }
        DebugUtil.i("RecMenu", result);
        menuList = (ArrayList<MenuModel>) JSON.parseArray(result, MenuModel.class);
        adapter = new MenuAdapter(getActivity(), menuList);
        listview.setAdapter(adapter);
        listview.setOnScrollListener(adapter);
        // The header is inflated against listview for its layout params but not attached, and is
        // handed to the list to pin.
        View HeaderView = getActivity().getLayoutInflater().inflate(R.layout.item_menu_header, listview, false);
        listview.setPinnedHeader(HeaderView);

        appDataHelper = AppDataHelper.getAppDataHelper(getActivity());
        // This cast assumes a MainActivity host, unlike switchFragment, which checks first.
        MainActivity ra = (MainActivity) getActivity();
        ra.getVersionCode();
        // The fresh fetch waits 2000 ms. By then the fragment may be detached, which the
        // getActivity check in case 86 handles.
        int time = 2000;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                appDataHelper.getMenuListQuery(ID, handler);
            }
        }, time);
    }

    private void initViewID() {
        search_bn = (RelativeLayout) mView.findViewById(R.id.search_layout_menu);
        listview = (PinnedHeaderListView) mView.findViewById(R.id.recmenu_listview);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept and returned again on later calls, so the list and its
        // selection survive when the fragment's view is recreated.
        if (mView == null) {
            mView = inflater.inflate(R.layout.main_recmenu, container, false);
            init();
        }

        return mView;
    }

    public void init() {
        // adapter is set by the first initData, so later calls do nothing and listeners are not
        // added twice.
        if (adapter == null) {
            initViewID();
            initData();
            setListener();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    public String getMenuName() {
        return menuName;
    }

    public String getMainTitle() {
        return mainTitle;
    }

    @Override
    public void onResume() {
        super.onResume();
        // After a click at position 5, setSelection(4) puts row 4 at the top with the chosen row
        // just below it. Position 0 maps to 0.
        if (selectposition != 0)
            listview.setSelection(selectposition - 1);
        else
            listview.setSelection(0);
    }
}
