/*
 * Checks small helpers directly: friendly times, price formatting and emptiness rules, an
 * XML-wrapped reply, coupon state labels, push tags and site-link routing. Each test calls the
 * helper and compares its output with a literal. Only the routing test builds an activity; it
 * reads the intent UIHelper.gotoView starts on it.
 */
package com.miremex.rules;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.miremex.AppTest;
import com.miremex.commodity.home.InfoListActivity;
import com.miremex.commodity.infodetail.GoodsDetailActivity;
import com.miremex.common.WebViewActivity;
import com.miremex.common.util.UIHelper;
import com.miremex.common.util.push.PushUtil;
import com.miremex.library.DateTimeUtil;
import com.miremex.library.StringUtil;
import com.miremex.util.NetUtil;
import com.miremex.util.QuanStatusUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The small rules the jobs rest on: friendly times, prices, text, XML replies, coupon states, push tags. */
public class RulesTest extends AppTest {

    @Test
    public void friendlyTimeDependsOnDayAndYear() throws Exception {
        // Times today at 9:05 format as H:mm only.
        Calendar now = Calendar.getInstance();
        SimpleDateFormat dash = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        now.set(Calendar.HOUR_OF_DAY, 9);
        now.set(Calendar.MINUTE, 5);
        assertEquals("9:05", DateTimeUtil.getFriendly(dash.format(now.getTime())));
        // A date in an earlier year gets year, month and day before the time.
        now.add(Calendar.YEAR, -1);
        now.set(Calendar.MONTH, Calendar.MARCH);
        now.set(Calendar.DAY_OF_MONTH, 7);
        assertEquals(now.get(Calendar.YEAR) + "年3月7日 9:05", DateTimeUtil.getFriendly(dash.format(now.getTime())));
        // Input that is not a time is returned unchanged.
        assertEquals("不是时间", DateTimeUtil.getFriendly("不是时间"));
    }

    @Test
    public void pricesAndTextRules() {
        // The second argument is the number of decimals: 12.5 with 0 gives ¥12, 3.46 with 1 gives
        // ¥3.5, and 7 gives two decimals, ¥3.00.
        assertEquals("¥12", StringUtil.formatPrice(12.5, 0));
        assertEquals("¥3.5", StringUtil.formatPrice(3.46, 1));
        assertEquals("¥3.00", StringUtil.formatPrice(3, 7));
        assertEquals("199.90", StringUtil.formatPriceNoUnit(199.9, 2));
        // Null and a string of only CR and LF count as empty, but a single space does not.
        assertTrue(StringUtil.isEmpty("\r\n"));
        assertTrue(StringUtil.isEmpty(null));
        assertFalse(StringUtil.isEmpty(" "));
        assertTrue(StringUtil.isZeroOrEmpty("0"));
        // Only the literal "0" counts as zero; "0.0" does not.
        assertFalse(StringUtil.isZeroOrEmpty("0.0"));
        // Tags are dropped and script content with them, and a newline separates the two text
        // blocks.
        assertEquals("好货\n推荐", StringUtil.DelHtml("<p>好货</p><script>x()</script><b>推荐</b>"));
    }

    @Test
    public void legacyXmlReplyUnwrapsToItsText() {
        // The text inside the root string element is returned as is.
        assertEquals("[{\"InfoID\":1}]", NetUtil.getResultStringInXmlWithDOM(
                "<?xml version=\"1.0\" encoding=\"utf-8\"?><string xmlns=\"http://tempuri.org/\">[{\"InfoID\":1}]</string>"));
    }

    @Test
    public void couponStatusLabels() {
        TextView label = new TextView(RuntimeEnvironment.getApplication());
        TextView left = new TextView(RuntimeEnvironment.getApplication());
        left.setText("剩余5");
        // Status 2 and 3 set their labels; status 1 clears the label and leaves the
        // remaining-count text unchanged.
        QuanStatusUtil.display(label, left, 2);
        assertEquals("已兑换完", label.getText().toString());
        QuanStatusUtil.display(label, left, 3);
        assertEquals("已过期", label.getText().toString());
        QuanStatusUtil.display(label, left, 1);
        assertEquals("", label.getText().toString());
        assertEquals("剩余5", left.getText().toString());
    }

    @Test
    public void pushTagsGetPrefixDefaultAndAll() {
        // Each tag gets the 海淘_ prefix, and 海淘_今日头条 and 全体 are always added. The caller's set is
        // left unchanged, and empty input gives only the two defaults.
        PushUtil pushUtil = PushUtil.getPushUtil(RuntimeEnvironment.getApplication());
        Set<String> tags = new HashSet<>(Collections.singleton("数码"));
        assertEquals(new HashSet<>(Arrays.asList("海淘_数码", "海淘_今日头条", "全体")), pushUtil.formatPushTag(tags));
        assertEquals(Collections.singleton("数码"), tags);
        assertEquals(new HashSet<>(Arrays.asList("海淘_今日头条", "全体")), pushUtil.formatPushTag(new HashSet<String>()));
    }

    private static Intent route(Activity from, String url) {
        // gotoView starts the screen on from, and the recorded intent is then read back.
        UIHelper.gotoView(url, "标题", from);
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void siteLinksRouteByStaticDataUtilsPatterns() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // A youhui link with an id opens the goods detail with that id in its extras.
        Intent detail = route(from, "http://www.shop.example/youhui/2001/");
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getExtras().toString().contains("2001"));
        // Mall and category links both open InfoListActivity, with the path segment carried in
        // InfoListParams.
        Intent mall = route(from, "http://www.shop.example/mall/amazon/");
        assertEquals(InfoListActivity.class.getName(), mall.getComponent().getClassName());
        assertTrue(JSON.toJSONString(mall.getSerializableExtra("InfoListParams")).contains("amazon"));
        Intent category = route(from, "http://www.shop.example/muying/");
        assertEquals(InfoListActivity.class.getName(), category.getComponent().getClassName());
        assertTrue(JSON.toJSONString(category.getSerializableExtra("InfoListParams")).contains("muying"));
        // Links to other hosts fall back to the web view.
        assertEquals(WebViewActivity.class.getName(), route(from, "https://elsewhere.example/page").getComponent().getClassName());
    }
}
