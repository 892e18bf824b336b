/*
 * Checks the weekly reminder: scheduling it at start, the notification its alarm posts, and arming
 * it again after a reboot. The alarm runs on elapsed realtime, so the app also keeps a wall-clock
 * due time under alarm_time in the Notifications preferences. After a boot, that saved time is
 * what the next alarm is scheduled from.
 */
package com.fentaria.storeman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

/** The weekly reminder. */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest extends OnDevice {
    /**
     * One week in milliseconds: 7 × 24 × 3600 × 1000 = 604,800,000.
     */
    static final long WEEK = 7 * 24 * 3600 * 1000L;

    Context context;
    AlarmManager alarms;
    NotificationManager notifications;

    @Before
    public void setUp() {
        context = TestDevice.context();
        alarms = context.getSystemService(AlarmManager.class);
        notifications = context.getSystemService(NotificationManager.class);
    }

    /**
     * Gives 0 when no reminder time has been saved.
     */
    long savedTime() {
        return context.getSharedPreferences("Notifications", 0).getLong("alarm_time", 0);
    }

    @Test
    public void startSchedulesTheWeeklyReminderThatOpensTheApp() throws Exception {
        long before = System.currentTimeMillis();
        TestDevice.start();
        assertEquals(context.getString(R.string.notificationChannelName),
                notifications.getNotificationChannel("com.fentaria.storeman.notification").getName());
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
        assertEquals(AlarmManager.ELAPSED_REALTIME, alarm.getType());
        assertEquals(WEEK, alarm.getIntervalMs());
        long due = alarm.getTriggerAtMs() - SystemClock.elapsedRealtime();
        // The window one minute short of a week allows for the time the start itself takes.
        assertTrue(String.valueOf(due), due > WEEK - 60_000 && due <= WEEK);
        // The saved time is a wall-clock time one week after start, bracketed by the clock read
        // before and after it.
        assertTrue(savedTime() >= before + WEEK && savedTime() <= System.currentTimeMillis() + WEEK);

        // Firing the alarm's PendingIntent posts the reminder, and tapping the notification opens
        // MainActivity.
        alarm.operation.send();
        TestDevice.idle();
        Notification note = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals(context.getString(R.string.app_name), note.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(context.getString(R.string.notification_message), note.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertTrue(shadowOf(note.contentIntent).isActivityIntent());
        assertEquals(MainActivity.class.getName(), shadowOf(note.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void bootRearmsFromTheSavedTimeAndWrongActionsAreIgnored() {
        // With nothing saved, a boot schedules no alarm.
        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        TestDevice.idle();
        assertNull(shadowOf(alarms).peekNextScheduledAlarm());

        context.getSharedPreferences("Notifications", 0).edit()
                .putLong("alarm_time", System.currentTimeMillis() + 2 * 24 * 3600 * 1000L).commit();
        // Even with a time saved, BootReceiver ignores an action other than boot completed.
        new Reminder.BootReceiver().onReceive(context, new Intent("com.fentaria.storeman.reminder"));
        assertNull(shadowOf(alarms).peekNextScheduledAlarm());
        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        TestDevice.idle();
        long due = shadowOf(alarms).peekNextScheduledAlarm().getTriggerAtMs() - SystemClock.elapsedRealtime();
        // A time saved two days ahead gives an alarm due in just under two days.
        assertTrue(String.valueOf(due), due > 2 * 24 * 3600 * 1000L - 60_000 && due <= 2 * 24 * 3600 * 1000L);

        // Reminder itself posts nothing when it is handed the boot action.
        new Reminder().onReceive(context, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }
}
