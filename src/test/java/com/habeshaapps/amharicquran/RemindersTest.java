/*
 * Each test opens the reader, then a settings screen over it, switches reminders with preference
 * clicks, and inspects the alarms held by Robolectric's alarm manager. alarm() finds a reminder's
 * alarm by its repeat interval and checks its type and first trigger time. notificationIntent()
 * rings that alarm by passing its broadcast intent to a new instance of the named receiver, then
 * returns the intent behind the one notification shown. The al-Kahf test starts the reader with
 * that intent to see the page it opens.
 */
package com.habeshaapps.amharicquran;

import static com.habeshaapps.amharicquran.ScreensTest.click;
import static java.util.Calendar.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import java.util.Calendar;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import unnamed.SettingsFragment;

/** Daily and Friday al-Kahf reminders, switched in the settings while the reader is open. */
@RunWith(RobolectricTestRunner.class)
public class RemindersTest {
    /**
     * The daily alarm repeats by this interval and the al-Kahf alarm by seven of them; alarm()
     * tells them apart this way.
     */
    private static final long DAY = AlarmManager.INTERVAL_DAY;
    private static final String DAILY = "pref_daily_reminder_key", ALKAHF = "pref_alkahf_reminder_key";
    private QuranDetailActivity reader;
    private SettingsFragment settings;
    private ShadowAlarmManager alarms;

    @Before
    public void openReaderAndSettings() {
        reader = Host.startReader();
        settings = ScreensTest.settings(null);
        alarms = shadowOf(reader.getSystemService(AlarmManager.class));
    }

    @Test
    public void dailyReminderFollowsSwitchAndTimeAndItsNotificationOpensReader() throws Exception {
        click(settings, DAILY);
        // Before any time is picked, switching the daily reminder on schedules it at 17:00.
        alarm(DAY, 17, 0);
        // A time an hour ago first rings tomorrow.
        Calendar earlier = getInstance();
        earlier.add(HOUR_OF_DAY, -1);
        // Only hour and minute are used: at 00:30 "earlier" is 23:30 of yesterday, and the alarm
        // is expected at today's 23:30, still within one day of now.
        int hour = earlier.get(HOUR_OF_DAY), minute = earlier.get(MINUTE);
        ScreensTest.pickTime(settings, hour, minute);
        Intent open = notificationIntent(alarm(DAY, hour, minute));
        assertEquals(QuranDetailActivity.class.getName(), open.getComponent().getClassName());
        click(settings, DAILY);
        // Switching off cancels the alarm, and no other reminder was on.
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    @Test
    public void alKahfReminderRingsOnFridayAndOpensBookAtItsFirstPage() throws Exception {
        click(settings, DAILY);
        click(settings, ALKAHF);
        assertEquals(2, alarms.getScheduledAlarms().size());
        // Passing -1 skips the clock-time check; only the weekday is checked.
        ScheduledAlarm alarm = alarm(7 * DAY, -1, -1);
        assertEquals(FRIDAY, at(alarm).get(DAY_OF_WEEK));
        Intent open = notificationIntent(alarm);
        // Switching al-Kahf off leaves the daily reminder.
        click(settings, ALKAHF);
        assertEquals(1, alarms.getScheduledAlarms().size());
        alarm(DAY, 17, 0);

        QuranDetailActivity book = Host.startReader(open);
        Fragment form = book.getSupportFragmentManager().findFragmentByTag("QuranBookFragment");
        // Sura 18 starts on page 293; the pager counts from page 604 at item 0.
        assertEquals(604 - 293, ((ViewPager) form.getView().findViewById(R.id.pager)).getCurrentItem());
    }

    /** The one alarm of that interval: RTC wakeup, first in the future at hour:minute. */
    private ScheduledAlarm alarm(long interval, int hour, int minute) {
        ScheduledAlarm alarm = null;
        for (ScheduledAlarm each : alarms.getScheduledAlarms())
            if (each.getIntervalMs() == interval) {
                // A second alarm with the same interval fails the test.
                assertNull("one alarm per reminder", alarm);
                alarm = each;
            }
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        long now = System.currentTimeMillis();
        // The first trigger must be in the future and at most one interval away, for example
        // within 24 hours for the daily alarm.
        assertTrue(alarm.getTriggerAtMs() > now && alarm.getTriggerAtMs() <= now + interval);
        if (hour >= 0)
            assertEquals(hour + ":" + minute, at(alarm).get(HOUR_OF_DAY) + ":" + at(alarm).get(MINUTE));
        return alarm;
    }

    static Calendar at(ScheduledAlarm alarm) {
        Calendar at = getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        return at;
    }

    /** Rings the alarm; returns what tapping its notification sends. */
    private Intent notificationIntent(ScheduledAlarm alarm) throws Exception {
        // The alarm must carry a broadcast PendingIntent, whose saved intent names the receiver.
        assertTrue(shadowOf(alarm.operation).isBroadcast());
        Intent ring = shadowOf(alarm.operation).getSavedIntent();
        // The manifest declares the receiver.
        reader.getPackageManager().getReceiverInfo(ring.getComponent(), 0);
        ((BroadcastReceiver) Class.forName(ring.getComponent().getClassName()).newInstance())
                .onReceive(reader, ring);
        List<Notification> shown = shadowOf(reader.getSystemService(NotificationManager.class))
                .getAllNotifications();
        // Each test rings only one alarm, so exactly one notification is expected.
        assertEquals(1, shown.size());
        assertTrue(shadowOf(shown.get(0).contentIntent).isActivity());
        return shadowOf(shown.get(0).contentIntent).getSavedIntent();
    }
}
