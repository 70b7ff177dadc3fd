/*
 * Follows one reminder end to end using Robolectric's shadows. updateReminder stores a Reminder
 * row in Realm and schedules an AlarmManager alarm. The test takes the alarm's saved intent, hands
 * it to ReminderReceiver, and then reads the notification that was posted. The event and the
 * component the session belongs to are stored first, while the session itself is only built in
 * memory.
 */
package com.zalviren.carbon.provider.helper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.entity.Reminder;
import com.zalviren.carbon.model.entity.Session;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.service.reminder.ReminderReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import io.realm.Realm;

/**
 * A session reminder: ReminderHelper stores it and sets its alarm at the chosen option's time before the
 * start; when the alarm goes off ReminderReceiver posts the notification.
 */
@RunWith(RobolectricTestRunner.class)
public class ReminderHelperTest {

    /**
     * The session start in seconds since the epoch, far beyond the current time.
     */
    private static final long START_SECONDS = 4_102_444_800L;

    @Before
    public void setUp() {
        // the app's Realm, as its component makes it (the test may run before any other opened it)
        new RealmInteractorImpl(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // The stored event, component and reminder are removed, so later tests start from an empty
        // Realm.
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(Realm::deleteAll);
        }
    }

    @Test
    public void reminderAlarmGoesOffBeforeTheStartAndPostsTheNotification() {
        Context context = RuntimeEnvironment.getApplication();
        Event event = new Event();
        event.setId(7);
        Component component = new Component();
        component.setId(3);
        component.setEventId(7);
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> {
                r.copyToRealmOrUpdate(event);
                r.copyToRealmOrUpdate(component);
            });
        }
        Session session = new Session();
        session.setId(11);
        session.setComponentId(3);
        session.setName("Keynote");
        session.setStartTime(START_SECONDS);

        // 30 is the reminder option, in minutes.
        ReminderHelper.updateReminder(session, 30);

        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // Worked: START_SECONDS * 1000 gives the start in milliseconds, and 30 * 60_000 =
        // 1_800_000 ms is subtracted from it, so the alarm is set 30 minutes before the start.
        assertEquals(START_SECONDS * 1000 - 30 * 60_000L, alarm.getTriggerAtMs());
        try (Realm realm = Realm.getDefaultInstance()) {
            // The stored reminder is found by session id 11 and holds option 30.
            assertEquals(30, realm.where(Reminder.class).equalTo("sessionId", 11L).findFirst().getReminderOption());
        }

        // The PendingIntent's saved intent is what the alarm would deliver, so calling onReceive
        // with it plays the alarm going off.
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        new ReminderReceiver().onReceive(context, fired);

        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        // The title is the session name, and the text states the option in minutes.
        assertEquals("Keynote", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Starts in 30 minutes", notification.extras.getString(Notification.EXTRA_TEXT));
    }
}
