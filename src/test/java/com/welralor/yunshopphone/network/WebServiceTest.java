/*
 * Runs YunShopWebService against the local server from stubserver. It checks that a sign-in
 * session carries over to later calls, and that a call made without a sign-in gets status 300.
 */
package com.welralor.yunshopphone.network;

import com.welralor.yunshopphone.app.YunShopApplication;
import com.welralor.yunshopphone.inject.SharedComponents;
import com.welralor.yunshopphone.network.response.AccountResponse;
import com.welralor.yunshopphone.network.response.ResponseWrapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.YunShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class WebServiceTest {
    private YunShopWebService mWebService;

    @Before
    public void setUp() {
        // Both calls run before every test; withoutSignInTheSessionHasExpired relies on the server
        // holding no session from an earlier test.
        YunShopServer.start(443);
        YunShopServer.reset();
        // The manifest's application builds its components; they hand out the network stack.
        YunShopApplication app = (YunShopApplication) RuntimeEnvironment.getApplication();
        // The application component fills this holder's fields. The accessor is asserted only to
        // show that injection ran; the tests use only the web service.
        SharedComponents components = new SharedComponents();
        app.getApplicationComponents().inject(components);
        assertNotNull(components.mDatabaseAccessor);
        mWebService = components.mWebService;
    }

    @Test
    public void signInKeepsTheSessionForLaterCalls() {
        // account() after this carries no phone number or password of its own, so its 200 and
        // matching phone show the session from this sign-in was kept.
        ResponseWrapper<AccountResponse> signIn = mWebService.signIn("13800000001", "123456", true).blockingFirst();
        assertEquals(200, signIn.status);

        ResponseWrapper<AccountResponse> account = mWebService.account().blockingFirst();
        assertEquals(200, account.status);
        assertEquals("13800000001", account.data.phone);
        assertEquals(true, account.data.isPaymentAbility);
    }

    @Test
    public void withoutSignInTheSessionHasExpired() {
        // With no sign-in first, 300 is the status this test treats as an expired session.
        assertEquals(300, mWebService.account().blockingFirst().status);
    }
}
