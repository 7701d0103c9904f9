package app.notification

import com.onesignal.notifications.internal.restoration.impl.NotificationRestoreProcessor
import notifications.NotificationData

/**
 * Helper for calling processNotification on a notification restorer
 * with the second argument defaulting to 0.
 */
object NotificationRestoreHelper {
    /**
     * Throws ClassCastException unless the given restorer is actually a NotificationRestoreProcessor instance.
     */
    suspend fun processNotification(restorer: NotificationRestorer, notification: NotificationData, flags: Int = 0) =
        (restorer as NotificationRestoreProcessor).processNotification(notification, flags)
}
