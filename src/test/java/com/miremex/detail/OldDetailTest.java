/*
 * Opens the older detail activity directly, with an intent holding an info id and a source type.
 * It then checks the first page's texts and that a like from a logged-in user raises the count by
 * one. It also checks the slide to the second page and the link to the full reviews screen.
 */
package com.miremex.detail;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miremex.AppTest;
import com.miremex.R;
import com.miremex.TestApp;
import com.miremex.commodity.infodetail.InfoDetailActivityV34;
import com.miremex.commodity.infodetail.InfoReviewActivity;
import com.miremex.common.MainActivity;
import com.miremex.widget.ChangeColorIconWithText;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 7: the older detail InfoDetailActivityV34 from the intent its own code reads. */
public class OldDetailTest extends AppTest {

    @Test
    public void theOldDetailShowsTheProductAndLikesIt() {
        ShopServer server = TestApp.server();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The extras use the old activity's own key constants, so the screen reads them just as
        // its launch code would set them.
        Intent intent = new Intent(home, InfoDetailActivityV34.class).putExtra(InfoDetailActivityV34.INFOID, "2001")
                .putExtra(InfoDetailActivityV34.SOURCETYPE, "1");
        InfoDetailActivityV34 detail = Robolectric.buildActivity(InfoDetailActivityV34.class, intent).setup().get();
        ViewGroup firstPage = detail.findViewById(R.id.container_first_page);
        // Waits for both conditions: the first-page container has children and the product name
        // has appeared.
        TestApp.waitFor(() -> firstPage.getChildCount() > 0 && Detail.text(detail, "宝宝奶瓶 240ml") != null);
        String shown = TestApp.texts(detail);
        // Each expected string is asserted with the whole screen text in the message, so a failure
        // shows what was actually rendered.
        for (String s : new String[]{"婴儿纸尿裤 L码 54片", "¥59.00", "亚马逊", "查看全部评论(2)", "赞 10", "加入购物车", "立即购买"}) {
            assertTrue(s + " in\n" + shown, shown.contains(s));
        }

        // Logs in before the vote click, because the count change checked below is made as user
        // 1001.
        Detail.login(server);
        detail.findViewById(R.id.btn_popup_vote).performClick();
        // The vote widget's second child holds its label; the change from "赞 10" to "赞 11" shows
        // exactly one like was added.
        TextView vote = (TextView) ((ChangeColorIconWithText) detail.findViewById(R.id.btn_popup_vote)).getChildAt(1);
        TestApp.waitFor(() -> "赞 11".equals(vote.getText().toString()));

        Detail.click(detail, "继续拖动，查看更多");
        // After the drag hint is tapped, the vertical slide no longer shows its first view.
        assertFalse(detail.verticalSlide.isShowView1());
        Detail.click(detail, "查看全部评论(2)");
        InfoReviewActivity reviews = Detail.follow(detail, InfoReviewActivity.class);
        // The reviews screen receives the product id under the plain key "infoid", not under a
        // class constant.
        assertEquals("2001", reviews.getIntent().getStringExtra("infoid"));
        TestApp.waitFor(() -> Detail.text(reviews, "吸水性很好") != null);
    }
}
