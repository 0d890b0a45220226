package com.welralor.yunshopphone;

import android.hardware.Camera;

import com.welralor.yunshopphone.app.AppHost;
import com.welralor.yunshopphone.ui.activity.CustomerListActivity;
import com.welralor.yunshopphone.ui.activity.MainActivity;
import com.welralor.yunshopphone.ui.activity.ScanActivity;
import com.welralor.yunshopphone.ui.activity.ScanResultActivity;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;


import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Scanning a plate under Robolectric's camera: the recognizer stand-in refuses Init, so a frame
 * closes the scan screen; with no frame the no-result dialog leads to manual entry, whose plate
 * comes back to the caller (also after a rescan).
 */
@RunWith(RobolectricTestRunner.class)
public class ScanJobsTest {
    private AppHost mHost;

    @Before
    public void setUp() {
        mHost = AppHost.forTest();
        mHost.signIn("13800000001");
    }

    /** Lets the scan screen's delay pass with no plate, then takes manual entry in its dialog. */
    private void noPlateThenManualEntry() {
        assertTrue(mHost.describe(), mHost.top() instanceof ScanActivity && mHost.shows("请将车牌置于框内"));
        mHost.pass(40000);
        mHost.waitFor("the no-result dialog", () -> mHost.shows("没有识别到车牌，是否手动输入？"));
        mHost.click("好");
        assertTrue(mHost.describe(), mHost.top() instanceof ScanResultActivity);
    }

    @Test
    public void aFrameMeetsTheRefusedLicenceAndClosesTheScreen() throws Exception {
        mHost.click("scan");
        assertTrue(mHost.top() instanceof ScanActivity);
        mHost.frame();
        assertTrue(mHost.describe(), mHost.top() instanceof MainActivity);
    }

    @Test
    public void leftForTheHomeScreenTheScanLetsTheCameraGoAndScansAgainOnReturn() throws Exception {
        mHost.click("scan");
        Camera camera = ReflectionHelpers.getField(mHost.top(), "mCamera");
        mHost.home();
        assertTrue(shadowOf(camera).isReleased());
        mHost.reopen();
        mHost.frame();
        assertTrue(mHost.describe(), mHost.top() instanceof MainActivity);
    }

    @Test
    public void aPlateTypedAfterARescanListsItsCustomerFromHome() {
        mHost.click("scan");
        noPlateThenManualEntry();
        mHost.click("rescan");
        noPlateThenManualEntry();
        mHost.type("result", "粤B12345");
        mHost.click("confirm");
        mHost.waitFor("the plate's customer", () -> mHost.top() instanceof CustomerListActivity && mHost.shows("陈先生"));
        assertTrue(mHost.describe(), mHost.shows("粤B12345") && !mHost.shows("林女士"));
    }

    @Test
    public void aPlateTypedFromTheWorkTabListsItsOrders() {
        mHost.click("work");
        mHost.waitFor("all orders", () -> mHost.shows("全部(10)"));
        mHost.menu("scan");
        noPlateThenManualEntry();
        mHost.type("result", "粤B88888");
        mHost.click("confirm");
        mHost.waitFor("the plate's orders", () -> mHost.shows("全部(2)"));
        assertTrue(mHost.describe(), mHost.shows("300.00") && mHost.shows("150.00") && !mHost.shows("粤BD12345"));
    }
}
