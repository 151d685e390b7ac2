/*
 * Covers the oldest search, user centre and review screens. Search opens a result screen whose tab
 * labels carry the number of results, and a new search from that screen replaces the results. The
 * keyword history is read back from a fresh search screen, newest first. The user centre tests
 * check a once-a-day check-in, logging out, and a logged-out visit that logs in and fills the
 * screen from the login result. The review dialog rejects short or script-bearing text, then posts
 * a review and a reply that cites it.
 */
package com.miremex.legacy;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.miremex.R;
import com.miremex.TestApp;
import com.miremex.common.util.UserDataUtil;
import com.miremex.ui.usercenter.login.UserLoginActivity;
import com.miremex.util.ApplicationUtil;
import com.miremex.view.BaseFragmentActivity;
import com.miremex.view.ReviewDialog;
import com.miremex.view.SearchActivity;
import com.miremex.view.SearchBaseActivity;
import com.miremex.view.SearchViewRecommendFragment;
import com.miremex.view.UserCenterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Oldest search, user centre and review dialog. */
public class OldScreensTest extends LegacyTest {

    /**
     * The base screen reads the keyword from its field and starts SearchActivity when its button
     * is tapped.
     */
    private static SearchActivity search(SearchBaseActivity base, String keyword) {
        ((EditText) base.findViewById(R.id.search_et_searchbase)).setText(keyword);
        base.findViewById(R.id.search_bn_searchbase).performClick();
        return next(base, SearchActivity.class);
    }

    @Test
    public void searchShowsCountsPerTabAndKeepsHistory() {
        start();
        SearchBaseActivity base = Robolectric.buildActivity(SearchBaseActivity.class).setup().get();
        SearchActivity result = search(base, "耳机");
        SearchViewRecommendFragment rec = (SearchViewRecommendFragment) result.fragments.get(0);
        // The tab label is filled only after the results arrive. The test waits for both the item
        // and the label prefix, then expects the label's count to match the first tab's list, for
        // example "优惠\n( 3 )" for three results.
        TestApp.waitFor(() -> texts(result).contains("无线蓝牙耳机") && texts(result).contains("优惠\n( "));
        assertEquals("优惠\n( " + rec.infolist.size() + " )", ((TextView) result.findViewById(R.id.tab_rb_a)).getText().toString());

        EditText keyword = (EditText) result.findViewById(R.id.search_et_searchview);
        shadowOf(result).setCurrentFocus(keyword);
        keyword.setText("巧克力");
        result.findViewById(R.id.search_bn).performClick();
        // The second search, made from the result screen's own field and button, must replace the
        // earlier results rather than add to them.
        TestApp.waitFor(() -> texts(result).contains("进口黑巧克力") && !texts(result).contains("无线蓝牙耳机"));

        // A fresh base screen reads the stored history, newest keyword first.
        SearchBaseActivity again = Robolectric.buildActivity(SearchBaseActivity.class).setup().get();
        ListView history = (ListView) again.findViewById(R.id.search_history_listview);
        assertEquals("巧克力", history.getAdapter().getItem(0));
        assertEquals("耳机", history.getAdapter().getItem(1));
    }

