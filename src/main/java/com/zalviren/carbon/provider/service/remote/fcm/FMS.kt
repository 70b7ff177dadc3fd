/*
 * Turns each incoming push message into a local broadcast and a notification. Title and body come
 * from the notification payload when present, else from the data map, and are put into the
 * broadcast intent along with every data entry. The same intent's extras go onto the app's launch
 * intent, so a tap opens the app with the message data. getFcmToken exposes this install's
 * registration token as a Single.
 */
package com.zalviren.carbon.provider.service.remote.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.zalviren.carbon.R
import io.reactivex.rxjava3.core.Single

/**
 * Receives push messages. Each one is shown as a notification and handed to the open screens
 * through a local broadcast that FCMBroadcastReceiver listens to.
 */
class FMS : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        // Either value stays null when neither the notification payload nor the data map has it.
        val title = message.notification?.title ?: message.data[KEY_TITLE]
        val body = message.notification?.body ?: message.data[KEY_BODY]

        val intent = Intent(FCMBroadcastReceiver.ACTION).apply {
            // Data entries go in first, so the resolved title and body then overwrite any data
            // entries under the same keys.
            message.data.forEach { (key, value) -> putExtra(key, value) }
            putExtra(KEY_TITLE, title)
            putExtra(KEY_BODY, body)
        }
        // Only receivers registered in this process get the broadcast; with none registered it is
        // dropped, and the notification is still shown.
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)

        showNotification(this, title, body, intent)
    }

    /**
     * Nothing is stored here; getFcmToken reads the current token when asked.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
    }

    companion object {
        const val KEY_TITLE = "title"
        const val KEY_BODY = "body"
        const val CHANNEL_ID = "push"

        /**
         * The registration token of this install.
         */
        @JvmStatic
        fun getFcmToken(): Single<String> {
            // The Task listeners end the Single once, with the token or the failure; disposing the
            // Single does not stop the Task.
            return Single.create { emitter ->
                FirebaseMessaging.getInstance().token
                    .addOnSuccessListener { emitter.onSuccess(it) }
                    .addOnFailureListener { emitter.onError(it) }
            }
        }

        private fun showNotification(context: Context, title: String?, body: String?, data: Intent) {
            // The channel is created again for every message; an existing channel keeps its
            // importance.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.createNotificationChannel(
                    NotificationChannel(CHANNEL_ID, context.getString(R.string.push_channel_name), NotificationManager.IMPORTANCE_DEFAULT)
                )
            }
            val builder = NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_stat_reminder)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
            // each message its own id, so each notification keeps its own extras
            val id = System.currentTimeMillis().toInt()
            context.packageManager.getLaunchIntentForPackage(context.packageName)?.let {
                it.putExtras(data)
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                builder.setContentIntent(PendingIntent.getActivity(context, id, it,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
            }
            // The id is the low 32 bits of the clock in milliseconds, so it can be negative, and
            // it is also the PendingIntent's request code.
            NotificationManagerCompat.from(context).notify(id, builder.build())
        }
    }
}
