/*
 * The static helpers at the top drive a settings screen as a user would and are shared with
 * RemindersTest. settings() builds SettingsActivity and returns the fragment at its content root,
 * and click(), choose() and pickTime() each act on a preference and then idle the main looper. The
 * tests cover the splash timing, summaries following stored values, settings changing reader rows
 * already on screen, the stored reminder time format, clearing bookmarks, the rate link and the
 * About version.
 */
package com.habeshaapps.amharicquran;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import unnamed.Bookmark;
import unnamed.BookmarkDao;
import unnamed.QuranListFragment;
import unnamed.SettingsFragment;

/** Start, settings, their options and About, driven as a user would. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * Preference keys used by more than one test, including RemindersTest.
     */
    static final String SIZE = "pref_fontSize_key", TIME = "pref_daily_reminder_time_key";

    static SharedPreferences prefs() {
        // The default preferences are written before activities are built, so the code under test
        // reads these values.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    static SettingsFragment settings(Intent intent) {
        // A null intent is allowed; buildActivity then uses a default one.
        SettingsActivity a = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        Host.idle();
        return (SettingsFragment) a.getFragmentManager().findFragmentById(android.R.id.content);
    }

    static void click(SettingsFragment f, String key) {
        // Performing the click with the preference screen takes the same path a tap would, so the
        // preference's listener runs.
        f.findPreference(key).performClick(f.getPreferenceScreen());
        Host.idle();
    }

    static void choose(SettingsFragment f, String key, int item) {
        click(f, key);
        // The click opened a list dialog; clickOnItem chooses the entry at that index.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        Host.idle();
    }

    /** Sets the reminder time in its dialog; returns the time it showed first. */
    static String pickTime(SettingsFragment f, int hour, int minute) {
        click(f, TIME);
        TimePickerDialog d = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The time is read before it is changed and is shown unpadded, for example "17:0".
        String shown = shadowOf(d).getHourOfDay() + ":" + shadowOf(d).getMinute();
        d.updateTime(hour, minute);
        // Only the positive button stores the value; updateTime changes just the dialog.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle();
        return shown;
    }

    static String summary(SettingsFragment f, String key) {
        return String.valueOf(f.findPreference(key).getSummary());
    }

    @Test
    public void splashOpensReaderAfterItsDelayAndLeaves() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // Nothing has started after one second, and the reader has started after two, so the
        // splash delay falls between them.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(QuranDetailActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void menuOpensSettingsWhoseSummariesShowAndFollowStoredValues() {
        // commit() stores synchronously, so the reader and settings built next see these values.
        prefs().edit().putString("pref_fontStyle_key", "AbyssinicaSIL.ttf").putString(SIZE, "16")
                .putString(TIME, "06:05").commit();
        QuranDetailActivity reader = Host.startReader();
        shadowOf(reader).clickMenuItem(R.id.menu_settings);
        Intent intent = shadowOf(reader).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        SettingsFragment f = settings(intent);
        assertEquals("AbyssinicaSIL.ttf", summary(f, "pref_fontStyle_key"));
        // The stored size "16" shows as Small; item 1 is Normal at 20 sp and item 2 is Large at 24
        // sp.
        assertEquals("Small", summary(f, SIZE));
        assertEquals("06:05", summary(f, TIME));
        choose(f, SIZE, 1);
        assertEquals("Normal", summary(f, SIZE));
        // The reader's verse rows follow the new size.
        assertEquals(20, sp(row(reader, 1, R.id.txt_arabic_aya)), 0.01);
        choose(f, SIZE, 2);
        assertEquals("Large", summary(f, SIZE));
        assertEquals(24, sp(row(reader, 1, R.id.txt_arabic_aya)), 0.01);
        assertEquals(24, sp(row(reader, 1, R.id.txt_trans_aya)), 0.01);
    }

    @Test
    public void checkBoxesShapeListTextAndNumberBookRowsInArabicIndic() {
        QuranDetailActivity reader = Host.startReader();
        SettingsFragment f = settings(null);
        String plain = text(row(reader, 0, R.id.txt_arabic_aya));
        click(f, "pref_shaping_key");
        String shaped = text(row(reader, 0, R.id.txt_arabic_aya));
        // beh initial, seen medial, meem final; alef wasla isolated, lam initial, lam medial, heh final.
        assertTrue(shaped.replaceAll("\\p{Mn}", "").startsWith("\uFE91\uFEB4\uFEE2 \uFB50\uFEDF\uFEE0\uFEEA"));
        // Keeping only the combining marks (\P{Mn} removes the rest) shows that shaping changes
        // the letters but keeps every mark in order.
        assertEquals(plain.replaceAll("\\P{Mn}", ""), shaped.replaceAll("\\P{Mn}", ""));

        reader.findViewById(R.id.btn_view_mode).performClick();
        Host.idle();
        // Book rows number verses in Western digits until the Farsi option is checked, then in
        // Arabic-Indic digits.
        assertTrue(bookRow(reader).startsWith("(1) - "));
        click(f, "pref_ayaNumberFarsi_key");
        assertTrue(bookRow(reader).startsWith("(\u0661) - "));
    }

    @Test
    public void reminderTimeDialogStoresZeroPaddedTime() {
        SettingsFragment f = settings(null);
        click(f, "pref_daily_reminder_key");
        assertEquals("17:00", summary(f, TIME));
        // The dialog first shows the 17:00 default and stores the picked time zero padded. The
        // second pick starts from the stored 07:05.
        assertEquals("17:0", pickTime(f, 7, 5));
        assertEquals("07:05", prefs().getString(TIME, null));
        assertEquals("07:05", summary(f, TIME));
        assertEquals("7:5", pickTime(f, 23, 59));
    }

    @Test
    public void clearBookmarksTellsHowManyAndRateOpensStorePage() {
        BookmarkDao dao = new BookmarkDao(RuntimeEnvironment.getApplication());
        dao.open();
        for (int aya = 1; aya <= 3; aya++)
            dao.addBookmark(new Bookmark(2, aya, "a", "b", "c"));
        SettingsFragment f = settings(null);
        click(f, "pref_clear_bookmarks_key");
        assertEquals("3 bookmarks deleted", ShadowToast.getTextOfLatestToast());
        assertTrue(dao.getBookmarks().isEmpty());

        click(f, "pref_rate_key");
        Intent rate = shadowOf(f.getActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Rate opens a view intent on the app's store page, keyed by its package name.
        assertEquals(Uri.parse("market://details?id=com.habeshaapps.amharicquran"), rate.getData());
    }

    @Test
    public void aboutShowsManifestVersion() {
        SettingsFragment f = settings(null);
        click(f, "pref_about_key");
        Intent about = shadowOf(f.getActivity()).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        AboutActivity a = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        // The About screen must show the version text that the manifest gives.
        assertEquals("Version 1.0", text(a.findViewById(R.id.txt_about_version)));
    }

    static TextView row(QuranDetailActivity reader, int row, int id) {
        QuranListFragment list = (QuranListFragment) reader.getSupportFragmentManager()
                .findFragmentByTag("QuranListFragment");
        // Reads laid-out children of the fragment's listView, so the index is a screen position
        // and the row must be shown.
        return (TextView) list.listView.getChildAt(row).findViewById(id);
    }

    /** First row of the book page on show. */
    static String bookRow(QuranDetailActivity reader) {
        // Looks for page 1 among the pager's children by its header and returns null when it is
        // not shown.
        ViewPager pager = reader.findViewById(R.id.pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (text(page.findViewById(R.id.txt_viewPager_header)).endsWith("[Page 1]")) {
                View row = ((ListView) page.findViewById(R.id.quran_booklistview)).getChildAt(0);
                return text(row.findViewById(R.id.book_txt_arabic_aya));
            }
        }
        return null;
    }

    static float sp(TextView view) {
        // Text size in pixels divided by scaledDensity gives the size in sp.
        return view.getTextSize() / view.getResources().getDisplayMetrics().scaledDensity;
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
