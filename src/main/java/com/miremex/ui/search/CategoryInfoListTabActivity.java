/*
 * Hosts category results as two tabs switched by a RadioGroup, each tab a
 * CategoryInfoListNewFragment, with a search box in the top bar. onCreate sets the layout and
 * takes the top bar title from the intent. It then wires the top bar, flags API levels below 11,
 * looks up views, builds the tabs and registers the activity with AppManager, whose finishActivity
 * the back paths use. A top bar search stores the keyword in GlobalContext and prepends it to the
 * cached "search_history" list. At startup a search-count request for the current global keyword
 * is sent, and the Handler's answer relabels the first two tabs.
 */
package com.miremex.ui.search;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.miremex.R;
import com.miremex.adapter.FragmentTabAdapter;
import com.miremex.library.ACache;
import com.miremex.library.AppManager;
import com.miremex.library.ConfigUtil;
import com.miremex.library.DebugUtil;
import com.miremex.library.model.SearchCountModel;
import com.miremex.library.AppDataHelper;
import com.miremex.common.GlobalContext;
import com.miremex.view.SearchViewDiscoverFragment;
import com.miremex.view.SearchViewRecommendFragment;
import com.miremex.view.topbar.BybTopbarCompat;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 实现不同分类,不同的fragment
 */
public class CategoryInfoListTabActivity extends FragmentActivity {



    private RadioGroup rgs;
    private RadioButton recbn, disbn, haibn;
    public List<Fragment> fragments = new ArrayList<Fragment>();
    private FragmentTabAdapter tabAdapter;
    private ACache cache;
    private ArrayList<String> historyList;
    private int currentIndex;
    private boolean islowapi;
    private AutoCompleteTextView keyWord;// 搜索关键词
    private GlobalContext appUtil;
    private ConfigUtil config;
    private BybTopbarCompat bybTopbarCompat;
    private AppDataHelper appDataHelper;



    // 栈管理:activity
    private AppManager appmanager = AppManager.getAppManager();

