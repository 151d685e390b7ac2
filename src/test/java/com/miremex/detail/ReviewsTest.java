/*
 * Tests the reviews screen reached from a goods detail. One test opens it from each of the two
 * comment blocks and checks which tab is current and which texts each tab lists. The other test
 * logs in and posts through the review popup, which is bound to the discussion fragment. It then
 * checks that the new text is listed and stored under the user's id.
 */
package com.miremex.detail;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.miremex.AppTest;
import com.miremex.R;
import com.miremex.TestApp;
import com.miremex.commodity.infodetail.GoodsDetailActivity;
import com.miremex.commodity.infodetail.InfoReviewActivity;
import com.miremex.commodity.infodetail.InfoReviewFragment;
import com.miremex.library.AppDataHelper;
import com.miremex.view.ReViewPop;

import org.junit.Test;

import server.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 3: the reviews screen with its two tabs, from the detail's comment blocks. */
public class ReviewsTest extends AppTest {

    @Test
    public void bothTabsListTheProductsReviews() {
        ShopServer server = TestApp.server();
        GoodsDetailActivity detail = Detail.open(server, "2001", 0);
        detail.findViewById(R.id.info_comment_all_tv).performClick();
        InfoReviewActivity reviews = Detail.follow(detail, InfoReviewActivity.class);
        TestApp.waitFor(() -> Detail.text(reviews, "同意，夜里不漏") != null);
        assertTrue(TestApp.texts(reviews).contains("吸水性很好"));
        ViewPager pager = reviews.findViewById(R.id.viewpager_inforeviewactivity);
        // Opened from the general comments block, the pager starts on its first tab.
        assertEquals(0, pager.getCurrentItem());

        // Tapping the tab title switches to the product-review tab, whose rows show the buyer's
        // text and a variant label such as "红色 S".
        Detail.click(reviews, "商品评价");
        TestApp.waitFor(() -> Detail.text(reviews, "发货快，包装完好") != null);
        assertTrue(TestApp.texts(reviews).contains("红色 S"));

        // "all order reviews" opens on the second tab
        detail.findViewById(R.id.order_comment_all_tv).performClick();
        InfoReviewActivity orderFirst = Detail.follow(detail, InfoReviewActivity.class);
        // Index 1 is the second tab of the pager.
        assertEquals(1, ((ViewPager) orderFirst.findViewById(R.id.viewpager_inforeviewactivity)).getCurrentItem());
        TestApp.waitFor(() -> Detail.text(orderFirst, "发货快，包装完好") != null);
    }

    @Test
    public void reviewPopupPostsAsTheUserAndRelistsTheDiscussion() {
        ShopServer server = TestApp.server();
        Detail.login(server);
        // Logs in before opening the detail, so the review posted below is stored under user 1001.
        GoodsDetailActivity detail = Detail.open(server, "2001", 0);
        detail.findViewById(R.id.info_comment_all_tv).performClick();
        InfoReviewActivity reviews = Detail.follow(detail, InfoReviewActivity.class);
        TestApp.waitFor(() -> Detail.text(reviews, "吸水性很好") != null);
        InfoReviewFragment discussion = null;
        // Picks the InfoReviewFragment from the screen's fragments; if there are several, the last
        // one is kept, and if there are none, null is passed on.
        for (Fragment f : reviews.getSupportFragmentManager().getFragments()) {
            if (f instanceof InfoReviewFragment) discussion = (InfoReviewFragment) f;
        }
        // Builds the popup directly with product id 2001 and the discussion fragment, so posting
        // does not depend on the button that normally shows it.
        ReViewPop pop = new ReViewPop(reviews, AppDataHelper.getAppDataHelper(reviews), 2001, discussion);
        ((EditText) pop.getContentView().findViewById(R.id.reviewcontent_et_review_pop)).setText("尺码很准");
        pop.getContentView().findViewById(R.id.rightbutton_review_pop).performClick();
        // The new text appearing on the screen shows that the discussion list was loaded again
        // after the post.
        TestApp.waitFor(() -> Detail.text(reviews, "尺码很准") != null);
        // Reads the stored row back from the server's infoReviews table: its userId is the
        // logged-in user's id.
        assertEquals(1001, server.find("infoReviews", "content", "尺码很准").getIntValue("userId"));
    }
}
