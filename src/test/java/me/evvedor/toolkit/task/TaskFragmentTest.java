/*
 * Starts a task that never ends on the signed-in top screen, sends the app home and reopens it
 * twice, then checks that exactly one dialog is showing.
 */
package me.evvedor.toolkit.task;

import android.support.v4.app.FragmentActivity;

import com.welralor.yunshopphone.app.AppHost;

import io.reactivex.Observable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class TaskFragmentTest {

    @Test
    public void aTaskStillRunningShowsOneProgressDialogAcrossPausesOfItsScreen() {
        AppHost host = AppHost.forTest();
        host.signIn("13800000002");
        // Observable.never never completes, so the task is still running at every pause and
        // reopen.
        TaskFragment.startTask((FragmentActivity) host.top(), Observable.never(), null, null, true);
        host.settle();
        host.home();
        host.reopen();
        host.home();
        host.reopen();
        // describe() is the failure message, so a wrong count prints the screen.
        assertEquals(host.describe(), 1, host.dialogs().size());
    }
}
