/*
 * Schedules and cancels a PendingIntent through the system AlarmManager.
 */
package com.zalviren.carbon.provider.helper

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context

object AlarmHelper {

    /**
     * utcTimeInMs is wall-clock epoch milliseconds, as RTC_WAKEUP expects, and the device is woken
     * when that time passes.
     */
    fun setAlarm(context: Context, alarmIntent: PendingIntent, utcTimeInMs: Long) {
        val alarmMgr = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // This allows work in doze mode:
        alarmMgr.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, utcTimeInMs, alarmIntent)
    }

    /**
     * Cancels only the alarms whose PendingIntent matches the given one, so callers must build it
     * the same way as when setting it.
     */
    fun cancelAlarm(context: Context, alarmIntent: PendingIntent) {
        val alarmMgr = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmMgr.cancel(alarmIntent)
    }

}
