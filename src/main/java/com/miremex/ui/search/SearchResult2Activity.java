/*
 * Shows results as tabbed pages of list fragments, either for a keyword search or for a category
 * or mall listing. onCreate injects the views, and init reads the launch extras and picks one
 * path; that path fills the fragments and tab titles and then binds a pager adapter to the tab
 * strip. After that the listeners can start a new search from the edit box, share the current
 * listing, and record which tab is showing. The search flags, the titles and urls, strSearchWord
 * and currentIndex set here are the state the share handler later reads.
 */
package com.miremex.ui.search;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.miremex.R;
import com.miremex.base.e_base.BaseFragmentActivity;
import com.miremex.library.DebugUtil;
import com.miremex.library.LogUtils;
import com.miremex.library.widget.PagerSlidingTabStrip;
import com.miremex.ui.common.SharePop;
import com.miremex.ui.search.category_fragments.SearchAndCategoryInfoListFragment;
import com.miremex.ui.usercenter.bean.InfoListParams;
import com.miremex.common.GlobalContext;
import com.miremex.view.topbar.ImageViewClickable;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchResult2Activity extends BaseFragmentActivity {
    @InjectView(R.id.tabs)
    PagerSlidingTabStrip tabStrip;
    @InjectView(R.id.pager)
    ViewPager pager;
    @InjectView(R.id.iv_btp_back)
    ImageViewClickable ivBack;
    @InjectView(R.id.tv_btp_title)
    TextView tvTitle;
    @InjectView(R.id.et_search)
    EditText etSearch;
    @InjectView(R.id.iv_search)
    ImageViewClickable ivSearch;
    @InjectView(R.id.share_iv_searchresult)
    ImageView share_iv;


    private String strSearchWord;
    private List<Fragment> fragments;
    private List<String> tabTitles;

    /**
     * Only a page_type extra equal to this value takes the category path; the default of -1 means
     * a keyword search.
     */
    private static final int PAGE_TYPE_INCATEGORY = 1;//列表来源自分类
    int pageType = -1;


    /**
     * init sets at most one of these three flags; they decide which share text and url are built.
     */
    private boolean isSearch;//是否为搜索
    private boolean isHotSearch;//分类热搜索
    private boolean isMartSearch;//商店

    private String catUrl;
    private String mallUrl;
    private String strTitle;
    /**
     * Updated as pages scroll and read by the share handler to choose between the first tab and
     * the others.
     */
    private int currentIndex;
    private GlobalContext appUtil;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result2);
        // Views are injected before init, which writes to them, and setListeners runs last.
        ButterKnife.inject(this);

        init();

        setListeners();
    }

    private void setListeners() {
        ivSearch.setVisibility(View.GONE);

        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Appending an empty string turns the editable text into a String; unlike the key
                // handler, it does not trim it.
                strSearchWord = etSearch.getText() + "";
                Bundle bundle = new Bundle();
                bundle.putString("keyword", strSearchWord);
                forwardTo(SearchResult2Activity.class, bundle);
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                LogUtils.i("");
            }
        });
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // 只处理按下事件，避免抬起时再次跳转
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    //隐藏键盘
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(SearchResult2Activity.this
                                            .getCurrentFocus().getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);
                    // Input that is empty or only whitespace does not start a search; otherwise
                    // the untrimmed text is sent as the keyword.
                    if (!etSearch.getText().toString().trim().equals("")) {
                        strSearchWord = etSearch.getText() + "";
                        Bundle bundle = new Bundle();
                        bundle.putString("keyword", strSearchWord);
                        forwardTo(SearchResult2Activity.class, bundle);

                    }
                }
                // Returning false lets the key event go on to the edit box's default handling.
                return false;
            }
        });

        share_iv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String shareTitle = "优选汇高品质跨境购物平台：";
                String shareContent = "";
                String shareUrl = "";
                // The mall branch is checked first, then the category branch, then the keyword
                // branch; if none of the flags is set, the content and url stay empty strings.
                if (isMartSearch) {
                    shareContent = "优选汇\"" + strTitle + "\"高大上好货推荐！";
                    shareUrl = "http://m.shop.example/?mallurl=" + mallUrl;
                } else if (isHotSearch) {
                    if (currentIndex == 0) {
                        shareContent = "优选汇直购专区\"" + strTitle + "\"高大上好货推荐！";
                        shareUrl = "http://m.shop.example/cat/" + catUrl + "/?nation=2";
                    } else {
                        shareContent = "优选汇国内专区\"" + strTitle + "\"高大上好货推荐！";
                        shareUrl = "http://m.shop.example/cat/" + catUrl + "/?nation=1";
                    }
                } else if (isSearch) {
                    // Tab 0 builds a url with nation=2 and every other tab one with nation=1; for
                    // example, a keyword search on tab 1 shares the encoded keyword with nation=1.
                    if (currentIndex == 0) {
                        shareContent = "优选汇直购专区\"" + strSearchWord + "\"高大上好货推荐！";
                        // Uri.encode percent-escapes the keyword so that spaces or non-ASCII text
                        // can be placed in the query string.
                        shareUrl = "http://m.shop.example/?keyword=" + Uri.encode(strSearchWord) + "&nation=2";
                    } else {
                        shareContent = "优选汇国内专区\"" + strSearchWord + "\"高大上好货推荐！";
                        shareUrl = "http://m.shop.example/?keyword=" + Uri.encode(strSearchWord) + "&nation=1";
                    }
                }
                SharePop sharePop = new SharePop(SearchResult2Activity.this,
                        shareUrl, shareContent, shareTitle, R.drawable.icon136);
                // The popup is anchored to the clicked share icon and shown at the bottom of the
                // screen.
                sharePop.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                sharePop.setShareCallBack(new SharePop.ShareCallBack() {

                    @Override
                    public void onSuccess(SHARE_MEDIA media) {

                    }

                    @Override
                    public void onFail(SHARE_MEDIA media) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA media) {

                    }
                });

            }
        });


        tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                DebugUtil.i("SearchResult2Activity-onPageSelected", position + "");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Scroll events give the index of the page at the left edge, so the field only
                // reaches 1 once page 1 fills the screen; while dragging from 0 toward 1 it stays
                // 0.
                currentIndex = position;
                DebugUtil.i("SearchResult2Activity-onPageScrolled", position + "");
            }
        });

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On every first touch the soft keyboard is hidden, and then the event is passed on as
        // usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            hideSoftInput(findViewById(R.id.cover_touch));
        }
        return super.dispatchTouchEvent(ev);
    }

    private void hideSoftInput(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Any view attached to this window gives the window token the keyboard service needs.
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    private void init() {

        strSearchWord = "";

        // 判断页面来源
        Bundle bundle = getIntent().getExtras();
        // Without extras, pageType stays -1 and the keyword stays empty, so the keyword path runs
        // with an empty search.
        if (bundle != null) {
            pageType = bundle.getInt("page_type", pageType);
            strSearchWord = bundle.getString("keyword", strSearchWord);
        }

        // The category path needs page_type, and that can only come from the bundle, so
        // initDatas_CategoryResult never receives a null bundle.
        switch (pageType) {
            case PAGE_TYPE_INCATEGORY:
                initDatas_CategoryResult(bundle);
                initViews_CategoryResult();
                break;
            default:
                initDatas_SearchResult();
                initViews_SearchResult();
        }


        tabStrip.setTextSize(16);
    }

    private void initViews_CategoryResult() {
        ivSearch.setVisibility(View.GONE);
        etSearch.setVisibility(View.GONE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(strTitle);

        // Keeps up to five pages on each side of the current one alive, so no tab here has to
        // rebuild its list when it comes back into view.
        pager.setOffscreenPageLimit(5);

        SearchResultPagerAdapter searchResultPagerAdapter = new SearchResultPagerAdapter(getSupportFragmentManager(), fragments);
        pager.setAdapter(searchResultPagerAdapter);
        tabStrip.setViewPager(pager);
    }

    private void initDatas_CategoryResult(Bundle bundle) {

        // infotype_tabs and infoType_titles must both be in the extras, since both arrays are
        // iterated below.
        strTitle = bundle.getString("title");
        catUrl = bundle.getString("MenuUrl");
        mallUrl = bundle.getString("mallUrl", "");
        int[] infoTypes = bundle.getIntArray("infotype_tabs");
        String[] infoTypeTitles = bundle.getStringArray("infoType_titles");
        // A category url takes precedence over a mall url, so at most one of the two flags is set.
        if (!TextUtils.isEmpty(catUrl)) {
            isHotSearch = true;
        } else if (!TextUtils.isEmpty(mallUrl)) {
            isMartSearch = true;
        }
        tabTitles = new ArrayList<String>();
        // getPageTitle reads these titles by fragment position, so there must be at least one
        // title for each info type.
        Collections.addAll(tabTitles, infoTypeTitles);
        fragments = new ArrayList<Fragment>();
        // Builds one fragment per info type, using the category url, the mall url or neither by
        // the same precedence, and marks every one to refresh.
        for (int infoType : infoTypes) {
            InfoListParams infoListParams;
            if (!TextUtils.isEmpty(catUrl)) {
                infoListParams = InfoListParams.creatWithChanelIDAndCatUrl(infoType, catUrl);
            } else if (!TextUtils.isEmpty(mallUrl)) {
                infoListParams = InfoListParams.creatWithChanelIDAndMallUrl(infoType, mallUrl);
            } else {
                infoListParams = InfoListParams.creatWithChanelID(infoType);
            }
            SearchAndCategoryInfoListFragment fragment = new SearchAndCategoryInfoListFragment();
            fragment.setArgumensWithInfoListParams(infoListParams);
            fragment.setShouldRefresh(true);

            fragments.add(fragment);
        }

    }

    private void initViews_SearchResult() {

        // Shows the searched keyword in the edit box.
        etSearch.setText(strSearchWord);
        pager.setOffscreenPageLimit(5);

        SearchResultPagerAdapter searchResultPagerAdapter = new SearchResultPagerAdapter(getSupportFragmentManager(), fragments);
        pager.setAdapter(searchResultPagerAdapter);
        tabStrip.setViewPager(pager);

    }

    private void initDatas_SearchResult() {
        isSearch = true;
        tabTitles = new ArrayList<String>();
        // The first title comes from a string resource and the second is a literal; they belong to
        // the two fragments built below, in the same order.
        tabTitles.add(getResources().getString(R.string.haiwaigou));
        tabTitles.add("国内");

        fragments = new ArrayList<Fragment>();


        // The setter returns the fragment, so it can be added in the same expression; channel ids
        // 4 and 5 each get the same keyword.
        fragments.add(new SearchAndCategoryInfoListFragment().setArgumensWithInfoListParams(InfoListParams.creatWithChanelIDAndKeyWord(4, strSearchWord)));
        fragments.add(new SearchAndCategoryInfoListFragment().setArgumensWithInfoListParams(InfoListParams.creatWithChanelIDAndKeyWord(5, strSearchWord)));
        // Only the first tab is marked to refresh; the second fragment is created without that
        // flag.
        SearchAndCategoryInfoListFragment f = (SearchAndCategoryInfoListFragment) fragments.get(0);
        f.setShouldRefresh(true);

    }

    /**
     * Serves pre-built fragments from the list given to it, with tab titles taken from the outer
     * tabTitles at the same position.
     */
    private class SearchResultPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;

        public SearchResultPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            // The platform adapter calls this only when the fragment manager holds no fragment for
            // the position, so the list instance is the one used the first time.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
