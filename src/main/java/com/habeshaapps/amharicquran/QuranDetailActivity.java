/*
 * Hosts the reader and its reminders. onCreate wires the drawer, the view-mode and aya-list
 * buttons and a preferences listener, then starts LoadQuranTask with an ActivityDataCallback.
 * setQuranData stores the data and places the first form in content_frame. The static showListForm
 * and showBookForm read currentSura and quranData, so they need the data loaded first, and
 * onSuraChanged updates currentSura. updateDailyReminder and updateAlKahfReminder read their
 * preferences and pass them to setReminder, which schedules or cancels a repeating broadcast to
 * ReminderReceiver, keyed by the reminder constant.
 */
package com.habeshaapps.amharicquran;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ProgressBar;

import java.util.Calendar;

import unnamed.ActivityDataCallback;
import unnamed.AyaListDialogFragment;
import unnamed.AyaListOpenListener;
import unnamed.DialogConfirmListener;
import unnamed.DialogDismissListener;
import unnamed.DrawerToggle;
import unnamed.LoadQuranTask;
import unnamed.PreferencesChangeListener;
import unnamed.QuranBookFragment;
import unnamed.QuranData;
import unnamed.QuranListFragment;
import unnamed.QuranPagerAdapter;
import unnamed.ViewModeToggleListener;

/**
 * The reader: the shown form (one sura as a list, or the 604 pages of the book), a panel with the
 * view-mode and aya-list buttons, a drawer with the juz and sura lists, and the reminders.
 */
public class QuranDetailActivity extends FragmentActivity {
	/**
	 * These also serve as the PendingIntent request codes and notification ids, so the two
	 * reminders' alarms and notifications stay apart.
	 */
	static final int DAILY_REMINDER = 1;
	static final int ALKAHF_REMINDER = 2;
	/** The al-Kahf reminder's hour on Fridays. */
	private static final int ALKAHF_HOUR = 10;

