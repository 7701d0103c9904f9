// Stand-in for the notification SDK's NotificationRestoreProcessor: posts the notification again on the Android notification service.
package com.onesignal.notifications.internal.restoration.impl

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import app.notification.NotificationRestorer
import notifications.NotificationData

class NotificationRestoreProcessor(private val context: Context) : NotificationRestorer {
    /**
     * Posts the notification directly on a fixed channel, whereas OneSignal's processor queues the
     * stored payload for its notification generation work.
     */
    override suspend fun processNotification(notification: NotificationData, flags: Int) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.createNotificationChannel(NotificationChannel(CHANNEL, CHANNEL, NotificationManager.IMPORTANCE_DEFAULT))
        val built = Notification.Builder(context, CHANNEL)
            .setContentTitle(notification.title)
            .setContentText(notification.body)
            .setSmallIcon(android.R.drawable.ic_dialog_info)
            .build()
        built.flags = built.flags or flags
        manager.notify(notification.androidNotificationId, built)
    }

    companion object {
        const val CHANNEL = "restored"
    }
}
