/*
 * Exercises the newer topic and feed screens: each is opened or hosted, waited on until its items
 * arrive, then tapped. The started intent is checked by class and one extra. assertOpens consumes
 * the intent it reads, so each call checks the activity started most recently since the previous
 * check. The channel feed test also checks that a tap on a header row starts nothing.
 */
package com.miremex.legacy;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.miremex.R;
import com.miremex.TestApp;
import com.miremex.common.util.UIHelper;
import com.miremex.library.model.InfoListModel;
import com.miremex.library.widget.MyMultiColumnListView;
import com.miremex.ui.info_detail.InfoDetailActivity;
import com.miremex.ui.main_fragment_pages.HomeShowListViewFragment;
import com.miremex.ui.main_fragment_pages.MultiColumnListFragmentV2;
import com.miremex.ui.main_fragment_pages.QuanFragment;
import com.miremex.ui.topic.TopicCommodityActivity;
import com.miremex.view.BaseFragmentActivity;
import com.miremex.view.QuanDetailActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Topics and the v2 feeds over the info-list base: each lists the stand-in's items and opens one. */
public class FeedsV2Test extends LegacyTest {

    /** Taps the first item cell of a multi-column list. */
    private static void tapFirstCell(MyMultiColumnListView grid) {
        // The adapter builds a fresh row for the first position after the headers, and the row's
        // first child is that item's cell.
        View row = grid.getAdapter().getView(grid.getHeaderViewsCount(), null, grid);
        ((ViewGroup) row).getChildAt(0).performClick();
    }

    /**
     * Returns the root itself when it matches, else the first match in depth-first child order.
     * Unlike withText, it ignores visibility. The loop condition ends at once for a view that
     * isn't a ViewGroup.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Extras are compared with equals, so the expected value must have the extra's type: an
     * Integer for "infoid", a String for "giftID".
     */
    private static void assertOpens(BaseFragmentActivity from, Class<?> type, String extra, Object value) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        assertEquals(value, intent.getExtras().get(extra));
    }

    @Test
    public void topicListsItsItemsAndOpensOne() {
        start();
        BaseFragmentActivity from = host(null);
        // The launcher gets a title and topic id 11, and the topic's first cell must open item
        // 2007.
        UIHelper.showTopicCommodityActivity(from, "母婴好物", 11);
        TopicCommodityActivity topic = next(from, TopicCommodityActivity.class);
        waitText(topic, "宝宝奶瓶 240ml");
        assertTrue(texts(topic).contains("婴儿纸尿裤 L码 54片"));
        tapFirstCell((MyMultiColumnListView) topic.findViewById(R.id.listview_topiccommodity));
        Intent intent = shadowOf(topic).getNextStartedActivity();
        assertEquals(InfoDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2007, intent.getIntExtra("infoid", 0));
    }

    @Test
    public void channelFeedWithHeadersListsAndOpensAnItem() {
        start();
        MultiColumnListFragmentV2 feed = MultiColumnListFragmentV2.CreateMultiColumnListFragment(0, true);
        BaseFragmentActivity main = host(feed);
        // The test waits for the SpecialListQueryWithInfo call as well as the items before
        // counting the three header views.
        TestApp.waitFor(() -> feed.infolist != null && !feed.infolist.isEmpty() && server.calls.contains("SpecialListQueryWithInfo"));
        MyMultiColumnListView grid = (MyMultiColumnListView) main.findViewById(R.id.listview_discover);
        assertEquals(3, grid.getHeaderViewsCount());
        // Position 0 is a header, so an item click there must start nothing.
        grid.performItemClick(null, 0, 0);
        assertNull(shadowOf(main).getNextStartedActivity());
        tapFirstCell(grid);
        assertOpens(main, InfoDetailActivity.class, "infoid", feed.infolist.get(0).getInfoID());
    }

    @Test
    public void overseasFeedAndCouponFeedOpenTheirItems() {
        start();
        HomeShowListViewFragment haitao = new HomeShowListViewFragment();
        BaseFragmentActivity main = host(haitao);
        // The list has no id in this lookup, so it is found by type inside the fragment's own
        // view.
        ListView haitaoList = find(haitao.getView(), ListView.class);
        TestApp.waitFor(() -> haitaoList.getAdapter() != null && haitaoList.getAdapter().getCount() > 1);
        for (int i = 0; i < haitaoList.getAdapter().getCount(); i++) {
            Object item = haitaoList.getAdapter().getItem(i);
            // The adapter may return null for some positions. Every non-null item must come from
            // 亚马逊 or 乐天.
            assertTrue(item == null || ((InfoListModel) item).getMallName().matches("亚马逊|乐天"));
        }
        tapRow(haitaoList, haitaoList.getHeaderViewsCount());
        // The expected id is read from the same adapter position that was tapped.
        assertOpens(main, InfoDetailActivity.class, "infoid", ((InfoListModel) haitaoList.getAdapter().getItem(haitaoList.getHeaderViewsCount())).getInfoID());

        QuanFragment quan = new QuanFragment();
        BaseFragmentActivity other = host(quan);
        waitText(other, "亚马逊满199减20券");
        ListView list = (ListView) other.findViewById(R.id.listview_quan);
        tapRow(list, 0);
        // The first coupon row passes its id as the String "701".
        assertOpens(other, QuanDetailActivity.class, "giftID", "701");
    }
}
