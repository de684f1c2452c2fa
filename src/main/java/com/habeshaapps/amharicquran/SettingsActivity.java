/*
 * Hosts the settings. Below API 11 it loads the preferences itself, hooks the about,
 * reminder-time, clear-bookmarks and rate preferences to listener classes, and keeps summaries
 * current through SettingsSummaryListener. From API 11 SettingsFragment does this and forwards to
 * the same static handle methods. The activity is also the time picker's listener, so the chosen
 * time comes back through onTimeSet.
 */
package com.habeshaapps.amharicquran;

import android.app.TimePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.widget.TimePicker;
import android.widget.Toast;

import java.util.Locale;

import unnamed.AboutClickListener;
import unnamed.BookmarkDao;
import unnamed.SettingsFragment;
import unnamed.SettingsClearBookmarksClickListener;
import unnamed.SettingsRateClickListener;
import unnamed.SettingsReminderTimeClickListener;
import unnamed.SettingsSummaryListener;

/**
 * The settings: below API 11 the preferences are loaded here, from API 11 on SettingsFragment shows
 * them. Either way the three options are the reminder time, clearing the bookmarks and rating the
 * app.
 */
public class SettingsActivity extends PreferenceActivity implements TimePickerDialog.OnTimeSetListener {
	/** The preferences whose summaries show their stored values. */
	public static final String[] SUMMARY_KEYS = { "pref_fontStyle_key", "pref_fontSize_key",
			"pref_daily_reminder_time_key" };
	/**
	 * QuranDetailActivity.updateDailyReminder reads the same key, and the value is stored as
	 * "HH:mm".
	 */
	private static final String REMINDER_TIME_KEY = "pref_daily_reminder_time_key";

	private SettingsSummaryListener summaryListener;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// PreferenceFragment exists only from Honeycomb on, so older devices take this branch.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			addPreferencesFromResource(R.xml.preferences);
			findPreference("pref_about_key").setOnPreferenceClickListener(new AboutClickListener(this));
			findPreference(REMINDER_TIME_KEY).setOnPreferenceClickListener(new SettingsReminderTimeClickListener(this));
			findPreference("pref_clear_bookmarks_key").setOnPreferenceClickListener(new SettingsClearBookmarksClickListener(this));
			findPreference("pref_rate_key").setOnPreferenceClickListener(new SettingsRateClickListener(this));

			summaryListener = new SettingsSummaryListener(this);
			final SharedPreferences preferences = getPreferenceManager().getSharedPreferences();
			// Each listed summary is filled once from its stored value before the listener hears
			// any change.
			for (final String key : SUMMARY_KEYS) {
				summaryListener.onSharedPreferenceChanged(preferences, key);
			}
			preferences.registerOnSharedPreferenceChangeListener(summaryListener);
		} else {
			getFragmentManager().beginTransaction().replace(android.R.id.content, new SettingsFragment()).commit();
		}
	}

	/** Asks for the daily reminder's time. */
	public static void handleReminderTimeClick(final SettingsActivity activity) {
		// Defaults to 17:00, like updateDailyReminder, so the picker opens at the time the
		// reminder actually uses.
		final String[] time = PreferenceManager.getDefaultSharedPreferences(activity)
				.getString(REMINDER_TIME_KEY, "17:00").split(":");
		// The activity is the callback, and true selects the 24-hour picker.
		new TimePickerDialog(activity, activity, Integer.parseInt(time[0]), Integer.parseInt(time[1]), true).show();
	}

	@Override
	public void onTimeSet(final TimePicker view, final int hourOfDay, final int minute) {
		// Locale.US keeps Western digits so Integer.parseInt can read the value back. For example,
		// hour 7 and minute 5 become "07:05".
		PreferenceManager.getDefaultSharedPreferences(this).edit()
				.putString(REMINDER_TIME_KEY, String.format(Locale.US, "%02d:%02d", hourOfDay, minute)).commit();
	}

	/** Deletes every bookmark and tells how many there were. */
	public static void handleClearBookmarksClick(final SettingsActivity activity) {
		final BookmarkDao bookmarkDao = new BookmarkDao(activity);
		// The DAO is opened before deleteAll and closed before the toast. The returned count fills
		// bookmarks_deleted, so 0 is shown when there were none.
		bookmarkDao.open();
		final int deleted = bookmarkDao.deleteAll();
		bookmarkDao.close();
		Toast.makeText(activity, activity.getString(R.string.bookmarks_deleted, deleted), Toast.LENGTH_SHORT).show();
	}

	/** Opens the app's page in the app store. */
	public static void handleRateClick(final SettingsActivity activity) {
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://details?id=" + activity.getPackageName())));
		} catch (final ActivityNotFoundException e) {
			Toast.makeText(activity, R.string.no_market, Toast.LENGTH_SHORT).show();
		}
	}
}
