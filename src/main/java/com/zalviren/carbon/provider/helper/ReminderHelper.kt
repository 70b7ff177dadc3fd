/*
 * Keeps stored Reminder rows and their system alarms in step for event sessions. updateReminder
 * saves a row inside a transaction and then schedules an alarm, while the delete paths cancel the
 * alarm before removing the row with deleteCascade. Each alarm's broadcast PendingIntent uses the
 * reminder id as its request code, so getReminderIntent can rebuild a matching intent later to
 * cancel it. cancelReminders and resetReminders run over every stored reminder, to drop all alarms
 * or set them all again. A reminder option counts minutes before a session start, and the start
 * time is in seconds, so values are scaled before they are compared.
 */
package com.zalviren.carbon.provider.helper

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.annotation.DrawableRes
import com.zalviren.carbon.R
import com.zalviren.carbon.core.CarbonApp
import com.zalviren.carbon.model.entity.Reminder
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.provider.enums.ReminderOption
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.service.reminder.ReminderReceiver
import com.zalviren.carbon.view.home.pages.events.reminder.dialog.SessionReminderDialogFragment
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableEmitter
import io.realm.Realm

object ReminderHelper {
    private val TAG: String = ReminderHelper::class.java.simpleName
    const val ACTION_REMINDER = "com.zalviren.action.REMINDER"

    @JvmStatic
    fun cancelReminders(): Completable {
        // Nothing runs until the Completable is subscribed, and use closes the realm when the
        // block ends, even if a cancel throws.
        return Completable.fromCallable {
            Realm.getDefaultInstance().use { realm ->
                val reminders: List<Reminder> = RealmInteractorImpl.copyArrayListProperties(realm, realm.where(Reminder::class.java).findAll())
                for (reminder in reminders) {
                    // The cancel hits the scheduled alarm because Android matches PendingIntents
                    // by request code, action and component, not by extras.
                    AlarmHelper.cancelAlarm(context, getReminderIntent(reminder))
                }
            }
        }
    }

