/*
 * Drives a goods detail screen for product 2001 through its second page. It checks the FAQ rows
 * and the first may-like page, then scrolls to load one more page and confirms that a further
 * scroll sends no third request. Finally it taps a may-like product and checks the detail screen
 * it opens.
 */
package com.miremex.detail;

import android.support.v7.widget.RecyclerView;

import com.miremex.AppTest;
import com.miremex.R;
import com.miremex.TestApp;
import com.miremex.commodity.infodetail.GoodsDetailActivity;

import org.junit.Test;

import server.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Job 4: the second page, FAQ then the may-like grid paged to maxPage, and a may-like product opening. */
public class MayLikeTest extends AppTest {

    @Test
    public void mayLikePagesToTheLastPageAndOpensAnotherProduct() {
        ShopServer server = TestApp.server();
        GoodsDetailActivity detail = Detail.open(server, "2001", 0);
        RecyclerView list = detail.findViewById(R.id.recyclerview_haitao_liucheng);
        // FAQ rows, the line and the title, then the first page: the same category first
        TestApp.waitFor(() -> Detail.text(detail, "宝宝奶瓶 240ml") != null);
        assertNotNull(Detail.text(detail, "需要缴纳关税吗？"));
        // Expected rows are 2 FAQ rows, 2 header rows and 6 first-page products, giving 10. The
        // adapter holds one row beyond these, so one is subtracted from its count.
        assertEquals(2 + 2 + 6, list.getAdapter().getItemCount() - 1);

        list.scrollBy(0, 100000);
        // Scrolling far past the end asks for the next page; the endpoint count reaching 2 means
        // the second page was requested.
        TestApp.waitFor(() -> Detail.count(server, "MayLikeCatInfoListByProductId") == 2);
        // The second page adds 5 products, so 6 + 5 = 11 and the counted rows become 2 + 2 + 11 =
        // 15.
        TestApp.waitFor(() -> list.getAdapter().getItemCount() - 1 == 2 + 2 + 11);
        list.scrollBy(0, 100000);
        TestApp.waitFor(() -> true);
        // The count stays at 2 after the extra scroll, so paging stops at the last page instead of
        // asking again.
        assertEquals(2, Detail.count(server, "MayLikeCatInfoListByProductId"));

        list.scrollToPosition(0);
        TestApp.waitFor(() -> Detail.text(detail, "宝宝奶瓶 240ml") != null);
        Detail.click(detail, "宝宝奶瓶 240ml");
        GoodsDetailActivity next = Detail.follow(detail, GoodsDetailActivity.class);
        // The opened detail carries the tapped product's own id, 2007, and source type 7 for a
        // may-like tap.
        assertEquals("2007", next.getIntent().getStringExtra(GoodsDetailActivity.INFOID));
        assertEquals("7", next.getIntent().getStringExtra(GoodsDetailActivity.SOURCETYPE));
        TestApp.waitFor(() -> Detail.text(next, "宝宝奶瓶 240ml") != null && Detail.text(next, "¥284.00~294.00") != null);
    }
}
