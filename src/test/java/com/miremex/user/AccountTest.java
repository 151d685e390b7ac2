/*
 * Tests the login screen, a fragment that needs a login, registration and password reset by mail,
 * all against the ShopServer that TestApp.server() returns. Each test builds activities with
 * Robolectric, fills fields through type and clicks buttons. Checks made on the device before any
 * request are asserted at once, as a toast or a field error. Anything that needs the server's
 * reply is awaited with TestApp.waitFor. follow chains screens by taking the next started intent,
 * so each call uses up one start, in order. The server's calls list and tables show whether a
 * request was sent and what it stored.
 */
package com.miremex.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.miremex.AppTest;
import com.miremex.R;
import com.miremex.TestApp;
import com.miremex.base.common.BaseAuthFragment;
import com.miremex.common.util.UserDataUtil;
import com.miremex.ui.jd.user_center.AgreementActivity;
import com.miremex.ui.jd.user_center.ReSetPassWordActivity;
import com.miremex.ui.jd.user_center.ReSetPassWordEmailActivity;
import com.miremex.ui.jd.user_center.RegisterActivity;
import com.miremex.ui.usercenter.login.UserLoginActivity;
import com.rengwuxian.materialedittext.MaterialEditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The login screen's rules and its two links: register and reset password by e-mail. */
public class AccountTest extends AppTest {

    /**
     * Asserts that the pending started intent targets type, then builds and sets up that activity
     * from the same intent so its extras reach it. getNextStartedActivity removes the intent from
     * the queue, so a second follow for the same start gets null and fails with an exception.
     */
    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /**
     * The view behind id must be an EditText or a subclass, such as MaterialEditText, or the cast
     * throws.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * String.valueOf turns a null (no toast shown yet) into the text "null", so an equals check
     * fails instead of throwing.
     */
    private static String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginRefusesEmptyFieldsAndAWrongPassword() {
        // The server is kept so its calls list can be checked after the clicks.
        ShopServer server = TestApp.server();
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        // With both fields empty the user name is checked first, so its prompt is the toast shown.
        login.findViewById(R.id.login_bn_login).performClick();
        assertEquals("请输入用户名", toast());
        type(login, R.id.username_et_login, "testuser");
        login.findViewById(R.id.login_bn_login).performClick();
        assertEquals("请输入密码", toast());
        // Neither refusal reached the server, because the login call's name is absent from calls.
        assertFalse(server.calls.contains("APPVerifyLogin"));

        type(login, R.id.password_et_login, "654321");
        login.findViewById(R.id.login_bn_login).performClick();
        // The wrong password does reach the server, so the test waits until the error toast is the
        // latest one.
        TestApp.waitFor(() -> "用户名或密码错误".equals(toast()));
        assertFalse(login.isFinishing());
        assertFalse(UserDataUtil.getInstance(RuntimeEnvironment.getApplication()).isLogin());
    }

    /** A fragment that needs a login, as BaseAuthFragment's subclasses do. */
    public static class AuthFragment extends BaseAuthFragment {
        /**
         * Set only by the onLoginSuccess hook, so reading true shows the base class passed on a
         * successful result.
         */
        boolean loggedIn;

        @Override
        protected void onLoginSuccess() {
            loggedIn = true;
        }
    }

    @Test
    public void aFragmentThatNeedsLoginHearsTheLoginScreensResult() {
        TestApp.server();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AuthFragment fragment = new AuthFragment();
        // commitNow attaches the fragment before it starts the login screen for a result.
        host.getSupportFragmentManager().beginTransaction().add(fragment, "auth").commitNow();
        fragment.openLoginDialogActivityForResult(host);
        Intent next = shadowOf(host).getNextStartedActivity();
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class, next).setup().get();
        type(login, R.id.username_et_login, "testuser");
        type(login, R.id.password_et_login, "123456");
        login.findViewById(R.id.login_bn_login).performClick();
        TestApp.waitFor(login::isFinishing);
        // Robolectric does not route results between activities built separately, so the login
        // screen's result code and intent are handed to the host by hand, with the original
        // request intent.
        shadowOf(host).receiveResult(next, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        assertTrue(fragment.loggedIn);
    }

