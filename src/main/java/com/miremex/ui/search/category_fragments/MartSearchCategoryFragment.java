/*
 * Shows two grids of mall categories for the search page, one backed by menuItemsGuonei and one by
 * menuItemsGuowai. Both lists are first parsed from the same bundled JSON string resource. They
 * are then replaced by the two lists returned from CategoryData.getMartMenuItem, which also runs
 * on pull-to-refresh. Each successful load rebuilds both grid adapters through initMenuViews.
 * Tapping a cell opens the search result screen with a Bundle naming the mall and two result tabs,
 * which differ between the grids.
 */
package com.miremex.ui.search.category_fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.miremex.R;
import com.miremex.base.usercenter.BaseFragment;
import com.miremex.bean.MenuItem;
import com.miremex.library.widget.MySwipeRefreshLayout;
import com.miremex.common.util.UIHelper;
import com.miremex.util.net_data.CategoryData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class MartSearchCategoryFragment extends BaseFragment {
    private GridView gvGuonei;
    private GridView gvGuowai;
    private List<MenuItem> menuItemsGuonei;
    private List<MenuItem> menuItemsGuowai;
    /**
     * Menu JSON read from a string resource in initDatas and parsed under the "shangchengshaixuan"
     * section.
     */
    String menuJsonString;

    private TextView tvGuonei;
    private TextView tvGuowai;
    private MySwipeRefreshLayout  swipeRefreshLayout;

    @Override
    public int getLayoutID() {
        return 0;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View contentView = setContentLayout(R.layout.fragment_mart_category_at_search);
        // initDatas runs before initViews because the adapters are built from the lists it fills;
        // setListeners runs after initViews because it needs the grids and swipe layout looked up
        // there.
        initDatas();
        initViews(contentView);
        initAsyncData();
        setListeners();
    }

    private void initAsyncData() {

        CategoryData categoryData = new CategoryData();

        categoryData.getMartMenuItem(new CategoryData.GetMenuItemCallBack() {
            @Override
            public void onSuccess(List<MenuItem> menuItemsGnei, List<MenuItem> menuItemsGwai) {
                // The callback can arrive after the fragment's view or activity is gone; returning
                // early avoids touching missing views.
                if (getView() == null || getActivity() == null) {
                    return;
                }
                menuItemsGuonei = menuItemsGnei;
                menuItemsGuowai = menuItemsGwai;

                // New adapters are needed because the old ones were built around the previous list
                // objects.
                initMenuViews(getView());
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFail() {

                // On failure the grids keep the lists from the previous load or from the JSON
                // resource.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    private void setListeners() {
        gvGuonei.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Bundle args = new Bundle();
                args.putString("title", menuItemsGuonei.get(i).getMenuName());
                // The category URL goes under the "mallUrl" key; infotype_tabs and infoType_titles
                // are paired by index.
                args.putString("mallUrl", menuItemsGuonei.get(i).getMenuUrl());
                args.putInt("page_type", 1);
                args.putIntArray("infotype_tabs", new int[]{0,2});
                args.putStringArray("infoType_titles", new String[]{"推荐","发现"});
                UIHelper.showSearchResult2Activity(getActivity(), args);
            }
        });
        gvGuowai.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Bundle args = new Bundle();
                args.putString("title", menuItemsGuowai.get(i).getMenuName());
                args.putString("mallUrl", menuItemsGuowai.get(i).getMenuUrl());
                args.putInt("page_type", 1);
                // Differs from the other grid only in the tab types and titles passed on.
                args.putIntArray("infotype_tabs", new int[]{4,1});
                args.putStringArray("infoType_titles", new String[]{getResources().getString(R.string.haiwaigou)
                        , "海淘"});
                UIHelper.showSearchResult2Activity(getActivity(), args);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initAsyncData();
            }
        });
    }

    private void initViews(View contentView) {
        initMenuViews(contentView);
    }

    private void initDatas() {

        // These empty lists remain if parsing throws, so both grids still get an adapter.
        menuItemsGuonei = new ArrayList<MenuItem>();
        menuItemsGuowai = new ArrayList<MenuItem>();
        menuJsonString = getActivity().getString(R.string.menu_at_search_page);
        try {
            menuItemsGuonei = CategoryData.parseMenuJson(menuJsonString,
                    "shangchengshaixuan",
                    "guoneishangcheng");
            // Same section as the list above, read under a different child key.
            menuItemsGuowai = CategoryData.parseMenuJson(menuJsonString,
                    "shangchengshaixuan",
                    "guowaishangcheng");
        } catch (JSONException e) {
            Toast.makeText(getActivity(), R.string.miremex_menu_error, Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Looks up every view and wraps the current list objects in new adapters; because it also
     * reassigns swipeRefreshLayout, each call after a load points that field at the layout in the
     * current view.
     */
    private void initMenuViews(View contentView) {
        tvGuonei = (TextView)contentView.findViewById(R.id.tv_guonei);
        tvGuowai = (TextView)contentView.findViewById(R.id.tv_guowai);
        gvGuonei = (GridView) contentView.findViewById(R.id.gv_guonei);
        gvGuowai = (GridView) contentView.findViewById(R.id.gv_guowai);
        swipeRefreshLayout = (MySwipeRefreshLayout)contentView.findViewById(R.id.swipelayout_mart_category);

        MenuGridAdapter guoneiGridAdapter = new MenuGridAdapter(getActivity(), menuItemsGuonei);
        gvGuonei.setAdapter(guoneiGridAdapter);
        MenuGridAdapter guowaiGridAdapter = new MenuGridAdapter(getActivity(), menuItemsGuowai);
        gvGuowai.setAdapter(guowaiGridAdapter);
    }
}
