/*
 * Exercises the home pager's other top tabs and the info list screens on a MainActivity backed by
 * the server from TestApp.server(). Each test waits for the home feed and switches tab by clicking
 * its title in the tab strip. It then checks list sizes, which endpoints were called, and the
 * intents that taps start, as read from Robolectric's shadow. The row, text and item helpers come
 * from HomeTest, and assertDetail checks that an intent opens the goods detail with a given id and
 * source type.
 */
package com.miremex.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.miremex.AppTest;
import com.miremex.R;
import com.miremex.TestApp;
import com.miremex.commodity.home.HotSell.HotSellBoardActivity;
import com.miremex.commodity.home.InfoListActivity;
import com.miremex.commodity.home.MainPagerFragmentV3;
import com.miremex.commodity.infodetail.GoodsDetailActivity;
import com.miremex.common.GlobalContext;
import com.miremex.common.MainActivity;
import com.miremex.ui.topic.TopicCommodityActivity;
import com.miremex.ui.usercenter.bean.InfoListParams;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import server.ShopServer;

import static com.miremex.home.HomeTest.feed;
import static com.miremex.home.HomeTest.findText;
import static com.miremex.home.HomeTest.item;
import static com.miremex.home.HomeTest.row;
import static com.miremex.home.HomeTest.scrollUntilCalled;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The other top tabs of the home pager (最新, 专场, 榜单) and the info lists. */
public class HomeTabsTest extends AppTest {

    /**
     * Compares the target class name and both string extras; the source type is compared as a
     * string because that is how the detail reads it.
     */
    private void assertDetail(Intent intent, String infoId, String sourceType) {
        assertEquals(GoodsDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(infoId, intent.getStringExtra(GoodsDetailActivity.INFOID));
        assertEquals(sourceType, intent.getStringExtra(GoodsDetailActivity.SOURCETYPE));
    }

    /**
     * Clicks the first TextView in the tab strip whose text equals the title exactly; if no title
     * matches, findText returns null and the click throws.
     */
    private static void tab(MainActivity main, String title) {
        findText(main.findViewById(R.id.tab_main), title).performClick();
    }

    @Test
    public void newestTabFiltersByItsSearchBarTabs() {
        ShopServer server = TestApp.server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        feed(main);
        tab(main, "最新");
        RecyclerView list = main.findViewById(R.id.content_rv);
        // 13 rows: 12 products and the closing footer at position 12, whose only text is "已经到底了".
        TestApp.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 13);
        RecyclerView tabs = main.findViewById(R.id.tab_rv);
        // The search bar's own tab row has 7 entries.
        assertEquals(7, tabs.getAdapter().getItemCount());
        assertTrue(TestApp.texts(row(list, 0)).contains("记忆棉枕头"));
        assertEquals("已经到底了", TestApp.texts(row(list, 12)).trim());

        // item climbs from the label to the row that is a direct child of the tab list, so the
        // click reaches the row's own handler.
        item(findText(tabs, "母婴")).performClick();
        // This tab leaves 3 rows: 2 products and the footer.
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertTrue(TestApp.texts(row(list, 0)).contains("宝宝奶瓶 240ml"));
        assertTrue(TestApp.texts(row(list, 1)).contains("婴儿纸尿裤 L码 54片"));
        row(list, 0).performClick();
        // A tap in this list starts the detail with source type 2.
        assertDetail(shadowOf(main).getNextStartedActivity(), "2007", "2");

        // a tab the server no longer knows: the empty view shows the server's message
        server.state.getJSONArray("categories").remove(5);
        item(findText(tabs, "家居")).performClick();
        TestApp.waitFor(() -> TestApp.texts(main).contains("没有这个标签"));
    }

    @Test
    public void specialsTabListsSpecialsWithTheirGoods() {
        ShopServer server = TestApp.server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        feed(main);
        tab(main, "专场");
        RecyclerView list = main.findViewById(R.id.recyclerview_base_recyclerview);
        // 4 rows after the specials request; each special row holds its own nested list of goods.
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 4);
        assertTrue(server.calls.contains("SpecialListQueryWithInfo"));

        View first = row(list, 0);
        RecyclerView goods = first.findViewById(R.id.commodity_rv);
        assertTrue(TestApp.texts(goods).contains("宝宝奶瓶 240ml"));
        // The first child of the nested list is its first product, which opens with source type 1.
        goods.getChildAt(0).performClick();
        assertDetail(shadowOf(main).getNextStartedActivity(), "2007", "1");
        // The special's image opens the topic screen with special id 11 and the special's name as
        // the bar title.
        first.findViewById(R.id.image_iv_item_specialitem).performClick();
        Intent topic = shadowOf(main).getNextStartedActivity();
        assertEquals(TopicCommodityActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals(11, topic.getIntExtra(TopicCommodityActivity.SpecialIDKey, 0));
        assertEquals("母婴好物", topic.getStringExtra(TopicCommodityActivity.BarTitleKey));
    }

