/*
 * Turns a reminder alarm into a notification. The alKahf extra, set by
 * QuranDetailActivity.setReminder, picks the notification id and text, and is passed on to the
 * reader, where it opens sura 18.
 */
package com.habeshaapps.amharicquran;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Posts a reminder's notification when its alarm goes off. Tapping it opens the reader, in book
 * form at al-Kahf for the Friday reminder.
 */
public class ReminderReceiver extends BroadcastReceiver {
	/**
	 * This extra key is shared by the alarm intent, the notification's intent and
	 * QuranDetailActivity.
	 */
	static final String EXTRA_ALKAHF = "alKahf";
	private static final String CHANNEL = "reminders";

	@Override
	public void onReceive(final Context context, final Intent intent) {
		final boolean alKahf = intent.getBooleanExtra(EXTRA_ALKAHF, false);
		// The id matches the alarm's request code, so each reminder replaces only its own earlier
		// notification.
		final int id = alKahf ? QuranDetailActivity.ALKAHF_REMINDER : QuranDetailActivity.DAILY_REMINDER;
		final NotificationManager manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		final Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// From Android O a notification needs a channel. Creating a channel that already
			// exists does not add a second one.
			manager.createNotificationChannel(new NotificationChannel(CHANNEL,
					context.getString(R.string.reminders), NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(context, CHANNEL);
		} else {
			builder = new Notification.Builder(context);
		}
		final Intent reader = new Intent(context, QuranDetailActivity.class).putExtra(EXTRA_ALKAHF, alKahf);
		// The reader intent uses the id as its request code, which keeps the two reminders'
		// pending intents apart. Auto-cancel removes the notification once it is tapped.
		builder.setSmallIcon(R.drawable.ic_launcher)
				.setContentTitle(context.getString(R.string.app_name))
				.setContentText(context.getString(alKahf ? R.string.alkahf_reminder_text
						: R.string.daily_reminder_text))
				.setContentIntent(PendingIntent.getActivity(context, id, reader,
						PendingIntent.FLAG_UPDATE_CURRENT))
				.setAutoCancel(true);
		manager.notify(id, builder.build());
	}
}
