package com.miremex.search;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.EditText;
import android.widget.TextView;

import com.miremex.AppTest;
import com.miremex.R;
import com.miremex.TestApp;
import com.miremex.common.MainActivity;
import com.miremex.common.SplashActivity;
import com.miremex.common.util.FirstTimeUtil;
import com.miremex.library.StaticDataUtil;
import com.miremex.ui.search.CategoryInfoListTabActivity;
import com.miremex.ui.search.SearchHistoryActivity;
import com.miremex.ui.search.SearchResult2Activity;
import com.umeng.socialize.ShareRecorder;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The search jobs, from MainActivity's home search bar and its 分类 tab. */
public class SearchJobsTest extends AppTest {

    @Test
    public void keywordFromHomeSearchBarListsBothTabsAndShares() {
        // from the launcher, with only the stored host setting: the search host comes from it too
        TestApp.stored();
        // Marking the app as run before lets the splash screen start MainActivity, which open()
        // asserts.
        new FirstTimeUtil(RuntimeEnvironment.getApplication()).setIsFristTimeRun(false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the main looper by 2.1 seconds of fake time so the splash screen's delayed
        // start runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        MainActivity main = open(splash, MainActivity.class);
        main.findViewById(R.id.search_bar_layout_merge).performClick();
        SearchHistoryActivity history = open(main, SearchHistoryActivity.class);
        // The keyword is typed with spaces around it.
        search(history, " 母婴 ");
        SearchResult2Activity result = open(history, SearchResult2Activity.class);

        // the first try lists the results (a failed one would leave only 重新加载)
        TestApp.waitFor(() -> TestApp.texts(result).contains("宝宝奶瓶"));
        assertTrue(TestApp.texts(result).contains("婴儿纸尿裤"));
        ViewPager pager = (ViewPager) result.findViewById(R.id.pager);
        // The second results tab lists 宝宝奶瓶 but not 婴儿纸尿裤.
        pager.setCurrentItem(1, false);
        TestApp.waitFor(() -> visibleTexts(pager).contains("宝宝奶瓶"));
        assertFalse(visibleTexts(pager).contains("婴儿纸尿裤"));
        // Cleared first, so getLast() returns only the share this click causes.
        ShareRecorder.clear();
        result.findViewById(R.id.share_iv_searchresult).performClick();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The popup's content is measured and laid out at 480 pixels wide and at most 800 high
        // before its text is clicked.
        pop.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        pop.layout(0, 0, 480, pop.getMeasuredHeight());
        assertTrue(clickText(pop, "微信好友"));
        TestApp.waitFor(() -> ShareRecorder.getLast() != null);
        // The shared link carries the keyword URL-encoded and nation=1.
        assertEquals("http://m.shop.example/?keyword=%E6%AF%8D%E5%A9%B4&nation=1", ShareRecorder.getLast().url);
    }

    @Test
    public void historyIsKeptReusedAndCleared() {
        TestApp.server();
        MainActivity main = categoryTab();
        main.findViewById(R.id.search_layout_search_and_caterogy).performClick();
        ActivityController<SearchHistoryActivity> first = Robolectric.buildActivity(SearchHistoryActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        search(first.get(), "耳机");
        // Searching the same keyword twice keeps one entry; the clear row always comes last.
        search(first.get(), "耳机");
        search(first.get(), "口红");
        assertEquals("耳机\n口红\n清除搜索记录\n", listTexts(first.get()));
        first.pause();

        // reused on the next visit: a row searches its keyword again
        SearchHistoryActivity second = Robolectric.buildActivity(SearchHistoryActivity.class).setup().get();
        ListView list = (ListView) second.findViewById(R.id.history_lv_search_history);
        assertEquals("耳机\n口红\n清除搜索记录\n", listTexts(second));
        // Row 1 is 口红, and clicking it starts a search with that keyword extra.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals("口红", shadowOf(second).getNextStartedActivity().getStringExtra("keyword"));
        // Each row's delete icon removes only that row.
        list.getChildAt(0).findViewById(R.id.del_ivbn_item_search_history).performClick();
        assertEquals("口红\n清除搜索记录\n", listTexts(second));

        // cleared from the 分类 tab
        View clear = categoryTab().findViewById(R.id.clearbn_search_history);
        assertTrue(clear.isShown());
        clear.performClick();
        // After clearing, the button hides itself and the history holds only the clear row.
        assertFalse(clear.isShown());
        assertEquals("清除搜索记录\n", listTexts(Robolectric.buildActivity(SearchHistoryActivity.class).setup().get()));
    }

    @Test
    public void categoryListsItsProducts() {
        ShopServer server = TestApp.server();
        MainActivity main = categoryTab();
        TestApp.waitFor(() -> TestApp.texts(main).contains("纸尿裤"));
        assertTrue(TestApp.texts(main).contains("奶瓶"));
        ListView level1 = (ListView) main.findViewById(R.id.lv);
        // Picking the second first-level category replaces the second-level list.
        level1.performItemClick(level1.getChildAt(1), 1, 1);
        TestApp.waitFor(() -> TestApp.texts(main).contains("口红"));
        assertFalse(TestApp.texts(main).contains("纸尿裤"));

        GridView grid = (GridView) main.findViewById(R.id.gv_shangpinfenlei);
        // Grid cell 2 opens results titled 口红 that list only that category's products, after the
        // child-category call was made.
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        SearchResult2Activity result = open(main, SearchResult2Activity.class);
        assertEquals("口红", ((TextView) result.findViewById(R.id.tv_btp_title)).getText().toString());
        TestApp.waitFor(() -> TestApp.texts(result).contains("口红 经典红色"));
        assertFalse(TestApp.texts(result).contains("保湿精华面霜"));
        assertTrue(server.calls.contains("GetChildCatagoryListJson"));
    }

    @Test
    public void mallListsItsProducts() {
        TestApp.server();
        MainActivity main = categoryTab();
        ((ViewPager) main.findViewById(R.id.viewpager_search)).setCurrentItem(1, false);
        GridView domestic = (GridView) main.findViewById(R.id.gv_guonei);
        // the bundled grid (four malls) is replaced by the stand-in's malls
        TestApp.waitFor(() -> domestic.getAdapter().getCount() == 2);
        assertEquals("天猫\n京东\n", TestApp.texts(domestic));
        domestic.performItemClick(domestic.getChildAt(1), 1, 1);
        SearchResult2Activity result = open(main, SearchResult2Activity.class);
        assertEquals("京东", ((TextView) result.findViewById(R.id.tv_btp_title)).getText().toString());
        TestApp.waitFor(() -> TestApp.texts(result).contains("记忆棉枕头"));
        assertTrue(TestApp.texts(result).contains("无线蓝牙耳机"));
        assertFalse(TestApp.texts(result).contains("宝宝奶瓶"));
    }

    @Test
    public void bundledMallsOpenWhileTheMallListCannotLoad() {
        TestApp.server();
        // With mall loading failing, the grid keeps its bundled malls, and its first cell still
        // opens results titled by that mall.
        StaticDataUtil.setMainDomain("127.0.0.1:1");
        MainActivity main = categoryTab();
        ((ViewPager) main.findViewById(R.id.viewpager_search)).setCurrentItem(1, false);
        GridView domestic = (GridView) main.findViewById(R.id.gv_guonei);
        String first = TestApp.texts(domestic).split("\n")[0];
        domestic.performItemClick(domestic.getChildAt(0), 0, 0);
        SearchResult2Activity result = open(main, SearchResult2Activity.class);
        assertEquals(first, ((TextView) result.findViewById(R.id.tv_btp_title)).getText().toString());
    }

    @Test
    public void oldCategoryTabScreenListsItsCategoryAndAsksTheSearchCount() {
        ShopServer server = TestApp.server();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryInfoListTabActivity.class)
                .putExtra("title", "母婴").putExtra("MenuUrl", "muying");
        CategoryInfoListTabActivity tabs = Robolectric.buildActivity(CategoryInfoListTabActivity.class, intent).setup().get();
        TestApp.waitFor(() -> TestApp.texts(tabs).contains("宝宝奶瓶"));
        assertTrue(TestApp.texts(tabs).contains("母婴"));
        assertTrue(TestApp.texts(tabs).contains("婴儿纸尿裤"));
        assertFalse(TestApp.texts(tabs).contains("口红"));
        TestApp.waitFor(() -> server.calls.contains("GetSearchCountJson"));

        // the top bar's search button keeps the typed keyword in the shared history
        EditText keyword = (EditText) tabs.findViewById(R.id.search_et_searchview);
        keyword.setText("奶瓶");
        // The search button reads the text of the focused field, so focus is set first.
        shadowOf(tabs).setCurrentFocus(keyword);
        ((ViewGroup) tabs.findViewById(R.id.miremex_topbar)).getChildAt(1).performClick();
        assertEquals("奶瓶\n清除搜索记录\n", listTexts(Robolectric.buildActivity(SearchHistoryActivity.class).setup().get()));
    }

    /** An empty keyword is searched as such (the history screen does not check it): everything, from the main base. */
    @Test
    public void emptyKeywordListsEverythingFromTheMainBase() {
        TestApp.server();
        // Only the search domain fails, so the results shown come from the main domain.
        StaticDataUtil.setMainSoDomain("127.0.0.1:1");
        SearchHistoryActivity history = Robolectric.buildActivity(SearchHistoryActivity.class).setup().get();
        search(history, "  ");
        SearchResult2Activity result = open(history, SearchResult2Activity.class);
        // The two spaces reach the results screen as an empty keyword.
        assertEquals("", result.getIntent().getStringExtra("keyword"));
        TestApp.waitFor(() -> TestApp.texts(result).contains("记忆棉枕头"));
        assertTrue(TestApp.texts(result).contains("智能手环"));
    }

    @Test
    public void childCategoriesThatFailToLoadAreReported() {
        TestApp.server();
        StaticDataUtil.setMainDomain("127.0.0.1:1");
        categoryTab();
        // When child categories fail to load, a toast asks the user to tap a category to retry.
        TestApp.waitFor(() -> "分类加载失败，请点击类目重试".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static MainActivity categoryTab() {
        // Builds a fresh MainActivity, shows its 分类 tab and runs queued main-looper work so the
        // tab's views and first loads are in place.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_category_main).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static String listTexts(SearchHistoryActivity history) {
        // Idling first lets pending list updates reach the views before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        return TestApp.texts(history.findViewById(R.id.history_lv_search_history));
    }

    private static void search(SearchHistoryActivity history, String keyword) {
        EditText et = (EditText) history.findViewById(R.id.search_et_search_history);
        et.setText(keyword);
        // Fires the same search action the keyboard's search key sends.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** Texts of the pager's current page. */
    private static String visibleTexts(ViewPager pager) {
        // Asks the pager's adapter for the current page's fragment and reads its view; a fragment
        // without a view gives "".
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        return page == null ? "" : TestApp.texts(page);
    }

    /**
     * Depth-first search for the first TextView with exactly this text. From it, the walk climbs
     * to the nearest ancestor with a click listener and returns what performClick returns, or
     * false when nothing matches.
     */
    private static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            View clickable = view;
            while (!clickable.hasOnClickListeners() && clickable.getParent() instanceof View) {
                clickable = (View) clickable.getParent();
            }
            return clickable.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static <T extends Activity> T open(Activity from, Class<T> type) {
        // Fails unless the next started intent targets type, then builds that activity through
        // resume.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }
}
