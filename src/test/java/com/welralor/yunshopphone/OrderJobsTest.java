/*
 * Drives the app under Robolectric through AppHost, which signs in, clicks and types by view id
 * name or shown text, and waits on conditions; the tests then check the screen and what the stub
 * server stored. The row helpers climb from a shown text to its RecyclerView row and find a button
 * inside that row. order reads a stored work order back through the injected web service. The
 * 1000dp-tall screen lets more list rows be laid out at once.
 */
package com.welralor.yunshopphone;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.welralor.yunshopphone.app.AppHost;
import com.welralor.yunshopphone.app.YunShopApplication;
import com.welralor.yunshopphone.inject.SharedComponents;
import com.welralor.yunshopphone.model.ShoppingCartItem;
import com.welralor.yunshopphone.network.response.CardResponse;
import com.welralor.yunshopphone.network.response.ProductResponse;
import com.welralor.yunshopphone.network.response.WorkDetailResponse;
import com.welralor.yunshopphone.ui.activity.CreateOrderActivity;
import com.welralor.yunshopphone.ui.activity.MainActivity;
import com.welralor.yunshopphone.ui.activity.PickSKUActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import stubserver.YunShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Creating and editing an order, picking and editing its lines, and marking items common. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class OrderJobsTest {
    /**
     * MOBIL is in the common tab from the start, while SHELL appears only under the 产品 tab until
     * it is marked common.
     */
    private static final String MOBIL = "美孚1号 全合成机油 5W-30 4L";
    private static final String SHELL = "壳牌超凡喜力 全合成机油 0W-20 4L";
    private AppHost mHost;

    @Before
    public void setUp() {
        mHost = AppHost.forTest();
    }

    /** The list row that shows the text. */
    private View row(String text) {
        View view = mHost.find(text);
        // Stops at the view whose parent is the RecyclerView, which is the row item, so the text
        // must lie inside such a list.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private View inRow(String text, String idName) {
        // The id is looked up by name at run time, and the search stays inside one row, so a name
        // such as "plus" finds only that row's button.
        int id = RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(idName, "id", RuntimeEnvironment.getApplication().getPackageName());
        return row(text).findViewById(id);
    }

    private void clickInRow(String text, String idName) {
        mHost.click(inRow(text, idName));
    }

    private WorkDetailResponse order(long id) {
        // A fresh SharedComponents is injected from the application component to reach the web
        // service, and blockingFirst waits for the first reply.
        SharedComponents components = new SharedComponents();
        ((YunShopApplication) RuntimeEnvironment.getApplication()).getApplicationComponents().inject(components);
        return components.mWebService.workDetail(id).blockingFirst().data;
    }

    @Test
    public void anOrderFromHomeWithALookedUpCustomerReachesTheServer() {
        mHost.signIn("13800000001");
        // the Work tab is made before the order, and its time filters count from when one is picked
        mHost.click("work");
        mHost.click("home");
        mHost.click("createOrder");
        // The ten-digit prefix is typed first, and the customer is awaited only after the full
        // eleven-digit phone.
        mHost.type("phone", "1390000000");
        mHost.type("phone", "13900000001");
        mHost.waitFor("the customer", () -> mHost.shows("name: [陈先生]"));

        mHost.click("addOrderItem");
        mHost.waitFor("the picker", () -> mHost.top() instanceof PickSKUActivity && mHost.shows("常用"));
        // turned, the picker comes back and its tabs still fill the shared cart
        mHost.rotate();
        mHost.waitFor("the picker again", () -> mHost.shows(MOBIL));
        mHost.click("产品");
        mHost.waitFor("oils", () -> mHost.shows(SHELL));
        clickInRow(MOBIL, "plus");
        clickInRow(MOBIL, "plus");
        clickInRow(SHELL, "plus");
        clickInRow("嘉实多磁护 半合成机油 5W-40 4L", "plus");
        clickInRow("嘉实多磁护 半合成机油 5W-40 4L", "minus");
        mHost.click("服务");
        mHost.waitFor("services", () -> mHost.shows("普通洗车"));
        clickInRow("普通洗车", "plus");
        // Three kinds and four pieces: MOBIL twice (2 × 368.00 = 736.00), SHELL at 398.00 and one
        // wash at 30.00, so 736 + 398 + 30 = 1164.00; the third oil was added and then removed.
        assertTrue(mHost.describe(), mHost.shows("summary: 已选3项，共4件") && mHost.shows("amount: 合计：¥1164.00"));

        mHost.click("addToShoppingCart");
        mHost.waitFor("the cart", () -> mHost.top() instanceof CreateOrderActivity && mHost.shows("普通洗车"));
        clickInRow(SHELL, "edit");
        mHost.waitFor("mechanics", () -> mHost.shows("王师傅"));
        mHost.type("price", ".");
        mHost.click(mHost.window().findViewById(android.R.id.button1));
        assertTrue("a price that is no number keeps the list price\n" + mHost.describe(), mHost.shows("小计：¥398.00"));
        clickInRow(SHELL, "edit");
        mHost.waitFor("mechanics", () -> mHost.shows("王师傅"));
        // The typed 350 replaces SHELL's list price of 398.00, and 王师傅 is picked as its mechanic.
        mHost.type("price", "350");
        mHost.click("王师傅");
        mHost.click(mHost.window().findViewById(android.R.id.button1));
        clickInRow("普通洗车", "plus");
        // The trailing newline makes "¥350.00" fail the check, so the typed price must show
        // exactly as typed; the total is 736 + 350 + 2 × 30 = 1146.00.
        assertTrue(mHost.describe(), mHost.shows("小计：¥350\n") && mHost.shows("小计：¥60.00")
                && mHost.shows("amount: 合计：¥1146.00"));

        mHost.click("confirm");
        mHost.waitFor("created", () -> mHost.toasts().contains("开单成功") && mHost.top() instanceof MainActivity);
        WorkDetailResponse order = order(11);
        assertEquals(Long.valueOf(1), order.customer.id);
        assertEquals(new BigDecimal("1146.00"), order.totalAmount);
        assertEquals(2, order.product.size());
        for (WorkDetailResponse.ProductBean line : order.product) {
            // The line with id 102 is checked as SHELL's: one piece at 350.00 with its one
            // mechanic. The other line is MOBIL's: two pieces at 736.00 with no mechanic.
            boolean shell = line.id == 102;
            assertEquals(shell ? 1 : 2, line.quantity);
            assertEquals(new BigDecimal(shell ? "350.00" : "736.00"), line.subTotal);
            assertEquals(shell ? 1 : 0, line.mechanical.size());
        }
        // The wash count includes the plus tapped in the cart.
        assertEquals(2, order.service.get(0).quantity);

        mHost.click("work");
        mHost.menu("today");
        mHost.waitFor("the order among today's", () -> mHost.shows("amount: 1146.00"));
    }

    @Test
    public void anOrderOpenedFromItsWorkIdIsEdited() {
        mHost.signIn("13800000001");
        mHost.click("work");
        // The order to edit is found by its work number: "GD", then today's date as yyyyMMdd, then
        // "0001".
        String workNumber = "GD" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + "0001";
        mHost.click(workNumber);
        mHost.click("修改工单");
        mHost.waitFor("the order", () -> mHost.top() instanceof CreateOrderActivity && mHost.shows("博世 机油滤清器"));
        assertEquals("修改工单", mHost.top().getTitle().toString());
        // While editing, the customer phone and the car number are locked.
        assertFalse(mHost.find("phone").isEnabled() || mHost.find("carNumber").isEnabled());

        clickInRow("普通洗车", "plus");
        RecyclerView list = (RecyclerView) mHost.find("list");
        // The position is taken before the delete, and the observer records every removed range,
        // so the check fails if another row is removed or more than one range goes.
        int deletedRow = list.getChildAdapterPosition(row("博世 机油滤清器"));
        List<Integer> removedRows = new ArrayList<>();
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                removedRows.add(positionStart);
            }
        });
        clickInRow("博世 机油滤清器", "delete");
        mHost.click(mHost.window().findViewById(android.R.id.button1));
        assertEquals("the row removed is the deleted line's", Collections.singletonList(deletedRow), removedRows);
        assertFalse(mHost.shows("博世 机油滤清器"));
        // Only the wash remains: two at 30.00 after the plus.
        assertTrue(mHost.describe(), mHost.shows("amount: 合计：¥60.00"));

        mHost.click("confirm");
        mHost.waitFor("edited", () -> mHost.toasts().contains("工单修改成功") && mHost.top() instanceof MainActivity);
        // Exactly one PUT shows the edit went to the existing order.
        assertEquals(1, YunShopServer.calls("PUT worklist/{id}"));
        WorkDetailResponse order = order(1);
        assertTrue(order.product.isEmpty());
        assertEquals(2, order.service.get(0).quantity);
        // The Work tab's row for this order must show the new amount.
        mHost.waitFor("the Work tab", () -> "60.00".equals(((TextView) inRow(workNumber, "amount")).getText().toString()));
    }

    @Test
    public void markingAProductCommonShowsItInTheCommonTab() {
        mHost.signIn("13800000001");
        mHost.click("createOrder");
        mHost.click("addOrderItem");
        mHost.waitFor("the common tab", () -> mHost.top() instanceof PickSKUActivity && mHost.shows(MOBIL));
        // Before any marking, only MOBIL is common.
        assertFalse(mHost.shows(SHELL));

        mHost.click("产品");
        mHost.waitFor("oils", () -> mHost.shows(SHELL));
        mHost.longClick(SHELL);
        mHost.click("设为常用");
        mHost.click("常用");
        mHost.waitFor("shell among the common", () -> mHost.shows(SHELL));

        mHost.longClick(MOBIL);
        mHost.click("取消常用");
        mHost.waitFor("mobil no longer common", () -> !mHost.shows(MOBIL));
        // One call marks SHELL and one unmarks MOBIL.
        assertEquals(2, YunShopServer.calls("POST commonused"));
    }

    @Test
    public void aLineTotalIsTheCountTimesTheExecutePriceElseTheListPrice() {
        ProductResponse product = new ProductResponse();
        product.price = new BigDecimal("12.50");
        ShoppingCartItem<ProductResponse> line = new ShoppingCartItem<>();
        line.sku = product;
        line.count = 3;
        // With no execute price, the list price counts: 3 × 12.50 = 37.50.
        assertEquals(new BigDecimal("37.50"), line.computeTotalPrice());
        assertEquals(new BigDecimal("12.50"), line.getPrice());

        line.executePrice = new BigDecimal("10");
        // An execute price of 10 overrides it (3 × 10 = 30), while the original total still uses
        // 12.50.
        assertEquals(new BigDecimal("30"), line.computeTotalPrice());
        assertEquals(new BigDecimal("37.50"), line.computeOriginalTotalPrice());
        line.executePrice = BigDecimal.ZERO;
        // A zero execute price is still used rather than treated as unset, and signum ignores the
        // result's scale.
        assertEquals(0, line.computeTotalPrice().signum());

        // a card use without a price counts as nothing
        ShoppingCartItem<CardResponse> use = new ShoppingCartItem<>();
        use.sku = new CardResponse();
        use.count = 2;
        assertNull(use.getPrice());
        // assertEquals on BigDecimal compares scale too, so the result must be ZERO itself with
        // scale 0, not 0.00.
        assertEquals(BigDecimal.ZERO, use.computeTotalPrice());
    }
}
