/*
 * Turns a reminder alarm broadcast into a high-priority notification titled with the session name,
 * whose text comes from a plural resource keyed by the reminder option's value. The alarm intent's
 * extras are copied onto the launch intent, and the channel is created before every notification
 * is posted.
 */
package com.zalviren.carbon.provider.service.reminder

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.zalviren.carbon.R
import com.zalviren.carbon.provider.enums.ReminderOption
import com.zalviren.carbon.provider.helper.ReminderHelper

/**
 * Shows the session reminder when the alarm set by ReminderHelper goes off. Tapping it opens the
 * app's launcher activity with the reminder's extras.
 */
class ReminderReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Any other action that reaches this receiver is ignored.
        if (intent.action != ReminderHelper.ACTION_REMINDER) return

        // A missing id falls back to 0, which then serves as both the PendingIntent request code
        // and the notification id.
        val reminderId = intent.getIntExtra("reminder_id", 0)
        val reminderOption = ReminderOption.fromInt(intent.getIntExtra("reminder_option", -1))
        val sessionName = intent.getStringExtra("reminder_session_name")

        createChannel(context)

        // getLaunchIntentForPackage returns null when the app has no launcher activity, and the
        // notification is then posted without a tap action.
        val contentIntent = context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?.apply {
                putExtras(intent)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }

        // reminderOption.value both picks the plural form and fills the number in the text: in
        // English a value of 15 takes the other form and shows 15.
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_stat_reminder)
            .setContentTitle(sessionName ?: context.getString(R.string.reminder_notification_title))
            .setContentText(context.resources.getQuantityString(R.plurals.reminder_notification_text, reminderOption.value, reminderOption.value))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setCategory(NotificationCompat.CATEGORY_REMINDER)
            .setAutoCancel(true)
        contentIntent?.let {
            // Using reminderId as the request code keeps each reminder's PendingIntent apart, and
            // FLAG_UPDATE_CURRENT refreshes its extras when the same reminder fires again.
            builder.setContentIntent(PendingIntent.getActivity(context, reminderId, it,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
        }

        // Posting with the same tag and reminderId replaces that reminder's earlier notification
        // instead of adding a second one.
        NotificationManagerCompat.from(context).notify(NOTIFICATION_TAG, reminderId, builder.build())
    }

    private fun createChannel(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, context.getString(R.string.reminder_channel_name), NotificationManager.IMPORTANCE_HIGH)
            )
        }
    }

    companion object {
        const val CHANNEL_ID = "session_reminder"
        const val NOTIFICATION_TAG = "session_reminder"
    }
}