    // 搜索结果数量回调
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // msg.obj is cast to the SearchCountModel sent in reply to getSearchCount; the tab
            // labels are then set to fixed text.
            SearchCountModel model = (SearchCountModel) msg.obj;
            recbn.setText("优惠");
            disbn.setText("发现");


        }
    };



    /**
     * Default top bar title, replaced by the intent's "title" extra in initNeosData.
     */
    private String topbarTitle = "分类推荐";

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_category_info_list_tab);
        
        // Must run before setTitle so that a title from the intent wins over the default.
        initNeosData();

        bybTopbarCompat = (BybTopbarCompat) findViewById(R.id.miremex_topbar);
        bybTopbarCompat.setTitle(topbarTitle);
        bybTopbarCompat.setOnTopbarClickListener(new BybTopbarCompat.OnTopbarClickListener() {
            @Override
            public void onLeftClick() {
                appmanager.finishActivity(CategoryInfoListTabActivity.this);
            }

            @Override
            public void onTitleClick() {

            }

            @Override
            public void onRightClick() {
                DebugUtil.i("searchbn", "click");
                // Blank text is ignored. No result screen opens here: the keyword is stored
                // globally, added to history and the keyboard is hidden.
                if (!keyWord.getText().toString().trim().equals("")) {
                    appUtil.setSearchKeyWord(keyWord.getText().toString());
                    addkeyWord(keyWord.getText().toString());
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                            getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }

            @Override
            public void onTitleLongClick() {

            }
        });


        appDataHelper = AppDataHelper.getAppDataHelper(getApplicationContext());
        // islowapi is set only below API 11; otherwise it stays false.
        if (appDataHelper.getAndroidSDKVersion() < 11) {
            islowapi = true;
        }

        // initViewID comes first because initData hands rgs to FragmentTabAdapter. initData also
        // sets appUtil and cache, which the top bar handler and addkeyWord use.
        initViewID();
        initData();
        // Registers this activity in AppManager's stack; the left top bar button and the back key
        // close it through the same manager.
        appmanager.addActivity(this);
    }

    private void initNeosData() {
        if (getIntent().getStringExtra("title") != null) {
            topbarTitle = getIntent().getStringExtra("title");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Session tracking for both analytics SDKs, matched by the calls in onPause.
        TCAgent.onResume(this);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPause(this);
        super.onPause();
        TCAgent.onPause(this);
    }

    private void initViewID() {
        rgs = (RadioGroup) findViewById(R.id.tabs_rg);
        recbn = (RadioButton) findViewById(R.id.tab_rb_a);
        disbn = (RadioButton) findViewById(R.id.tab_rb_b);
        haibn = (RadioButton) findViewById(R.id.tab_rb_c);
        keyWord = (AutoCompleteTextView) findViewById(R.id.search_et_searchview);

    }


    private void initData() {
        appUtil = (GlobalContext) getApplication();

        // First tab: it has no arguments, so its MallUrl comes from the intent's "mallUrl" extra
        // or is empty.
        fragments.add(new CategoryInfoListNewFragment());

        // Second tab: MallUrl is "others" unless the intent carries "mallUrl", and exceptMallUrl
        // is empty.
        CategoryInfoListNewFragment discoverFragment = new CategoryInfoListNewFragment();
        Bundle args = new Bundle();
        args.putString("mallUrl", "others");
        args.putString("exceptMallUrl", "");
        discoverFragment.setArguments(args);

        fragments.add(discoverFragment);

        // Ties the radio group to the fragment list and to the R.id.tab_content container.
        tabAdapter = new FragmentTabAdapter(this, fragments, R.id.tab_content, rgs);
        // cache must be set before addkeyWord runs, since that method reads and writes it.
        cache = ACache.get(getApplicationContext());
        setSearchCount();

    }

    private void setSearchCount() {
        // Asks for the count for the keyword stored in GlobalContext; the answer arrives on
        // handler.
        appDataHelper.getSearchCount(appUtil.getSearchKeyWord(), handler);
    }

    public GlobalContext getAppUtil() {
        return appUtil;
    }

    public void setAppUtil(GlobalContext appUtil) {
        this.appUtil = appUtil;
    }


    private void setListenr() {

        tabAdapter.setOnRgsExtraCheckedChangedListener(new FragmentTabAdapter.OnRgsExtraCheckedChangedListener() {

            @Override
            public void OnRgsExtraCheckedChanged(RadioGroup radioGroup, int checkedId, int index) {
                currentIndex = index;

                switch (index) {
                    case 0:
                        SearchViewRecommendFragment rec;
                        rec = (SearchViewRecommendFragment) fragments.get(0);
                        rec.refreshView(appUtil.getSearchKeyWord());
                        break;
                    case 1:
                        SearchViewDiscoverFragment dis;
                        dis = (SearchViewDiscoverFragment) fragments.get(1);
                        if (dis.isResumed()) {
                            dis.refreshView(appUtil.getSearchKeyWord());
                        }
                        break;

                    default:
                        break;
                }

            }
        });
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }


    private void refreshFragment(String keyword) {
        setSearchCount();
        switch (currentIndex) {
            case 0:
                SearchViewRecommendFragment rec;
                rec = (SearchViewRecommendFragment) fragments.get(0);
                rec.refreshView(keyword);
                break;
            case 1:
                SearchViewDiscoverFragment dis;
                dis = (SearchViewDiscoverFragment) fragments.get(1);
                dis.refreshView(keyword);
                break;

            default:
                break;
        }

    }


    public ConfigUtil getConfigUtil() {
        // Created on the first call and reused afterwards.
        return config != null ? config : (config = new ConfigUtil(getApplicationContext()));
    }

    /**
     * Same history rule as the search fragment: reread the cached list, add the box text at index
     * 0 only when keyword is not already present, and save; a first search creates the list. For
     * example, [a, b] plus a search for c gives [c, a, b].
     */
    private void addkeyWord(String keyword) {

        if(!keyword.equals("")) {

            historyList = (ArrayList<String>) cache.getAsObject("search_history");
            if (historyList != null && !historyList.contains(keyword)) {// 每次搜索时,先与内存中的数据进行对比,如果没有存在字段,則填加记录,更新历史显示
                historyList.add(0, keyWord.getText().toString());
                cache.put("search_history", historyList);
            } else if (historyList == null) {
                historyList = new ArrayList<String>();
                historyList.add(0, keyWord.getText().toString());
                cache.put("search_history", historyList);
            }
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    // 返回键关闭当前页面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back finishes the activity through AppManager. The method returns false for every key,
        // so the event is reported as not handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            appmanager.finishActivity(CategoryInfoListTabActivity.this);

        }

        return false;
    }



}
