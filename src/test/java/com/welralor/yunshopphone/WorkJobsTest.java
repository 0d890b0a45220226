package com.welralor.yunshopphone;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.welralor.yunshopphone.app.AppHost;
import com.welralor.yunshopphone.ui.activity.CashActivity;
import com.welralor.yunshopphone.ui.activity.CheckoutActivity;
import com.welralor.yunshopphone.ui.activity.DebtActivity;
import com.welralor.yunshopphone.ui.activity.MainActivity;
import com.welralor.yunshopphone.ui.activity.WorkDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.YunShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The Work tab, work detail, cash and debt checkout, and the checkout list from Home, through the screens. */
@RunWith(RobolectricTestRunner.class)
public class WorkJobsTest {
    private AppHost mHost;

    @Before
    public void setUp() {
        mHost = AppHost.forTest();
    }

    private void signInToWork(String phone) {
        mHost.signIn(phone);
        mHost.click("work");
        mHost.waitFor("the orders", () -> mHost.shows("全部(10)") && rows() == 10);
    }

    private int rows() {
        return ((RecyclerView) mHost.find("list")).getAdapter().getItemCount();
    }

    /** A key-value row of the detail screen as describe() shows it. */
    private static String row(String key, String value) {
        return "key: " + key + "\n  value: " + value + "\n";
    }

    private void openCash(String amount) {
        mHost.click(amount);
        mHost.click("收银");
        mHost.waitFor("the cash screen", () -> mHost.top() instanceof CashActivity && mHost.shows("卡内余额"));
    }

    @Test
    public void workTabListsFiltersByStatusAndTodaySearchesAndPages() {
        signInToWork("13800000001");
        assertTrue(mHost.describe(), mHost.shows("未结算(3)") && mHost.shows("已结算(3)") && mHost.shows("挂单(3)"));

        mHost.click("挂单(3)");
        mHost.waitFor("the debt orders", () -> rows() == 3 && mHost.shows("status: 已挂单") && !mHost.shows("status: 未结算"));
        mHost.menu("today");
        mHost.waitFor("no debt today", () -> mHost.shows("全部(3)") && rows() == 0 && mHost.find("empty").isShown());
        mHost.click("全部(3)");
        mHost.waitFor("today's orders", () -> rows() == 3 && !mHost.shows("暂无数据"));
        mHost.menu("all");

        mHost.menu("workSearch");
        mHost.type("search", "黄");
        mHost.click("performSearch");
        mHost.waitFor("黄先生's orders", () -> mHost.shows("全部(2)") && rows() == 2);
        mHost.click("action_mode_close_button");
        mHost.waitFor("every order", () -> mHost.shows("全部(10)"));
        mHost.menu("workSearch");
        mHost.click("黄");
        mHost.waitFor("the kept keyword searched again", () -> mHost.shows("全部(2)") && rows() == 2);

        mHost.pull("pull", SwipyRefreshLayoutDirection.BOTTOM);
        mHost.waitFor("the end of the list", () -> mHost.toasts().contains("没有更多数据了"));
        assertEquals(2, rows());
        int loads = YunShopServer.calls("GET worklist");
        mHost.pull("pull", SwipyRefreshLayoutDirection.TOP);
        mHost.waitFor("page 1 again", () -> YunShopServer.calls("GET worklist") == loads + 1);
        assertEquals(2, rows());
    }

    @Test
    public void paidAndRefundedOrderDetailsShowTheirPaymentAndReturnParts() {
        signInToWork("13800000002");
        mHost.click("已结算(3)");
        mHost.waitFor("the paid orders", () -> rows() == 3);
        mHost.click("568.00");
        mHost.waitFor("the detail", () -> mHost.top() instanceof WorkDetailActivity && mHost.shows("结算时间"));
        String detail = mHost.describe();
        assertTrue(detail, detail.contains("status: 已结算") && detail.contains(row("实收金额", "568.00"))
                && detail.contains(row("会员卡（1000元储值卡）支付", "380.00")) && detail.contains(row("现金支付", "188.00"))
                && detail.contains(row("其他账户支付", "0")) && detail.contains("客户信息"));

        mHost.back();
        mHost.menu("workSearch");
        mHost.type("search", "粤B55555");
        mHost.click("performSearch");
        mHost.waitFor("found in no status tab", () -> mHost.shows("全部(1)") && rows() == 0);
        mHost.click("全部(1)");
        mHost.waitFor("the refunded order", () -> rows() == 1 && mHost.shows("已退款"));
        mHost.click("已退款");
        mHost.waitFor("its detail", () -> mHost.top() instanceof WorkDetailActivity && mHost.shows("退款时间"));
        detail = mHost.describe();
        assertTrue(detail, detail.contains(row("退款总额", "60.00")) && detail.contains(row("退现金", "30.00"))
                && detail.contains(row("退其他账户（微信收款）", "30.00")) && detail.contains(row("客户类型", "散客")));
    }

