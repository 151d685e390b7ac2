/*
 * Runs the oldest feed fragments inside the sliding-menu host, waits for their item lists to fill
 * from the server, then taps an item and checks which activity starts. TopicFragment gets its mall
 * and category through fragment arguments. CommonListActivity gets its channel, filter type and
 * filter URL through intent extras. The last test also covers a filter that matches nothing.
 */
package com.miremex.legacy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.miremex.R;
import com.miremex.TestApp;
import com.miremex.commodity.infodetail.GoodsDetailActivity;
import com.miremex.library.model.InfoListModel;
import com.miremex.library.widget.MyMultiColumnListView;
import com.miremex.view.BaseFragmentActivity;
import com.miremex.view.CommonListActivity;
import com.miremex.view.DiscoverFragment;
import com.miremex.view.RecommendFragment;
import com.miremex.view.TopicFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Oldest feeds in their sliding-menu host, and the channel list opened from a site link's filter. */
public class FeedsTest extends LegacyTest {

    @Test
    public void recommendFeedListsItemsAndOpensOne() {
        start();
        RecommendFragment feed = new RecommendFragment();
        BaseFragmentActivity main = host(feed);
        ListView list = (ListView) main.findViewById(R.id.listview_haitao);
        // The feed loads asynchronously, so the test waits for its infolist before reading the
        // screen.
        TestApp.waitFor(() -> feed.infolist.size() > 0);
        assertTrue(texts(main).contains(feed.infolist.get(0).getInfoTitle()));
        // tapRow counts header rows, so the first item sits at the header count, not at zero.
        tapRow(list, list.getHeaderViewsCount());
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
    }

    @Test
    public void discoverAndTopicFeedsList() {
        start();
        DiscoverFragment discover = new DiscoverFragment();
        BaseFragmentActivity main = host(discover);
        TestApp.waitFor(() -> discover.infolist != null && !discover.infolist.isEmpty());
        // Loading the discover feed must make exactly one server call.
        assertEquals(1, server.calls.size());
        MyMultiColumnListView grid = (MyMultiColumnListView) main.findViewById(R.id.listview_discover);
        // The multi-column list builds a row holding cells. The test taps the first cell of the
        // first item row, and that tap itself must open the goods detail.
        View row = grid.getAdapter().getView(grid.getHeaderViewsCount(), null, grid);
        ((ViewGroup) row).getChildAt(0).performClick();
        assertEquals(GoodsDetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        TopicFragment topic = new TopicFragment();
        Bundle args = new Bundle();
        // An empty caturl with the mall set to "amazon" must list only 亚马逊 items, checked over all
        // three rows below.
        args.putString("mallurl", "amazon");
        args.putString("caturl", "");
        topic.setArguments(args);
        BaseFragmentActivity other = host(topic);
        waitText(other, "女士羊毛围巾");
        ListView list = (ListView) other.findViewById(R.id.listview_commonlist);
        // The footer is subtracted so that only item rows are counted.
        assertEquals(3, list.getAdapter().getCount() - list.getFooterViewsCount());
        for (int i = 0; i < 3; i++) {
            assertEquals("亚马逊", ((InfoListModel) list.getAdapter().getItem(i)).getMallName());
        }
    }

    private static CommonListActivity channel(int chanelID, int menuType, String menuUrl) {
        Intent intent = new Intent();
        intent.putExtra("ChanelID", chanelID);
        intent.putExtra("MenuType", menuType);
        intent.putExtra("MenuUrl", menuUrl);
        return Robolectric.buildActivity(CommonListActivity.class, intent).setup().get();
    }

    @Test
    public void channelListShowsTheFilteredChannel() {
        start();
        // Filter type 1 with "muying" shows the 海淘频道 channel's item and must leave out 宝宝奶瓶, which
        // other feeds do list.
        CommonListActivity list = channel(1, 1, "muying");
        waitText(list, "婴儿纸尿裤 L码 54片");
        assertTrue(texts(list).contains("海淘频道"));
        assertFalse(texts(list).contains("宝宝奶瓶 240ml"));

        // An unknown mall under filter type 3 shows the tips view and hides the list entirely
        // (GONE).
        CommonListActivity none = channel(1, 3, "nosuchmall");
        TestApp.waitFor(() -> none.findViewById(R.id.hai_tips_commonlist).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, none.findViewById(R.id.listview_commonlist).getVisibility());
    }
}
