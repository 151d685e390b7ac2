/*
 * Shows a two-level category picker for the search page: a list of first-level categories and a
 * grid of the selected category's children. The first-level list is first parsed from a bundled
 * JSON string resource. It is then replaced by the network result of CategoryData.getHotMenuItem,
 * which also runs on every pull-to-refresh. Selecting a row stores its index in
 * mFlag_CategorySelected, which the list adapter reads to highlight that row, and fetches the
 * row's children into menuItems_L2. Tapping a grid cell opens the search result screen with a
 * Bundle describing the chosen category.
 */
package com.miremex.ui.search.category_fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.miremex.R;
import com.miremex.base.usercenter.BaseFragment;
import com.miremex.bean.MenuItem;
import com.miremex.library.DebugUtil;
import com.miremex.library.widget.MySwipeRefreshLayout;
import com.miremex.common.util.UIHelper;
import com.miremex.util.net_data.CategoryData;
import com.miremex.util.net_data.GetChildCatagoryListJson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class HotSearchCategoryFragment extends BaseFragment {

    private ListView mLvCategoryLevel01;
    private CategoryLevel01Adapter mCategoryLevel01Adapter;
    /**
     * Index of the highlighted row in menuItemsShangpinfenlei; it is reset to 0 on each hot-menu
     * load so the highlight matches the child request made for row 0.
     */
    private int mFlag_CategorySelected = 0;

    private GridView gvShangpin;
    private MySwipeRefreshLayout swipeRefreshLayout;
    private List<MenuItem> menuItemsShangpinfenlei;
    private MenuGridAdapter shangpinGridAdapter;
    private String menuJsonString;
    /**
     * Child categories shown in the grid; after each successful child request, position 0 holds
     * the entry built from the parent, so grid positions map directly onto this list.
     */
    private List<MenuItem> menuItems_L2;


    @Override
    public int getLayoutID() {
        return 0;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View contentView = setContentLayout(R.layout.fragment_hot_category_at_search);
        ButterKnife.inject(this, contentView);

        // initDatas must run first: it creates the list adapter and the first-level items that
        // initViews attaches to the ListView, and initAsyncData later overwrites those items with
        // the network result.
        initDatas();
        initViews(contentView);
        setListeners();
        initAsyncData();
        // Runs after initAsyncData has started, binding the grid to a new empty child list and
        // adapter.
        initMenuViews(contentView);
    }

    private void initAsyncData() {
        showLoadingBar();
        CategoryData categoryData = new CategoryData();
        try {
            categoryData.getHotMenuItem(new CategoryData.GetMenuItemCallBack() {
                @Override
                public void onSuccess(List<MenuItem> menuItemsRemen, List<MenuItem> menuItemsShangpin) {
                    // The callback can arrive after the fragment's view or activity is gone;
                    // returning early avoids touching views that no longer exist.
                    if (getView() == null || getActivity() == null) {
                        return;
                    }
                    menuItemsShangpinfenlei = menuItemsShangpin;
                    // Rebinds the grid to a new empty child list before the request for row 0
                    // fills it.
                    initMenuViews(getView());
                    mFlag_CategorySelected = 0;
                    mCategoryLevel01Adapter.notifyDataSetChanged();
                    hideLoadingBar();
                    swipeRefreshLayout.setRefreshing(false);

                    // With an empty result no child request is made and the grid stays empty.
                    if (menuItemsShangpinfenlei.size() > 0) {
                        requestChildCategory(0);
                    }
                }

                @Override
                public void onFail() {
                    hideLoadingBar();
                    swipeRefreshLayout.setRefreshing(false);
                }
            });
        } catch (IOException e) {
            // getHotMenuItem can throw IOException while starting the request; the loading bar and
            // refresh spinner are then cleared just as in onFail.
            e.printStackTrace();
            hideLoadingBar();
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    private void setListeners() {
        gvShangpin.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // i indexes menuItems_L2 directly, including the leading entry added in
                // requestChildCategory.
                String title = menuItems_L2.get(i).getMenuName();
                // The leading entry carries the parent's name in getMenuParentName, so that name
                // becomes the result title instead of the entry's fixed label.
                if (title.equals("全部")) {
                    title = menuItems_L2.get(i).getMenuParentName();
                }
                // Passed to UIHelper.showSearchResult2Activity; infotype_tabs and infoType_titles
                // are paired by index, two entries each.
                Bundle args = new Bundle();
                args.putString("title", title);
                args.putString("MenuUrl", menuItems_L2.get(i).getMenuUrl());
                args.putInt("page_type", 1);
                args.putIntArray("infotype_tabs", new int[]{4,5});
                args.putStringArray("infoType_titles", new String[]{getResources().getString(R.string.haiwaigou)
                        , "国内"});
                UIHelper.showSearchResult2Activity(getActivity(), args);
            }
        });
    }

    private void initDatas() {
        // Stays an empty list if parsing throws, so the list adapter can still report a count.
        menuItemsShangpinfenlei = new ArrayList<MenuItem>();
        mCategoryLevel01Adapter = new CategoryLevel01Adapter();
        // The menu JSON comes from a string resource, so this first list exists before any network
        // call.
        menuJsonString = getActivity().getString(R.string.menu_at_search_page);
        try {
            menuItemsShangpinfenlei = CategoryData.parseMenuJson(menuJsonString,
                    "remenshaixuan", "shangpinfenlei");

            // Requests children of the first row so the grid has content on first display.
            if (menuItemsShangpinfenlei.size() > 0) {
                requestChildCategory(0);
            }
        } catch (JSONException e) {
            Toast.makeText(getActivity(), R.string.miremex_menu_error, Toast.LENGTH_LONG).show();
        }
    }

    private void initViews(View contentView) {
        initMenuViews(contentView);
        mLvCategoryLevel01 = (ListView) contentView.findViewById(R.id.lv);
        mLvCategoryLevel01.setAdapter(mCategoryLevel01Adapter);
        swipeRefreshLayout = (MySwipeRefreshLayout) contentView.findViewById(R.id.swipelayout_hot_category);
        showLoadingBar();

        mLvCategoryLevel01.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Either callback of requestChildCategory hides this loading bar again.
                showLoadingBar();
                mFlag_CategorySelected = position;
                requestChildCategory(position);
            }
        });

        // Pull-to-refresh reloads the first-level list from the network, which also resets the
        // selection to row 0.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initAsyncData();
            }
        });
    }

    /**
     * Fetches the children of menuItemsShangpinfenlei at position by that item's menu URL;
     * position must be a valid index there. The adapter is notified first so the new highlight
     * shows before the result arrives. On success the grid lists one entry with the fixed label,
     * the bundled icon, the parent's URL and the parent's name, followed by the fetched children;
     * for example, 3 children give a grid of 4 cells.
     */
    private  void requestChildCategory(final int position){
        mCategoryLevel01Adapter.notifyDataSetChanged();
        GetChildCatagoryListJson getChildCatagoryListJson = GetChildCatagoryListJson.getInstance(getActivity());
        getChildCatagoryListJson.send(menuItemsShangpinfenlei.get(position).getMenuUrl(),
                new GetChildCatagoryListJson.Callback() {
                    @Override
                    public void onSuccess(List<MenuItem> menuItems) {
                        // Cleared in place rather than reassigned, since shangpinGridAdapter was
                        // built with this list object.
                        menuItems_L2.clear();
                        menuItems_L2.add(new MenuItem("全部","file:///android_asset/icon_allcat.png",
                                menuItemsShangpinfenlei.get(position).getMenuUrl(),
                                menuItemsShangpinfenlei.get(position).getMenuName()));
                        menuItems_L2.addAll(menuItems);
                        shangpinGridAdapter.notifyDataSetChanged();
                        hideLoadingBar();
                    }

                    @Override
                    public void onFail() {
                        DebugUtil.i("requestChildCategory","onFail");
                        // The grid keeps its previous contents; tapping the row again reissues
                        // this request.
                        UIHelper.showToast(getActivity(),"分类加载失败，请点击类目重试");
                        hideLoadingBar();
                    }
                });
    }

    /**
     * Each call replaces both menuItems_L2 and shangpinGridAdapter, so child results only reach
     * the grid if they are written after the latest call.
     */
    private void initMenuViews(View contentView) {
        gvShangpin = (GridView) contentView.findViewById(R.id.gv_shangpinfenlei);
        menuItems_L2 = new ArrayList<MenuItem>();
        shangpinGridAdapter = new MenuGridAdapter(getActivity(), menuItems_L2);
        gvShangpin.setAdapter(shangpinGridAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears any refresh spinner left showing when the fragment returns to the foreground.
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Adapter for the first-level list, reading the menuItemsShangpinfenlei field on every call,
     * so reassigning that field and calling notifyDataSetChanged is enough to show new data.
     */
    private class CategoryLevel01Adapter extends BaseAdapter {

        @Override
        public int getCount() {
            return menuItemsShangpinfenlei.size();
        }

        @Override
        public Object getItem(int position) {
            return menuItemsShangpinfenlei.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused; both branches below set text color and background so a
            // reused row never keeps an old highlight.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_list_catetory_level_01, null);
            }

            TextView tv = (TextView) convertView.findViewById(R.id.tv);
            tv.setText(menuItemsShangpinfenlei.get(position).getMenuName());

            // Only the row at mFlag_CategorySelected gets red text on white; every other row gets
            // grey text on the transparent-grey background.
            if(position == mFlag_CategorySelected){
                tv.setTextColor(getActivity().getResources().getColor(R.color.miremex_menu_text_red));
                convertView.setBackgroundColor(getActivity().getResources().getColor(R.color.miremex_white));
            }else {
                tv.setTextColor(getActivity().getResources().getColor(R.color.miremex_grey));
                convertView.setBackgroundColor(getActivity().getResources().getColor(R.color.miremex_transparent_grey));
            }
            return convertView;
        }
    }
}