    @Test
    public void withoutPaymentAbilityThereIsNoCheckoutAndOrdersOnlyOpen() {
        mHost.signIn("13800000002");
        assertEquals(View.GONE, mHost.top().findViewById(R.id.checkout).getVisibility());
        mHost.click("work");
        mHost.waitFor("the orders", () -> rows() == 10);

        mHost.click("未结算(3)");
        mHost.waitFor("the unpaid orders", () -> rows() == 3);
        mHost.click("75.00");
        assertTrue(mHost.describe(), mHost.shows("修改工单") && mHost.shows("工单详情") && !mHost.shows("收银"));
        // turned with the dialog open, it still opens the order it was shown for
        mHost.rotate();
        mHost.click("工单详情");
        mHost.waitFor("the order's detail", () -> mHost.top() instanceof WorkDetailActivity && mHost.shows("value: 75.00"));
        mHost.back();
        mHost.click("挂单(3)");
        mHost.waitFor("the debt orders", () -> rows() == 3);
        mHost.click("228.00");
        mHost.waitFor("the debt order's detail", () -> mHost.top() instanceof WorkDetailActivity && mHost.shows("挂单备注"));
    }

    @Test
    public void cashSplitOverPrepaidCardAndCashPaysAndLowersTheBalanceShownNextTime() {
        signInToWork("13800000001");
        mHost.click("未结算(3)");
        mHost.waitFor("the unpaid orders", () -> rows() == 3);
        openCash("75.00");
        assertTrue(mHost.describe(), mHost.shows("卡内余额：¥2800.00"));
        mHost.type("cardAmount", "50");
        assertEquals("25.00", text("cashAmount"));
        mHost.click("confirm");
        mHost.waitFor("success", () -> mHost.shows("收银成功"));
        mHost.rotate();
        mHost.pass(2000);
        mHost.waitFor("the list again", () -> mHost.top() instanceof MainActivity && mHost.shows("未结算(2)") && mHost.shows("已结算(4)"));

        mHost.click("挂单(3)");
        mHost.waitFor("the debt orders", () -> rows() == 3);
        openCash("120.00");
        assertTrue(mHost.describe(), mHost.shows("卡内余额：¥2750.00"));
    }

    private String text(String idName) {
        return ((TextView) mHost.find(idName)).getText().toString();
    }

    @Test
    public void cashAboveTheRestIsSetBackAndPayingADebtOrderSettlesIt() {
        signInToWork("13800000001");
        mHost.click("挂单(3)");
        mHost.waitFor("the debt orders", () -> rows() == 3);
        openCash("120.00");
        mHost.type("cardAmount", "20");
        mHost.type("cashAmount", "150");
        assertEquals("100.00", text("cashAmount"));
        assertEquals("0.00", text("otherAccountAmount"));
        // the next cash change splits again: 20 + 70 + 30
        mHost.type("cashAmount", "70");
        assertEquals("30.00", text("otherAccountAmount"));
        mHost.click("confirm");
        mHost.waitFor("success", () -> mHost.shows("收银成功"));
        mHost.pass(2000);
        mHost.waitFor("settled", () -> mHost.top() instanceof MainActivity && mHost.shows("挂单(2)") && rows() == 2);
    }

    @Test
    public void debtPaymentLeavesTheOrderInDebtWithItsComment() {
        signInToWork("13800000001");
        mHost.click("240.00");
        mHost.click("挂单");
        mHost.waitFor("the debt screen", () -> mHost.top() instanceof DebtActivity && mHost.shows("debtAmount: 240.00"));
        mHost.type("realTotal", "");
        mHost.click("confirm");
        assertTrue(mHost.toasts().contains("请输入实收金额"));
        mHost.type("realTotal", ".");
        mHost.click("confirm");
        assertTrue(mHost.toasts().contains("请输入实收金额"));
        mHost.type("realTotal", "200");
        mHost.type("debtComment", "月底结清");
        mHost.click("confirm");
        mHost.waitFor("success", () -> mHost.shows("挂单成功"));
        assertEquals(1, YunShopServer.calls("POST worklistpay"));
        mHost.rotate();
        mHost.pass(2000);
        mHost.waitFor("the list again", () -> mHost.top() instanceof MainActivity && mHost.shows("挂单(4)"));

        mHost.click("200.00");
        mHost.click("工单详情");
        mHost.waitFor("the detail", () -> mHost.top() instanceof WorkDetailActivity && mHost.shows("挂单备注"));
        String detail = mHost.describe();
        assertTrue(detail, detail.contains("status: 已挂单") && detail.contains(row("挂单金额", "200.00"))
                && detail.contains(row("优惠金额", "40.00")) && detail.contains(row("挂单备注", "月底结清")));
    }

    @Test
    public void checkoutFromHomeListsUnpaidOrdersAndOpensTheCashScreen() {
        mHost.signIn("13800000001");
        mHost.click("checkout");
        mHost.waitFor("the unpaid orders", () -> mHost.top() instanceof CheckoutActivity && rows() == 3);
        assertFalse(mHost.shows("已结算"));
        openCash("75.00");
        assertTrue(mHost.describe(), mHost.shows("workNumber: GD") && mHost.shows("total: 75.00"));
    }
}
