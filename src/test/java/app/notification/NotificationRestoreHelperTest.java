/*
 * The test calls processNotification once through Kotlin's default-arguments bridge, which leaves
 * out the flags, and once directly with FLAG_ONGOING_EVENT. It then reads both notifications back
 * from the shadow NotificationManager. The bridged call must post with flags 0, even though it
 * also passes the ongoing flag. The direct call keeps that flag.
 */
package app.notification;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import com.onesignal.notifications.internal.restoration.impl.NotificationRestoreProcessor;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import notifications.NotificationData;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationRestoreHelperTest {

    @Test
    public void notificationIsRestoredWithFlagsZeroByDefault() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        NotificationRestoreProcessor restorer = new NotificationRestoreProcessor(app);
        // resumeWith ignores the result. The assertions read the posted notifications instead.
        Continuation<Object> caller = new Continuation<Object>() {
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            public void resumeWith(Object result) {
            }
        };
        // A Kotlin call that leaves flags out goes through the default-arguments bridge (mask bit 2).
        NotificationRestoreHelper.class.getMethod("processNotification$default", NotificationRestoreHelper.class, NotificationRestorer.class,
                NotificationData.class, int.class, Continuation.class, int.class, Object.class)
                .invoke(null, NotificationRestoreHelper.INSTANCE, restorer, new NotificationData(7, "Result", "Open 123"), Notification.FLAG_ONGOING_EVENT, caller, 4, null);
        // This direct call passes the flags, so they apply to notification 8.
        NotificationRestoreHelper.INSTANCE.processNotification(restorer, new NotificationData(8, "Kept", "On"), Notification.FLAG_ONGOING_EVENT, caller);
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        Notification restored = shadowOf(manager).getNotification(7);
        assertEquals("Result", restored.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Open 123", restored.extras.getString(Notification.EXTRA_TEXT));
        // Notification 7 went through the bridge with the flags bit set in the mask, so the
        // ongoing flag passed to it is replaced by the default 0.
        assertEquals(0, restored.flags & Notification.FLAG_ONGOING_EVENT);
        // Notification 8 keeps the ongoing flag it was given.
        assertEquals(Notification.FLAG_ONGOING_EVENT, shadowOf(manager).getNotification(8).flags & Notification.FLAG_ONGOING_EVENT);
    }
}
