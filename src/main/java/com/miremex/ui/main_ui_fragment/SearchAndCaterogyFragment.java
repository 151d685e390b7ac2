/*
 * Builds the search-and-category screen: a search box in the top bar, a tap area that opens the
 * search history screen, a button that wipes saved history, and a two-page pager of category
 * fragments under an animated tab strip. onViewCreated runs initData, then initViews, then
 * setListener, and each step reads fields the step before it filled. A search starts from the top
 * bar's right button or from the keyboard Enter key. Both paths open SearchResult2Activity through
 * startNextActivity and then prepend the term to the "search_history" list kept in ACache.
 * Category menu JSON comes from the cache or, when nothing is cached, from a built-in string
 * resource.
 */
package com.miremex.ui.main_ui_fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.miremex.R;
import com.miremex.base.e_base.LazyFragment;
import com.miremex.library.ACache;
import com.miremex.library.AppManager;
import com.miremex.library.widget.PagerSlidingTabStrip;
import com.miremex.model.CategeryModel;
import com.miremex.ui.search.CategoryMenuAdapter;
import com.miremex.ui.search.SearchResult2Activity;
import com.miremex.ui.search.category_fragments.HotSearchCategoryFragment;
import com.miremex.ui.search.category_fragments.MartSearchCategoryFragment;
import com.miremex.ui.search.category_fragments.TabsTripPagerAdapter;
import com.miremex.common.GlobalContext;
import com.miremex.common.util.UIHelper;
import com.miremex.view.TabStrip.NsAnimTabStrip;
import com.miremex.view.topbar.BybTopbarCompat;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class SearchAndCaterogyFragment extends LazyFragment {

    private static final int ID = 0;

    private BybTopbarCompat bybTopbarCompat;

    private AutoCompleteTextView keyWord;// 搜索关键词

    private Button clearbn;// 清楚搜索历史按钮

    private LinearLayout search_layout;


    private TextView historyContent;


    private SearchAdapter adapter;
    private ScrollView scHistory;

    private ImageView backbn;

    private ImageView searchbn;

    private ACache cache;

    // 搜索历史数据:可更新
    private ArrayList<String> historyList;


    // 全局:GlobalContext
    // 全局上下文对象
    private GlobalContext appUtil;


    /**
     * Page name given to the analytics calls in onResume and onPause, so the start and end calls
     * report the same page.
     */
    private final String TAG = "SearchAndCaterogyFragment";
    // 栈管理:activity
    private AppManager appmanager = AppManager.getAppManager();
    private ViewPager viewPager;
    private List<Fragment> pagerFragments;
    private List<String> pagerTitles;
    ArrayList<CategeryModel> menuList;
    private PagerSlidingTabStrip tabStrip;
    private NsAnimTabStrip mNsAnimTabStrip;
    boolean mTestLeftRightOnce = true;

    @Override
    public void onResume() {
        super.onResume();
        // Starts page timing under TAG; onPause ends it, so the two calls pair across every resume
        // and pause.
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_and_caterogy, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initData fills pagerFragments, pagerTitles, menuList and historyList,
        // which initViews reads, and setListener needs the views that initViews looks up. Swapping
        // the calls would hit null fields.
        initData();
        initViews(view);
        setListener();
    }

    private void initViews(View view) {

        initTabAndPager(view);

        clearbn = (Button) view.findViewById(R.id.clearbn_search_history);// 清楚搜索历史按钮
        keyWord = (AutoCompleteTextView) view.findViewById(R.id.search_et_searchbase);
        search_layout = (LinearLayout) view.findViewById(R.id.search_layout_search_and_caterogy);
        scHistory = (ScrollView) view.findViewById(R.id.sc_history);
        new CategoryMenuAdapter(getActivity(), menuList);

        // Any non-null list from the cache shows the clear button, even an empty one; with nothing
        // cached the button keeps its layout visibility.
        if (historyList != null) {
            clearbn.setVisibility(View.VISIBLE);
        }

        bybTopbarCompat = (BybTopbarCompat) view.findViewById(R.id.miremex_topbar);
        bybTopbarCompat.setOnTopbarClickListener(new BybTopbarCompat.OnTopbarClickListener() {
            @Override
            public void onLeftClick() {
                appmanager.finishActivity(getActivity());
            }

            @Override
            public void onTitleClick() {

            }

            @Override
            public void onRightClick() {
                // Text that is blank after trimming is ignored, but the untrimmed text is what
                // gets searched and stored. The result screen opens first, then the term goes into
                // history.
                if (!keyWord.getText().toString().trim().equals("")) {
                    startNextActivity(keyWord.getText().toString());
                    addkeyWord(keyWord.getText().toString());
                }
            }

            @Override
            public void onTitleLongClick() {

            }
        });
    }

    private void initTabAndPager(View view) {
        viewPager = (ViewPager) view.findViewById(R.id.viewpager_search);
        // The adapter gets both lists built in initData, so they must match by index: index 0 is
        // the hot page with the first title, index 1 the mall page with the second.
        TabsTripPagerAdapter myPagerApdater = new TabsTripPagerAdapter(getFragmentManager(), viewPager,
                pagerFragments, pagerTitles);
        viewPager.setAdapter(myPagerApdater);
        viewPager.setCurrentItem(0,true);

        mNsAnimTabStrip = (NsAnimTabStrip) view.findViewById(R.id.tab_strip);
        // The tab strip is bound only after the adapter is set, so it can read the page count and
        // titles.
        mNsAnimTabStrip.setViewPager(viewPager);
    }

    private void initData() {
        appUtil = GlobalContext.getInstance();
        cache = ACache.get(appUtil);
        // Yields null when nothing is stored under "search_history"; later code treats null as no
        // history.
        historyList = (ArrayList<String>) cache.getAsObject("search_history");
        adapter = new SearchAdapter();

        // The cache key is the menu query name followed by 0; a null result means no cached menu.
        String data = ACache.get(getActivity()).getAsString("GetMenuListQuery" + 0);

        // 本地没有缓存时使用内置的分类数据
        if (data == null) {
            data = getResources().getString(R.string.category_data);

        }
        // Parses the JSON array into one CategeryModel per element.
        menuList = (ArrayList<CategeryModel>) JSON.parseArray(data, CategeryModel.class);

        pagerFragments = new ArrayList<>();
        pagerFragments.add(new HotSearchCategoryFragment());
        pagerFragments.add(new MartSearchCategoryFragment());

        pagerTitles = new ArrayList<>();
        pagerTitles.add("热门筛选");
        pagerTitles.add("商城筛选");
    }


    /**
     * Rereads the list from the cache on every call rather than using historyList, then prepends
     * the term only when the exact string is new. For example, stored [shoes, bag] plus a search
     * for hat gives [hat, shoes, bag], while searching bag again changes nothing. The list has no
     * length cap. The value added is the text box content, and both callers pass that same text,
     * so the two match.
     */
    private void addkeyWord(String keyword) {

        if(!keyword.equals("")){
            historyList = (ArrayList<String>) cache.getAsObject("search_history");
            if (historyList != null && !historyList.contains(keyword)) {// 每次搜索时,先与内存中的数据进行对比,如果没有存在字段,則填加记录,更新历史显示
                historyList.add(0, keyWord.getText().toString());
                cache.put("search_history", historyList);
            } else if (historyList == null) {
                // Nothing is stored yet, so a new list holding just this term is created and
                // saved.
                historyList = new ArrayList<String>();
                historyList.add(0, keyWord.getText().toString());
                cache.put("search_history", historyList);
            }

        }

    }


    // 点击事件
    private void setListener() {
        search_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tapping the search area opens the separate search history screen instead of
                // editing here.
                UIHelper.showSearchHistoryActivity(getActivity());

            }
        });


        // 清除搜索历史
        clearbn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the stored copy first, then empties the in-memory list, refreshes the
                // adapter and hides the button until history exists again.
                cache.remove("search_history");
                historyList.clear();
                adapter.notifyDataSetChanged();
                clearbn.setVisibility(View.GONE);
            }
        });

        // 键盘"Enter"键监听,实现与顶栏搜索相同的功能
        keyWord.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-up of Enter triggers the search.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {

                    ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(getActivity().getCurrentFocus()
                                            .getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);

                    // Same rule as the top bar button: blank text does nothing, otherwise the
                    // result screen opens and the term is recorded. The keyboard is hidden even
                    // when the text is blank.
                    if (!keyWord.getText().toString().trim().equals("")) {
                        startNextActivity(keyWord.getText().toString());
                        addkeyWord(keyWord.getText().toString());
                    }
                }
                // Returning false leaves the key event unconsumed, so the text view still gets its
                // default handling.
                return false;
            }
        });

    }

    // 跳转搜索商品界面
    private void startNextActivity(String keyword) {
        Bundle bundle = new Bundle();
        bundle.putString("keyword", keyword);
        Intent intent = new Intent(getActivity(), SearchResult2Activity.class);
        intent.putExtras(bundle);
        // Besides the "keyword" intent extra, the term is stored in GlobalContext, where
        // getSearchKeyWord reads it back.
        appUtil.setSearchKeyWord(keyword);
        startActivity(intent);
    }

    /**
     * Adapts historyList to rows by reading the field directly, so a list that addkeyWord
     * reassigns shows up on the next data-set refresh.
     */
    class SearchAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null list counts as empty, so the adapter works before any history exists.
            return historyList == null ? 0 : historyList.size();
        }

        @Override
        public Object getItem(int position) {

            return historyList.get(position);
        }

        @Override
        public long getItemId(int position) {

            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a new row for every position and ignores convertView, so rows are not
            // reused; historyContent always points at the row built last.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_search_history_listview, null);
            historyContent = (TextView) view.findViewById(R.id.content_item_search_history_listview);
            historyContent.setText(historyList.get(position));
            return view;
        }

    }

}
