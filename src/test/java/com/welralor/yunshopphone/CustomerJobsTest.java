/*
 * Robolectric tests of customer lookup: the home search with its keyword history, the Customer
 * tab's paged search and plate scans, the customer detail screen and a new order's extra-info
 * dialog. setUp signs in as 13800000001 for each test. The helpers submit a search, count the
 * current list's rows, and simulate a finished plate scan. A scan is simulated by starting
 * ScanResultActivity from the fragment the scan would come from and confirming it. The names,
 * plates and amounts checked are those of the stub server's seeded customers.
 */
package com.welralor.yunshopphone;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.welralor.yunshopphone.app.AppHost;
import com.welralor.yunshopphone.ui.activity.CreateOrderActivity;
import com.welralor.yunshopphone.ui.activity.CustomerDetailActivity;
import com.welralor.yunshopphone.ui.activity.CustomerListActivity;
import com.welralor.yunshopphone.ui.activity.ScanResultActivity;
import com.welralor.yunshopphone.ui.fragment.CustomerFragment;
import com.welralor.yunshopphone.ui.fragment.HomeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.YunShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Customer search with keyword history, the Customer tab, customer list, detail and extra info, through the screens. */
@RunWith(RobolectricTestRunner.class)
public class CustomerJobsTest {
    private AppHost mHost;

    @Before
    public void setUp() {
        mHost = AppHost.forTest();
        mHost.signIn("13800000001");
    }

    private void search(String keyword) {
        mHost.type("search", keyword);
        mHost.click("performSearch");
    }

    private int rows() {
        return ((RecyclerView) mHost.find("list")).getAdapter().getItemCount();
    }

    /**
     * The camera screen (issue 10's) opens the result screen with what it read and forwards that
     * screen's result to the fragment that started the scan; this starts the result screen so.
     */
    private void scanPlate(Class<? extends Fragment> starter, String plate) {
        // The fragment is found by using its class name as the tag, so the activity must add
        // HomeFragment and CustomerFragment under those tags.
        Fragment fragment = ((FragmentActivity) mHost.top()).getSupportFragmentManager()
                .findFragmentByTag(starter.getName());
        // Starting from the fragment rather than the activity sends the result to that fragment's
        // onActivityResult.
        fragment.startActivityForResult(ScanResultActivity.createIntent(fragment.getContext(), plate), 0);
        mHost.settle();
        mHost.click("confirm");
    }

    @Test
    public void homeSearchKeepsRecentKeywordsToPickAndClear() {
        mHost.menu("homeSearch");
        mHost.click("performSearch");
        assertEquals("an empty search sends nothing", 0, YunShopServer.calls("GET customer"));
        search("林");
        mHost.waitFor("林's list", () -> mHost.top() instanceof CustomerListActivity && mHost.shows("林女士"));
        mHost.back();
        mHost.menu("homeSearch");
        search("粤B1");
        mHost.waitFor("陈's list", () -> mHost.top() instanceof CustomerListActivity && mHost.shows("陈先生"));
        mHost.back();

        mHost.menu("homeSearch");
        // The history lists the newest keyword first, so after searching 林 and then 粤B1 the order
        // is 粤B1, 林.
        mHost.waitFor("history", () -> mHost.shows("keyword: 粤B1\n  keyword: 林\n"));
        mHost.click("林");
        mHost.waitFor("林's list again", () -> mHost.top() instanceof CustomerListActivity && mHost.shows("林女士"));
        assertFalse(mHost.shows("陈先生"));
        mHost.back();

        mHost.menu("homeSearch");
        // Picking 林 from the history moves it ahead of 粤B1.
        mHost.waitFor("history, 林 newest", () -> mHost.shows("keyword: 林\n  keyword: 粤B1\n"));
        mHost.click("clear");
        mHost.waitFor("no history", () -> !mHost.shows("keyword: "));
    }

    @Test
    public void customerTabPagesASearchAndShowsAMiss() {
        mHost.click("customer");
        mHost.menu("customerSearch");
        search("139");
        // The keyword 139 matches 21 customers, as the waits below expect: 20 on page 1 and 1 on
        // page 2.
        mHost.waitFor("page 1", () -> rows() == 20);

        // a next page that fails is asked for again by the next pull
        YunShopServer.down(true);
        mHost.pull("pull", SwipyRefreshLayoutDirection.BOTTOM);
        mHost.waitFor("the failure", () -> !mHost.toasts().isEmpty());
        YunShopServer.down(false);
        mHost.pull("pull", SwipyRefreshLayoutDirection.BOTTOM);
        mHost.waitFor("page 2 appended", () -> rows() == 21);
        mHost.pull("pull", SwipyRefreshLayoutDirection.BOTTOM);
        // A third bottom pull finds no page 3 and only shows a toast, so the row count stays at
        // 21.
        mHost.waitFor("the end", () -> mHost.toasts().contains("没有更多数据了"));
        assertEquals(21, rows());
        mHost.pull("pull", SwipyRefreshLayoutDirection.TOP);
        // A top pull reloads from page 1 and replaces the 21 rows with 20.
        mHost.waitFor("page 1 again", () -> rows() == 20);

        search("无此客户");
        // A search with no match shows the empty view's text and leaves the list with no rows.
        mHost.waitFor("the miss", () -> mHost.shows("empty: 未找到相关客户"));
        assertEquals(0, rows());
    }