    @Test
    public void userCentreFromTheTitleButtonChecksInOnceADay() {
        start();
        login();
        BaseFragmentActivity main = host(null);
        main.findViewById(R.id.title_rightBtn).performClick();
        UserCenterActivity centre = next(main, UserCenterActivity.class);
        waitText(centre, "测试用户");
        // One check-in raises the score from 100 to 105 and sets checkInCount to 1.
        assertTrue(texts(centre).contains("积分：100"));

        centre.findViewById(R.id.checkin_layout_usercenter).performClick();
        waitText(centre, "已签到");
        assertTrue(texts(centre).contains("积分：105"));
        JSONObject user = server.find("users", "userId", 1001);
        assertEquals(1, user.getIntValue("checkInCount"));

        // A second check-in on the same day only shows a toast, and the score stays at 105.
        centre.findViewById(R.id.checkin_layout_usercenter).performClick();
        TestApp.waitFor(() -> "今天已签到".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(105, user.getIntValue("score"));

        // The settings button here logs the user out: the login prompt returns and UserDataUtil no
        // longer reports a login.
        centre.findViewById(R.id.right_button_bar_setting).performClick();
        assertTrue(texts(centre).contains("登陆积分送不停!"));
        assertTrue(!UserDataUtil.getInstance(centre).isLogin());
    }

    @Test
    public void loggedOutUserCentreOffersLoginAndFillsInAfterIt() {
        start();
        UserCenterActivity centre = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        assertTrue(texts(centre).contains("登陆积分送不停!"));
        // Without a login, the check-in tap starts the login screen instead of checking in.
        centre.findViewById(R.id.checkin_layout_usercenter).performClick();
        Intent intent = shadowOf(centre).getNextStartedActivity();
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.username_et_login)).setText("testuser");
        ((EditText) login.findViewById(R.id.password_et_login)).setText("123456");
        login.findViewById(R.id.login_bn_login).performClick();
        TestApp.waitFor(login::isFinishing);
        // The login result is delivered back to the user centre by hand, using the intent that
        // started the login screen.
        shadowOf(centre).receiveResult(intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        waitText(centre, "测试用户");
        assertTrue(texts(centre).contains("积分：100"));
    }

    /**
     * Reply mode adds the nickname shown in the dialog and the isreply flag.
     */
    private static ReviewDialog review(boolean reply) {
        Intent intent = new Intent();
        intent.putExtra("infoid", 2001);
        intent.putExtra("infourl", "http://www.shop.example/youhui/2001/");
        if (reply) {
            intent.putExtra("replynickname", "测试用户");
            intent.putExtra("isreply", true);
        }
        return Robolectric.buildActivity(ReviewDialog.class, intent).setup().get();
    }

    private static void send(ReviewDialog dialog, String text) {
        ((EditText) dialog.findViewById(R.id.reviewcontent_et_reviewdialog)).setText(text);
        dialog.findViewById(R.id.rightbutton_reviewdialog).performClick();
    }

    @Test
    public void reviewNeedsThreeCharactersAndNoScriptThenPostsAndReplies() {
        start();
        login();
        ReviewDialog dialog = review(false);
        send(dialog, "好");
        // A single character is refused with the at-least-3-characters toast.
        assertEquals("评论至少3个字哦", ShadowToast.getTextOfLatestToast());
        send(dialog, "<script>x");
        // Text containing "<script>" is refused with the sensitive-content toast.
        assertEquals("内容含有敏感字符", ShadowToast.getTextOfLatestToast());
        send(dialog, "包装很结实");
        TestApp.waitFor(dialog::isFinishing);
        // A valid review finishes the dialog with result code 1 and is stored under the logged-in
        // user's id, 1001.
        assertEquals(1, shadowOf(dialog).getResultCode());
        JSONObject posted = server.find("infoReviews", "content", "包装很结实");
        assertEquals(1001, posted.getIntValue("userId"));

        ApplicationUtil app = (ApplicationUtil) RuntimeEnvironment.getApplication();
        // The reply's target comes from the application's shared review model rather than the
        // intent, so the review id must be set before the reply dialog is built.
        app.getReviewModel().setReviewID(posted.getIntValue("reviewId"));
        ReviewDialog reply = review(true);
        assertTrue(texts(reply).contains("测试用户"));
        send(reply, "同意，物流也快");
        TestApp.waitFor(reply::isFinishing);
        // The reply is stored with citeReviewId equal to the first review's id.
        assertEquals(posted.getIntValue("reviewId"), server.find("infoReviews", "content", "同意，物流也快").getIntValue("citeReviewId"));
    }
}