    @Test
    public void registerFromTheLoginScreen() {
        ShopServer server = TestApp.server();
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        login.findViewById(R.id.register_tv_login).performClick();
        // follow takes the register start from the login screen, then the agreement start from the
        // register screen.
        RegisterActivity register = follow(login, RegisterActivity.class);
        register.findViewById(R.id.agreementurl).performClick();
        follow(register, AgreementActivity.class);

        // 用户名和邮箱都已注册：结果码1+4
        type(register, R.id.username_reg, "testuser");
        type(register, R.id.nickname_reg, "新朋友");
        type(register, R.id.password_reg, "abc123");
        type(register, R.id.password_reg_again, "abc123");
        type(register, R.id.email_reg, "test@example.com");
        register.findViewById(R.id.register_reg).performClick();
        MaterialEditText userName = (MaterialEditText) register.findViewById(R.id.username_reg);
        MaterialEditText email = (MaterialEditText) register.findViewById(R.id.email_reg);
        // The errors appear only after the server replies, and both are set together, so waiting
        // on one is enough before checking the other.
        TestApp.waitFor(() -> userName.getError() != null);
        assertEquals("该用户名已被注册", userName.getError().toString());
        assertEquals("该邮箱已被注册", email.getError().toString());
        assertNull(((MaterialEditText) register.findViewById(R.id.nickname_reg)).getError());

        type(register, R.id.username_reg, "newuser");
        type(register, R.id.email_reg, "new@example.com");
        register.findViewById(R.id.register_reg).performClick();
        TestApp.waitFor(register::isFinishing);
        // Result code 1 is what the register screen sets when registration succeeds.
        assertEquals(1, shadowOf(register).getResultCode());
        assertEquals("abc123", server.find("users", "userName", "newuser").getString("password"));
    }

    @Test
    public void registerChecksTheFieldsBeforeSending() {
        ShopServer server = TestApp.server();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.username_reg, "ab");
        type(register, R.id.nickname_reg, "新朋友");
        type(register, R.id.password_reg, "abc123");
        type(register, R.id.password_reg_again, "abc124");
        type(register, R.id.email_reg, "not-an-email");
        // Three bad values at once: a short name, a repeat that does not match and a malformed
        // e-mail. Each gets its own error, and the register call is never sent.
        register.findViewById(R.id.register_reg).performClick();
        assertTrue(((MaterialEditText) register.findViewById(R.id.username_reg)).getError() != null);
        assertTrue(((MaterialEditText) register.findViewById(R.id.password_reg_again)).getError() != null);
        assertTrue(((MaterialEditText) register.findViewById(R.id.email_reg)).getError() != null);
        assertFalse(server.calls.contains("APPVerifyRegister"));
    }

    @Test
    public void resetPasswordByMailFromTheLoginScreen() {
        ShopServer server = TestApp.server();
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        login.findViewById(R.id.forget_tv_login).performClick();
        ReSetPassWordActivity reset = follow(login, ReSetPassWordActivity.class);
        Button submit = (Button) reset.findViewById(R.id.submit_findpassword);

        // Input of spaces only is refused like empty input.
        type(reset, R.id.emailorusername_et, "  ");
        submit.performClick();
        assertEquals("请输入用户名或邮箱", toast());

        type(reset, R.id.emailorusername_et, "nobody");
        submit.performClick();
        TestApp.waitFor(() -> "未能找到用户".equals(toast()));
        // After a failed lookup the submit button's label changes to the resend text.
        assertEquals("重新发送", submit.getText().toString());

        type(reset, R.id.emailorusername_et, "testuser");
        submit.performClick();
        TestApp.waitFor(reset::isFinishing);
        // follow still reads the start from reset after it has finished.
        ReSetPassWordEmailActivity sent = follow(reset, ReSetPassWordEmailActivity.class);
        assertEquals("已发送密码重置邮件至\ntest@example.com",
                ((TextView) sent.findViewById(R.id.email_findpasswordemail)).getText().toString());

        Button resend = (Button) sent.findViewById(R.id.resend_email_bn);
        resend.performClick();
        // the countdown starts once the app has the reply
        TestApp.waitFor(() -> !resend.isClickable());
        // Two mails are stored, one from submit and one from resend.
        assertEquals(2, server.table("resetMails").size());
        // idleFor moves the main looper clock 3 s forward, so a 60 s countdown shows 60 - 3 = 57.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("重新发送(57)", resend.getText().toString());
        assertFalse(resend.isClickable());
        // Another 60 s passes the end of the countdown, so the plain label returns and the button
        // becomes clickable again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新发送", resend.getText().toString());
        assertTrue(resend.isClickable());
    }
}
