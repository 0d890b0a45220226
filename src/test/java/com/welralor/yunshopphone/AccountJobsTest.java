/*
 * Robolectric tests that drive the account flows through AppHost. The host launches screens, types
 * into and clicks views by id name, and waits for conditions, while the tests read the stub
 * server's call counts and SMS codes. setUp gives each test a fresh host, and each test starts
 * from launch. The tests expect phone 13800000001 with password 123456 to sign in and 654321 to be
 * rejected with 密码错误. After YunShopServer.reset, the next request is expected to send the app back
 * to sign-in.
 */
package com.welralor.yunshopphone;

import com.welralor.yunshopphone.app.AppHost;
import com.welralor.yunshopphone.ui.activity.MainActivity;
import com.welralor.yunshopphone.ui.activity.SignInActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.YunShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Sign-in, password reset, sign-out and session expiry, through the screens. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    private AppHost mHost;

    @Before
    public void setUp() {
        mHost = AppHost.forTest();
    }

    /**
     * Views are addressed by id name, so the sign-in layout must keep the phone, password and
     * signIn ids.
     */
    private void signIn(String phone, String password) {
        mHost.type("phone", phone);
        mHost.type("password", password);
        mHost.click("signIn");
    }

    @Test
    public void startShowsSignInAndItsChecksSendNothing() {
        mHost.launch();
        assertTrue(mHost.top() instanceof SignInActivity);

        // A five-digit phone and a three-character password each fail a local check that shows a
        // toast. That gives two toasts and no login POST.
        signIn("12345", "123456");
        signIn("13800000001", "123");
        assertEquals(2, mHost.toasts().size());
        assertTrue(mHost.top() instanceof SignInActivity);
        assertEquals(0, YunShopServer.calls("POST login"));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        mHost.launch();
        signIn("13800000001", "654321");
        // The wait needs both things: exactly one login call and the server's message shown as a
        // toast.
        mHost.waitFor("the server's message", () -> YunShopServer.calls("POST login") == 1 && mHost.toasts().contains("密码错误"));
        assertTrue(mHost.top() instanceof SignInActivity);
    }

    @Test
    public void signInReachesTheTabsAndMineShowsTheUser() {
        mHost.launch();
        signIn("13800000001", "123456");
        mHost.waitFor("main", () -> mHost.top() instanceof MainActivity && !mHost.top().isFinishing());
        mHost.click("mine");
        mHost.waitFor("the user", () -> mHost.shows("13800000001"));
        assertTrue(mHost.describe(), mHost.find("shopName").isShown());
    }

    @Test
    public void resetPasswordWithTheServersCodeThenSignIn() {
        mHost.launch();
        mHost.click("forgetPassword");
        mHost.type("phone", "13800000002");
        mHost.click("sendCode");
        mHost.waitFor("a code", () -> YunShopServer.lastSmsCode("13800000002") != null);
        mHost.type("validateCode", YunShopServer.lastSmsCode("13800000002"));
        mHost.type("newPassword", "abcdef");
        mHost.click("confirm");
        mHost.waitFor("back at sign-in", () -> mHost.top() instanceof SignInActivity);

        signIn("13800000002", "abcdef");
        mHost.waitFor("main", () -> mHost.top() instanceof MainActivity);
    }

    @Test
    public void signOutReturnsToSignIn() {
        mHost.launch();
        signIn("13800000001", "123456");
        mHost.waitFor("main", () -> mHost.top() instanceof MainActivity);
        mHost.click("mine");
        mHost.menu("signOut");
        // android.R.id.button1 is the positive button of the confirmation dialog that the sign-out
        // menu item opens.
        mHost.click(mHost.window().findViewById(android.R.id.button1));
        mHost.waitFor("sign-in", () -> mHost.top() instanceof SignInActivity);
        // Signing out must also remove the app's account from AccountManager.
        assertEquals(0, android.accounts.AccountManager.get(mHost.top()).getAccountsByType("com.welralor.yunshopphone").length);
    }

    @Test
    public void anExpiredSessionReturnsToSignIn() {
        mHost.launch();
        signIn("13800000001", "123456");
        mHost.waitFor("main", () -> mHost.top() instanceof MainActivity);
        YunShopServer.reset();
        mHost.click("work");
        mHost.waitFor("sign-in", () -> mHost.top() instanceof SignInActivity);
        // Only the sign-in screen remains, so MainActivity was finished and not just covered.
        assertEquals(1, mHost.stack.size());
    }
}
