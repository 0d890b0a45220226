/*
 * Robolectric tests of the Card tab's two lists, member cards and coupons, and of a card's detail
 * screen. setUp signs in, opens the card tab and waits for 洗车套餐卡, so each test starts after one
 * GET cardandcoupon has been made. The tests tie the stub server's seeded data to the screen: four
 * cards, three coupons, and the detail fields of 保养套餐卡.
 */
package com.welralor.yunshopphone;

import android.support.v7.widget.RecyclerView;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.welralor.yunshopphone.app.AppHost;
import com.welralor.yunshopphone.ui.activity.VipCardDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.YunShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The Card tab (member cards and coupons on sale) and a member card's detail, through the screens. */
@RunWith(RobolectricTestRunner.class)
public class CardJobsTest {
    private AppHost mHost;

    @Before
    public void setUp() {
        mHost = AppHost.forTest();
        mHost.signIn("13800000001");
        mHost.click("card");
        mHost.waitFor("the cards", () -> mHost.shows("洗车套餐卡"));
    }

    @Test
    public void theCardTabShowsTheSeededCardsAndCouponsEachLoadedOnce() {
        // The price and validity strings are checked exactly as the card rows format them, with
        // the ¥ sign and two decimals.
        assertTrue(mHost.describe(), mHost.shows("保养套餐卡") && mHost.shows("售价：¥880.00") && mHost.shows("有效期：24个月"));
        mHost.click("优惠券");
        mHost.waitFor("the coupons", () -> mHost.shows("洗车立减10元") && mHost.shows("有效期：领取后60天内有效"));
        mHost.click("会员卡");
        mHost.click("home");
        mHost.click("card");
        assertTrue(mHost.describe(), mHost.shows("保养套餐卡"));
        // Two calls: one for the cards and one for the coupons. Switching tabs back and leaving
        // and returning to the Card tab reload neither list.
        assertEquals(2, YunShopServer.calls("GET cardandcoupon"));
    }

    @Test
    public void aPullReloadsEachList() {
        mHost.pull("pull", SwipyRefreshLayoutDirection.TOP);
        mHost.waitFor("the cards again", () -> YunShopServer.calls("GET cardandcoupon") == 2 && mHost.shows("洗车套餐卡"));
        // After the reload the list still holds the four seeded cards, not eight, so a top pull
        // replaces the list rather than appending to it.
        assertEquals(4, ((RecyclerView) mHost.find("list")).getAdapter().getItemCount());
        assertFalse(((SwipyRefreshLayout) mHost.find("pull")).isRefreshing());

        mHost.click("优惠券");
        mHost.waitFor("the coupons", () -> mHost.shows("保养满500减50"));
        mHost.pull("pull", SwipyRefreshLayoutDirection.TOP);
        // Four calls in all: two from the card list's load and reload, and two from the coupons'.
        mHost.waitFor("the coupons again", () -> YunShopServer.calls("GET cardandcoupon") == 4 && mHost.shows("保养满500减50"));
        assertEquals(3, ((RecyclerView) mHost.find("list")).getAdapter().getItemCount());
        assertFalse(((SwipyRefreshLayout) mHost.find("pull")).isRefreshing());
    }

    @Test
    public void aCardsDetailShowsItsFields() {
        mHost.click("保养套餐卡");
        mHost.waitFor("the detail", () -> mHost.top() instanceof VipCardDetailActivity && mHost.shows("免费道路救援"));
        for (String text : new String[]{"售价：¥880.00", "有效期：24个月", "小保养2次（含机油、机滤）",
                "赠送服务", "小保养工时", "赠送产品", "博世 机油滤清器", "福利"}) {
            assertTrue(mHost.describe(), mHost.shows(text));
        }
        mHost.click("close");
        // Closing the detail takes the benefits heading off the screen.
        assertFalse(mHost.shows("以下为该会员卡包含的权益"));
    }
}