    @JvmStatic
    fun deleteReminder(sessionId: Long, eventId: Long?, componentId: Long?) {
        Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction { transactionRealm ->
                var query = transactionRealm.where(Reminder::class.java).equalTo("sessionId", sessionId)
                // If eventId or componentId is null, that filter is dropped; deleteReminder(7,
                // null, null) removes the first reminder with sessionId 7, whatever its event.
                if (eventId != null) query = query.equalTo("eventId", eventId)
                if (componentId != null) query = query.equalTo("componentId", componentId)
                val reminder = query.findFirst()
                if (reminder != null) {
                    // The alarm is cancelled first, because the intent is built from the
                    // reminder's fields, and a deleted managed Realm object can no longer be read.
                    AlarmHelper.cancelAlarm(context, getReminderIntent(reminder))
                    RealmInteractorImpl.deleteCascade(transactionRealm, reminder)
                }
            }
        }
    }

    @JvmStatic
    fun deleteRemindersByComponent(realmExecutor: Realm, componentId: Long) {
        // Opens no transaction of its own, so the caller's realm must already be in one for the
        // deletes.
        val reminders = realmExecutor.where(Reminder::class.java).equalTo("componentId", componentId)
            .findAll()
        for (reminder in reminders) {
            AlarmHelper.cancelAlarm(context, getReminderIntent(reminder))
            RealmInteractorImpl.deleteCascade(realmExecutor, reminder)
        }
    }

    /**
     * This method cancels reminders by sessionIds. In order to prevent any irregular behavior,
     * make sure to call this method in a Realm transaction.
     *
     * @param realmTransaction your transaction's realm instance
     * @param sessionIds sessionIds you wish to cancel alarm of reminders.
     */
    @JvmStatic
    fun deleteRemindersBySessionIds(realmTransaction: Realm, sessionIds: List<Long>) {
        for (sessionId in sessionIds) {
            // Only the first reminder found for each sessionId is removed.
            val reminder = realmTransaction.where(Reminder::class.java).equalTo("sessionId", sessionId).findFirst()
            if (reminder != null) {
                AlarmHelper.cancelAlarm(context, getReminderIntent(reminder))
                RealmInteractorImpl.deleteCascade(realmTransaction, reminder)
            }
        }
    }

    private fun resetReminders(emitter: CompletableEmitter) {
        try {
            // Every stored reminder is scheduled again from its saved start time and option. An
            // exception from the query or from scheduling is logged and passed to onError.
            Realm.getDefaultInstance().use { realm ->
                val reminders: List<Reminder> = RealmInteractorImpl.copyArrayListProperties(realm, realm.where(Reminder::class.java).findAll())
                for (reminder in reminders) {
                    setReminder(getReminderIntent(reminder), reminder)
                }
                emitter.onComplete()
            }
        } catch (e: java.lang.Exception) {
            Log.e(TAG, "Error happened during resetReminders : $e")
            emitter.onError(e)
        }
    }

    @JvmStatic
    @DrawableRes
    fun getReminderDrawable(
        session: Session,
        isAttending: Boolean,
        isSessionReminderEnabled: Boolean,
    ): Int {
        // -1 means no icon. It is returned when reminders are off, the user isn't attending,
        // nothing is stored, the option no longer fits, or the option is NO_REMINDER.
        var reminderDrawable = -1
        val reminderOptions = getReminderOptions(session.startTime)
        val reminderTime = getReminderTime(session.id)
        if (isSessionReminderEnabled && isAttending && reminderTime != null) {
            val reminderOption = ReminderOption.fromInt(reminderTime)
            // A stored option that is now too late is not among those offered, so it shows no
            // icon.
            if (reminderOptions.contains(reminderOption)) {
                when (reminderOption) {
                    ReminderOption.FIFTEEN_MIN -> reminderDrawable = R.drawable.ic_fifteen_minutes_small
                    ReminderOption.THIRTY_MIN -> reminderDrawable = R.drawable.ic_thirty_minutes_small
                    ReminderOption.SIXTY_MIN -> reminderDrawable = R.drawable.ic_sixty_minutes_small
                    ReminderOption.NO_REMINDER -> {}
                }
            }
        }
        return reminderDrawable
    }

    @JvmStatic
    fun getReminderOptions(sessionStartTime: Long): List<ReminderOption> {
        // value * 60 turns minutes into seconds. With 1,200 s left, an option of value 15 needs
        // 900 s and is kept, while value 30 needs 1,800 s and is dropped.
        val timeToGo = sessionStartTime - ChatHelper.getNowForChat()
        val reminderOptions: MutableList<ReminderOption> = ArrayList()
        for (reminderOption in ReminderOption.values()) {
            // NO_REMINDER is always offered, even for a session that has already started.
            if (reminderOption.value * 60 < timeToGo || reminderOption == ReminderOption.NO_REMINDER) {
                reminderOptions.add(reminderOption)
            }
        }
        return reminderOptions
    }

    @JvmStatic
    fun getReminderTime(sessionId: Long): Int? {
        // Opens and closes its own default realm on each call. It returns null when the session
        // has no stored reminder.
        return Realm.getDefaultInstance().use { realm ->
            val reminder = realm.where(Reminder::class.java)
                .equalTo("sessionId", sessionId).findFirst()
            reminder?.reminderOption
        }
    }

    fun resetReminders(): Completable {
        // Work is deferred until subscription, and the result is reported through the emitter.
        return Completable.create { emitter: CompletableEmitter -> resetReminders(emitter) }
    }

    @JvmStatic
    fun showReminderDialog(
        reminderOptions: List<ReminderOption>,
        preSelectedReminder: ReminderOption?,
        listener: SessionReminderDialogFragment.ReminderSelectionListener,
    ) {
        val builder = SessionReminderDialogFragment.Builder()
            .setReminderOptions(reminderOptions)
            .reminderSelectionListener(listener)
        if (preSelectedReminder != null) builder.currentReminderOption(preSelectedReminder)
        builder.show()
    }

    @JvmStatic
    fun updateReminder(session: Session, reminderTime: Int) {
        Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction { transactionRealm ->
                var reminder = transactionRealm.where(Reminder::class.java)
                    .equalTo("sessionId", session.id)
                    .equalTo("eventId", session.event.id)
                    .equalTo("componentId", session.componentId)
                    .findFirst()
                // The first save creates an unmanaged reminder with the next free id. Later saves
                // reuse the stored row found by session, event and component.
                if (reminder == null) {
                    reminder = Reminder()
                    reminder.id = getNextReminderId()
                    reminder.sessionId = session.id
                    reminder.eventId = session.event.id
                    reminder.componentId = session.componentId
                }
                // Any alarm already set is cancelled before the option changes. For a new reminder
                // there is nothing to cancel.
                AlarmHelper.cancelAlarm(context, getReminderIntent(reminder))
                reminder.reminderOption = reminderTime
                reminder.sessionName = session.name
                reminder.sessionStartTime = session.startTime
                RealmInteractorImpl.copyToRealmOrUpdateSync(transactionRealm, reminder)
                // The alarm is set after the row is saved, and FLAG_UPDATE_CURRENT replaces the
                // extras on any matching PendingIntent.
                setReminder(getReminderIntent(reminder), reminder)
            }
        }
    }

    private fun calculateAlarmTime(sessionStartTime: Long, reminderOption: Int): Long {
        // Start times are in seconds and the result is in milliseconds: a start of 1,000,000 s
        // with option 15 gives 1,000,000,000 − 900,000 = 999,100,000 ms.
        return sessionStartTime * 1000 - reminderOption * 60 * 1000L
    }

    private val context: Context
        get() = CarbonApp.getInstance()

    private fun getReminderIntent(reminder: Reminder): PendingIntent {
        val intent = Intent(context, ReminderReceiver::class.java)
        // The extras carry the reminder's details to ReminderReceiver, but they play no part in
        // matching the intent for cancellation.
        intent.putExtra("reminder_id", reminder.id)
        intent.putExtra("reminder_option", reminder.reminderOption)
        intent.putExtra("reminder_time", reminder.sessionStartTime)
        intent.putExtra("reminder_session_name", reminder.sessionName)
        intent.putExtra("reminder_session_id", reminder.sessionId)
        intent.putExtra("reminder_component_id", reminder.componentId)
        intent.putExtra("reminder_event_id", reminder.eventId)
        intent.action = ACTION_REMINDER
        return PendingIntent.getBroadcast(
            context,
            reminder.id,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    private fun getNextReminderId(): Int {
        Realm.getDefaultInstance().use { realm ->
            val maxReminderId = realm.where(Reminder::class.java).max("id")
            // The new id is one above the largest stored id, so a largest id of 4 gives 5, and an
            // empty table gives 1.
            return if (maxReminderId != null) 1 + maxReminderId.toInt() else 1
        }
    }

    private fun setReminder(intent: PendingIntent, reminder: Reminder) {
        val alarmTime = calculateAlarmTime(reminder.sessionStartTime, reminder.reminderOption)
        AlarmHelper.setAlarm(context, intent, alarmTime)
    }
}