	/**
	 * Which form is shown. It starts as list form and changes only through setListForm.
	 */
	private boolean listForm = true;
	/**
	 * The 1-based sura both forms open at. It is 18 when the activity was launched with the
	 * al-Kahf extra.
	 */
	private int currentSura = 1;
	private QuranData quranData;
	private DrawerLayout drawerLayout;
	private DrawerToggle drawerToggle;
	private PreferencesChangeListener preferencesListener;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quran_detail);

		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		drawerToggle = new DrawerToggle(this, this, drawerLayout, R.drawable.ic_drawer,
				R.string.drawer_open, R.string.drawer_close, getTitle().toString());
		// The toggle receives the drawer's open and close events, and onOptionsItemSelected
		// consults it first.
		drawerLayout.setDrawerListener(drawerToggle);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		((ViewPager) findViewById(R.id.drawer_pager)).setAdapter(new QuranPagerAdapter(
				getSupportFragmentManager(), this));

		findViewById(R.id.btn_view_mode).setOnClickListener(new ViewModeToggleListener(this));
		findViewById(R.id.btn_aya_list).setOnClickListener(new AyaListOpenListener(this));

		preferencesListener = new PreferencesChangeListener(this);
		// Registered here and removed in onDestroy, so preference changes are handled only while
		// the activity exists.
		preferences().registerOnSharedPreferenceChangeListener(preferencesListener);

		// The al-Kahf reminder opens the book at that sura.
		if (getIntent().getBooleanExtra(ReminderReceiver.EXTRA_ALKAHF, false))
			currentSura = 18;
		// Loads off the UI thread with detail_pb as the progress bar. Until the data arrives,
		// quranData is null, so neither show*Form may run before then.
		new LoadQuranTask(this, (ProgressBar) findViewById(R.id.detail_pb),
				new ActivityDataCallback(this)).execute();
	}

	@Override
	protected void onDestroy() {
		preferences().unregisterOnSharedPreferenceChangeListener(preferencesListener);
		super.onDestroy();
	}

	public static boolean isListForm(final QuranDetailActivity activity) {
		return activity.listForm;
	}

	public static void setListForm(final QuranDetailActivity activity, final boolean listForm) {
		activity.listForm = listForm;
	}

	/**
	 * Keeps the data and, the first time, shows the reader: in list form, or in book form when a
	 * reminder asked for al-Kahf.
	 */
	public static void setQuranData(final QuranDetailActivity activity, final QuranData data) {
		activity.quranData = data;
		// A form is placed only when content_frame holds no fragment yet. A later call, for
		// example after the fragment manager has restored a fragment, only refreshes quranData and
		// keeps the shown form.
		if (activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) == null) {
			// For an al-Kahf launch this clicks the view-mode button, so its
			// ViewModeToggleListener does the switch along the same path as a user's tap.
			if (activity.getIntent().getBooleanExtra(ReminderReceiver.EXTRA_ALKAHF, false))
				activity.findViewById(R.id.btn_view_mode).performClick();
			else
				showListForm(activity);
		}
	}

	/** Opens the book at the first page of the current sura; the pager counts pages from 604 down. */
	public static void showBookForm(final QuranDetailActivity activity) {
		// For example, a sura that starts on page 1 gives the argument 603, and page 604 would
		// give 0. The key name is used for every sura, not only al-Kahf.
		showForm(activity, new QuranBookFragment(), "QuranBookFragment", "alKahfPageNo",
				604 - activity.quranData.getPageIndex().getPageNumber(activity.currentSura, 1));
	}

	public static void showListForm(final QuranDetailActivity activity) {
		showForm(activity, new QuranListFragment(), "QuranListFragment", "suraIndex", activity.currentSura);
	}

	private static void showForm(final QuranDetailActivity activity, final Fragment form,
			final String tag, final String key, final int value) {
		final Bundle arguments = new Bundle();
		arguments.putInt(key, value);
		form.setArguments(arguments);
		// replace drops whatever form sat in content_frame. The tag lets the form be looked up
		// again by name.
		activity.getSupportFragmentManager().beginTransaction()
				.replace(R.id.content_frame, form, tag).commit();
	}

	public QuranData getQuranData() {
		return quranData;
	}

	public int getCurrentSura() {
		return currentSura;
	}

	public void onSuraChanged(final int sura) {
		// Keeps currentSura in step with the shown sura, because showBookForm, showListForm and
		// the aya list all read it.
		currentSura = sura;
	}

	public void hidePanels() {
		drawerLayout.closeDrawer(Gravity.START);
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		// The toggle handles the home button first, which opens or closes the drawer.
		if (drawerToggle.onOptionsItemSelected(item))
			return true;
		if (item.getItemId() == R.id.menu_bookmarks) {
			final AyaListDialogFragment bookmarkList = new AyaListDialogFragment();
			final Bundle arguments = new Bundle();
			// This argument switches AyaListDialogFragment from the current sura's ayas to the
			// saved bookmarks.
			arguments.putBoolean("bookmarks", true);
			bookmarkList.setArguments(arguments);
			bookmarkList.show(getSupportFragmentManager(), "Bookmark_list_Fragment");
			return true;
		}
		if (item.getItemId() == R.id.menu_settings) {
			startActivity(new Intent(this, SettingsActivity.class));
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/** Back asks first whether to leave. */
	@Override
	public void onBackPressed() {
		final Dialog dialog = new Dialog(this);
		dialog.setTitle(R.string.app_name);
		dialog.setContentView(R.layout.dialog_leave);
		dialog.findViewById(R.id.btn_leave).setOnClickListener(new DialogConfirmListener(this, dialog));
		dialog.findViewById(R.id.btn_stay).setOnClickListener(new DialogDismissListener(this, dialog));
		dialog.show();
	}

	public static void onDialogAccepted(final QuranDetailActivity activity) {
		activity.finish();
	}

	/** Repeats daily at the stored "HH:mm" while the daily reminder is on. */
	public void updateDailyReminder() {
		// Expects the "HH:mm" form that SettingsActivity.onTimeSet stores. The default "17:00"
		// gives hour 17 and minute 0.
		final String[] time = preferences().getString("pref_daily_reminder_time_key", "17:00").split(":");
		final Calendar first = Calendar.getInstance();
		first.set(Calendar.HOUR_OF_DAY, Integer.parseInt(time[0]));
		first.set(Calendar.MINUTE, Integer.parseInt(time[1]));
		// The on/off flag comes from pref_daily_reminder_key. When it is off, setReminder cancels
		// the alarm instead of scheduling it.
		setReminder(DAILY_REMINDER, preferences().getBoolean("pref_daily_reminder_key", false), first,
				AlarmManager.INTERVAL_DAY);
	}

	public static void updateDailyReminderTime(final QuranDetailActivity activity) {
		activity.updateDailyReminder();
	}

	/** Repeats weekly on Friday while the al-Kahf reminder is on. */
	public void updateAlKahfReminder() {
		final Calendar first = Calendar.getInstance();
		// Moves to Friday of the current calendar week, which may lie before today. setReminder
		// then pushes a past time one week ahead.
		first.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);
		first.set(Calendar.HOUR_OF_DAY, ALKAHF_HOUR);
		first.set(Calendar.MINUTE, 0);
		setReminder(ALKAHF_REMINDER, preferences().getBoolean("pref_alkahf_reminder_key", false), first,
				7 * AlarmManager.INTERVAL_DAY);
	}

	private void setReminder(final int reminder, final boolean on, final Calendar first,
			final long interval) {
		// The extra tells ReminderReceiver which text and id to use, and the receiver passes it on
		// to the reader.
		final Intent intent = new Intent(this, ReminderReceiver.class)
				.putExtra(ReminderReceiver.EXTRA_ALKAHF, reminder == ALKAHF_REMINDER);
		// The request code is the reminder constant, and FLAG_UPDATE_CURRENT replaces the extras
		// of a matching pending intent. The same code and intent build an equal PendingIntent,
		// which is what lets cancel find the scheduled alarm.
		final PendingIntent alarm = PendingIntent.getBroadcast(this, reminder, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		final AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
		if (!on) {
			alarmManager.cancel(alarm);
			return;
		}
		// Seconds and milliseconds are zeroed so the alarm fires exactly on the minute.
		first.set(Calendar.SECOND, 0);
		first.set(Calendar.MILLISECOND, 0);
		// Example: at 18:00 with a stored time of 17:00, today's 17:00 is already past, so the
		// first alarm becomes tomorrow at 17:00. A time equal to now is also moved forward.
		if (first.getTimeInMillis() <= System.currentTimeMillis())
			first.setTimeInMillis(first.getTimeInMillis() + interval);
		// RTC_WAKEUP counts wall-clock time and wakes the device when the alarm fires.
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, first.getTimeInMillis(), interval, alarm);
	}

	private SharedPreferences preferences() {
		// This is the same default preferences file that the settings screen writes.
		return PreferenceManager.getDefaultSharedPreferences(this);
	}
}