    @Test
    public void boardTabOpensHotSellBoardAndReturnsToThePreviousTab() {
        ShopServer server = TestApp.server();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        feed(main);
        tab(main, "最新");
        // Selecting 榜单 starts the board activity instead of staying on that tab; selecting 最新
        // first gives the pager a tab to return to.
        tab(main, "榜单");
        Intent board = shadowOf(main).getNextStartedActivity();
        assertEquals(HotSellBoardActivity.class.getName(), board.getComponent().getClassName());
        // After pause and resume, the pager is back on index 1, the 最新 tab that was selected
        // before.
        controller.pause().resume();
        assertEquals(1, ((MainPagerFragmentV3) main.getCurrentFragment()).getViewPager().getCurrentItem());

        // Builds the board from the intent the home screen started, so it receives exactly the
        // extras set there.
        Activity boardActivity = Robolectric.buildActivity(HotSellBoardActivity.class, board).setup().get();
        RecyclerView list = boardActivity.findViewById(R.id.recyclerview_base_recyclerview);
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 13);
        // ranked by pieces sold (the seed orders sold five 2001 and two 2002), then by likes
        assertTrue(TestApp.texts(row(list, 0)).contains("婴儿纸尿裤 L码 54片"));
        assertTrue(TestApp.texts(row(list, 1)).contains("保湿精华面霜 50ml"));
        assertTrue(TestApp.texts(row(list, 2)).contains("记忆棉枕头"));
        row(list, 1).performClick();
        // A tap on the board opens the detail with source type 16.
        assertDetail(shadowOf(boardActivity).getNextStartedActivity(), "2002", "16");
    }

    @Test
    public void tabEventAndMessageBadge() {
        TestApp.server();
        // The count is set on the global bean before the activity is built, so the first render
        // shows 3.
        GlobalContext.getInstance().getMessageCountBean().setMessageCount(3);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        feed(main);
        View badge = main.findViewById(R.id.badge_msgcenter);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("3", TestApp.texts(badge).trim());
        // logged out: the badge is cleared when the home page shows again
        controller.pause().resume();
        assertEquals(View.GONE, badge.getVisibility());

        // Posting a tab title as a String event moves the pager to that tab; 专场 is index 2.
        EventBus.getDefault().post("专场");
        assertEquals(2, ((MainPagerFragmentV3) main.getCurrentFragment()).getViewPager().getCurrentItem());
        // A title with no matching tab leaves the current item where it was.
        EventBus.getDefault().post("没有的标签");
        assertEquals(2, ((MainPagerFragmentV3) main.getCurrentFragment()).getViewPager().getCurrentItem());
    }

    @Test
    public void infoListsLinearAndByCountryPageToTheEnd() {
        ShopServer server = TestApp.server();
        Intent intent = new Intent(GlobalContext.getInstance(), InfoListActivity.class);
        intent.putExtra(InfoListActivity.EXTRA_TITLE, "推荐");
        // First screen: a single-column list for the recommend channel.
        intent.putExtra(InfoListActivity.EXTRA_INFO_LIST_PARAMS, InfoListParams.creatWithChanelID(InfoListParams.RECCHANELID));
        Activity linear = Robolectric.buildActivity(InfoListActivity.class, intent).setup().get();
        RecyclerView list = linear.findViewById(R.id.recyclerview_base_recyclerview);
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 13);
        // Two requests to this endpoint must go out before the footer reads "已经到底了".
        scrollUntilCalled(server, list, "GetInfoListWithHomeshowAndIstop_exceptMallUrlJsonNoTop", 2);
        TestApp.waitFor(() -> TestApp.texts(list).contains("已经到底了"));
        row(list, 0).performClick();
        // The first row is product 2012, opened with source type 2.
        assertDetail(shadowOf(linear).getNextStartedActivity(), "2012", "2");

        // Reuses the same intent with country params and the multi-column flag; the "推荐" title
        // extra is kept.
        intent.putExtra(InfoListActivity.EXTRA_INFO_LIST_PARAMS, InfoListParams.creatWithCountry("jp"));
        intent.putExtra(InfoListActivity.EXTRA_IS_MULTI_COLUMN, true);
        Activity grid = Robolectric.buildActivity(InfoListActivity.class, intent).setup().get();
        RecyclerView byCountry = grid.findViewById(R.id.recyclerview_base_recyclerview);
        // 4 rows come from the country request, and they include both products checked below.
        TestApp.waitFor(() -> byCountry.getAdapter().getItemCount() == 4);
        assertTrue(server.calls.contains("GetInfoListWithCountry"));
        assertTrue(TestApp.texts(byCountry).contains("智能手环"));
        assertTrue(TestApp.texts(byCountry).contains("保湿精华面霜 50ml"));
    }
}