    @Test
    public void aScannedPlateListsItsCustomersOrStartsAnOrderForIt() {
        // 粤B88888 matches one seeded customer, 林女士, so the scan opens the customer list with her
        // alone.
        scanPlate(HomeFragment.class, "粤B88888");
        mHost.waitFor("the plate's customer", () -> mHost.top() instanceof CustomerListActivity && mHost.shows("林女士"));
        assertFalse(mHost.shows("陈先生"));
        mHost.back();

        // A plate with no customer skips the list and opens a new order with the plate filled in.
        // The stack size of two means the main screen is under it.
        scanPlate(HomeFragment.class, "粤A99999");
        mHost.waitFor("a new order for the plate", () -> mHost.top() instanceof CreateOrderActivity);
        assertTrue(mHost.describe(), mHost.shows("carNumber: [粤A99999]"));
        assertEquals(2, mHost.stack.size());
        mHost.back();

        mHost.click("customer");
        // When the scan comes from the Customer tab, the result fills the tab's own list instead
        // of opening a screen.
        scanPlate(CustomerFragment.class, "粤B12345");
        mHost.waitFor("the tab lists the plate's customer", () -> mHost.shows("陈先生"));
        assertEquals(1, rows());
    }

    @Test
    public void customerDetailShowsCardsCouponsAndHistoryAndStartsAnOrder() {
        mHost.click("customer");
        mHost.menu("customerSearch");
        search("陈");
        mHost.waitFor("陈", () -> mHost.shows("陈先生"));
        mHost.click("陈先生");
        mHost.click("客户详情");
        mHost.waitFor("detail", () -> mHost.top() instanceof CustomerDetailActivity && mHost.shows("消费总额"));
        String screen = mHost.describe();
        // Each string is a line of the screen dump in id: text form. The last one checks that 消费次数
        // is followed directly by its value 2.
        for (String text : List.of("value: 陈先生", "value: 粤B6K789", "cardName: 1000元储值卡(储值卡)", "balance: 余额: 620.00",
                "cardName: 洗车套餐卡(套餐卡)", "key: 洗车立减10元", "value: 688.00", "key: 消费次数\n  value: 2\n")) {
            assertTrue(text + "\n" + screen, screen.contains(text));
        }
        mHost.click("btnCreateOrder");
        mHost.waitFor("an order for 陈", () -> mHost.top() instanceof CreateOrderActivity && mHost.shows("[13900000001]"));
    }

    @Test
    public void extendInfoDialogWritesItsFieldsIntoTheOrdersCustomer() {
        mHost.click("customer");
        mHost.menu("customerSearch");
        search("粤B33333");
        mHost.waitFor("黄", () -> mHost.shows("黄先生"));
        mHost.click("黄先生");
        mHost.click("开单");
        mHost.waitFor("an order for 黄", () -> mHost.top() instanceof CreateOrderActivity && mHost.shows("[13900000004]"));

        mHost.click("completeInfo");
        // Before any edit, the dialog shows the customer's stored currentCursor value of 64300.
        assertTrue(mHost.describe(), mHost.shows("currentCursor: [64300]"));
        mHost.click("insuranceEndDate");
        DatePickerDialog picker = (DatePickerDialog) mHost.dialogs().get(mHost.dialogs().size() - 1);
        // DatePicker months are zero-based, so month 2 is March, which matches the 2028-03-09 read
        // back below.
        picker.updateDate(2028, 2, 9);
        mHost.click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        mHost.type("currentCursor", "70000");
        mHost.type("vin", "LGBH52E0XK0000099");
        mHost.click("company");
        mHost.click(mHost.window().findViewById(android.R.id.button1));
        assertTrue(mHost.dialogs().isEmpty());

        // opened again, the dialog reads the order's customer
        mHost.click("completeInfo");
        // The second opening reads back what the first one wrote, including male, which was never
        // touched.
        String dialog = mHost.describe();
        for (String text : List.of("insuranceEndDate: 2028-03-09", "currentCursor: [70000]", "vin: [LGBH52E0XK0000099]",
                "male: 男 (checked)", "company: 单位客户 (checked)")) {
            assertTrue(text + "\n" + dialog, dialog.contains(text));
        }
    }

    @Test
    public void extendInfoOfANewCustomerOutlivesARotation() {
        // createOrder on the home screen opens an order with no customer chosen.
        mHost.click("createOrder");
        mHost.click("completeInfo");
        mHost.click("female");
        // the customer has no id and no mileage yet; the turned dialog keeps its fields
        mHost.rotate();
        assertTrue(mHost.describe(), mHost.shows("currentCursor: []") && mHost.shows("female: 女 (checked)"));
        mHost.click(mHost.window().findViewById(android.R.id.button1));
        // Confirming after the rotation closes the dialog and leaves CreateOrderActivity on top.
        assertTrue(mHost.describe(), mHost.dialogs().isEmpty() && mHost.top() instanceof CreateOrderActivity);
    }
}
