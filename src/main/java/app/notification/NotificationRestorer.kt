/*
 * A single suspending call that receives a NotificationData together with its int flags.
 */
package app.notification

import notifications.NotificationData

/**
 * Restores a notification that the system dropped, such as after a reboot or an app update.
 */
interface NotificationRestorer {
    suspend fun processNotification(notification: NotificationData, flags: Int)
}
