// Stand-in for the notification SDK's stored notification: the fields a restore posts again.
package notifications

class NotificationData(val androidNotificationId: Int, val title: String, val body: String)
