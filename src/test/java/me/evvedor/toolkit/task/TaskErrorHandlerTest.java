/*
 * Checks that TaskErrorHandler answers an IOException with a toast of the toolkit's connect-error
 * text. It also checks that the app's and the toolkit's R classes give that string the same id.
 */
package me.evvedor.toolkit.task;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TaskErrorHandlerTest {

    @Test
    public void connectionErrorToastsTheToolkitStringAtItsCommittedId() {
        // A literal id, so the test fails if the generated resource id ever moves off this value.
        String text = RuntimeEnvironment.getApplication().getString(2131230989);
        assertFalse(text.isEmpty());
        assertEquals(me.evvedor.toolkit.R.string.toolkit_notification_connect_error,
                com.welralor.yunshopphone.R.string.toolkit_notification_connect_error);

        new TaskErrorHandler(RuntimeEnvironment.getApplication()).onError(new IOException("down"));
        // Idling the main looper runs the posted work, so the toast has been shown before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }
}
