package com.fentaria.storeman;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;

import settings.AppSettings;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

public class Reminder extends BroadcastReceiver {
	
	/**
	 * BroadcastReceiver that restores the alarm
	 * that triggers reminder notifications
	 * after reboot.
	 *
	 */
	public static class BootReceiver extends BroadcastReceiver {
		/**
		 * Alarms are cleared on reboot, so this receiver rebuilds the alarm from the stored
		 * wall-clock time.
		 */
		@Override
		public final void onReceive(Context context, Intent intent) {
			//Abort if we shouldn't be here
			AppSettings.log("Reminder", "BootReceiver.onReceive");
			if(context == null || intent == null || intent.getAction() == null
					|| !intent.getAction().equals(
                    Intent.ACTION_BOOT_COMPLETED)) return;

			//Get time alarm should next go off
			SharedPreferences prefs = context.getSharedPreferences(
					"Notifications", Context.MODE_PRIVATE);
			// 0 means no reminder was ever scheduled.
			long nextAlarmTime = prefs.getLong("alarm_time", 0);

			//Set next notification time
			if (nextAlarmTime > 0)
				setAlarm(context, nextAlarmTime - System.currentTimeMillis());
		}
	}

    /**
     * Sets the {@link AlarmManager} for a given moment
     * that will trigger the reminder notification.
     * 
     * @param c the Context from which to get the AlarmManager
     * @param delay the time in milliseconds until the notification should first occur.
     */
	public static void setAlarm(Context c,long delay) {
		// ELAPSED_REALTIME counts from boot and does not wake the device. The delay is relative to
		// now.
		AppSettings.log("Reminder","setAlarm");
    	// Create an intent to trigger this BroadcastReceiver
        Intent intent = new Intent(c, Reminder.class);
        intent.setAction("com.fentaria.storeman.reminder");
        // Request code 0 and the fixed action make every call match the same PendingIntent. A new
        // alarm therefore replaces the previous one rather than adding a second.
        PendingIntent pIntent =	
        		PendingIntent.getBroadcast(c, 0, intent,
						PendingIntent.FLAG_UPDATE_CURRENT |
								(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
								PendingIntent.FLAG_IMMUTABLE : 0));
        // Schedule a recurring alarm
        AlarmManager manager = (AlarmManager)
				c.getSystemService(Context.ALARM_SERVICE);
		// 604800000 ms = 7 × 24 × 3600 × 1000, so the alarm repeats weekly at an inexact time.
		manager.setInexactRepeating(
				AlarmManager.ELAPSED_REALTIME,
				SystemClock.elapsedRealtime() + delay,
				604800000L,
				pIntent);
    }
	/**
	 * Schedules a recurring reminder
	 * that should occur once every 7 days.
	 * 
	 * @param c the Context from which to get the AlarmManager.
	 */
	public static void scheduleReminder(Context c) {
		AppSettings.logDebug("Reminder", "onCreate");
		// Create the notification channel but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = c.getString(R.string.notificationChannelName);
            String description = c.getString(R.string.notificationChannelDescription);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel("com.fentaria.storeman.notification", name, importance);
            channel.setDescription(description);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(c);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                notificationManager.createNotificationChannel(channel);
        }
		AppSettings.log("Reminder","scheduleNotification");
		
		// The wall-clock time is saved so that BootReceiver can turn it back into a delay after a
		// reboot.
		long noteAt = System.currentTimeMillis() + 604800000L;
		setAlarm(c, 604800000L);
		
		//Save alarm time
		SharedPreferences.Editor editor = c.getSharedPreferences(
				"Notifications", Context.MODE_PRIVATE).edit();
		editor.putLong("alarm_time", noteAt);
		editor.apply();
		
		//Cancel existing notifications
		NotificationManagerCompat mNotificationManager = NotificationManagerCompat.from(c);
		// Clears any reminder still showing.
		mNotificationManager.cancelAll();
    }

    /**
     * Posts the reminder notification, which
     * starts the Main activity when clicked.
     * 
     * @param context the Context from which to build the notification.
     */
    @Override
    public final void onReceive(Context context,Intent intent) {
    	AppSettings.log("Reminder", "onReceive");
    	//Abort if we shouldn't be here
        if((context == null)
			|| (intent == null)
			|| intent.getAction() == null
			|| !intent.getAction().equals(
                        "com.fentaria.storeman.reminder")) return;
        //Create intent for main activity
    	Intent newIntent = new Intent(context, MainActivity.class);
        // CLEAR_TASK together with NEW_TASK starts MainActivity in a fresh task.
        newIntent.setFlags(
        		Intent.FLAG_ACTIVITY_NEW_TASK 
        		| Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // FLAG_IMMUTABLE only exists from API 23. Before that, 0 gives the default flags.
        PendingIntent mIntent = PendingIntent.getActivity(
        				context, 
        				0, 
        				newIntent, 
						Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
								? PendingIntent.FLAG_IMMUTABLE : 0);
        // Prepare notification
        NotificationCompat.Builder notification = new NotificationCompat.Builder(
				context, "com.fentaria.storeman.notification");
        //Define notification builder contents and actions
        notification.setSmallIcon(
						R.mipmap.ic_notification);
		notification.setContentTitle(
				context.getString(R.string.app_name));
		notification.setContentText(context.getString(
				R.string.notification_message));
		notification.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        // Assign content intent
        notification.setContentIntent(mIntent);
        // Auto cancel
        notification.setAutoCancel(true);
        NotificationManagerCompat mNotifyManager = NotificationManagerCompat.from(context);
        Notification note = notification.build();
        //Use the side channel if the notification asks for it
        Bundle extras = NotificationCompat.getExtras(note);
        boolean useSideChannel = extras != null
                && extras.getBoolean("android.support.useSideChannel");
        // Builds the notification and issues it
        if(useSideChannel) {
        	// The side channel and the system path both use tag null and id 1, so a new reminder
        	// replaces the previous one either way.
        	mNotifyManager.notify(null, 1, note);
    	} else {
    		mNotifyManager.notify(null, 1, note);
    	}
    }

}
