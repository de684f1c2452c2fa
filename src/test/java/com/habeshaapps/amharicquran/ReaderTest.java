/*
 * Each test starts the reader through Host on sura 1 in list form, so the Quran has loaded before
 * the first assertion. It then taps buttons, rows, drawer lists and menu items, and checks the
 * views, toasts, dialogs and stored bookmarks that follow. Every helper that acts idles the main
 * looper afterwards, so the reader's posted work has run before anything is checked. row() builds
 * a fresh item view from the adapter instead of reading a laid-out child, so rows off screen can
 * be checked too. Bookmark state is read through BookmarkDao rather than only through icons.
 */
package com.habeshaapps.amharicquran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.BookmarkDao;
import unnamed.JuzListAdapter;
import unnamed.SuraAdapter;

/** The reader's jobs, driven as a user would. */
@RunWith(RobolectricTestRunner.class)
public class ReaderTest {
    /**
     * Expected Arabic of the header row that opens a sura, and of verse 1:1.
     */
    private static final String BISMILLAH = "\u0628\u0650\u0633\u06E1\u0645\u0650 \u0671\u0644\u0644\u0651\u064E\u0647\u0650 "
            + "\u0671\u0644\u0631\u0651\u064E\u062D\u06E1\u0645\u064E\u0670\u0646\u0650 \u0671\u0644\u0631\u0651\u064E\u062D\u0650\u064A\u0645\u0650";

    private QuranDetailActivity reader;

    @Before
    public void openReader() {
        reader = Host.startReader();
    }

    @Test
    public void readsSurasInListForm() {
        // Sura 1 has no separate header row, so its 7 rows are its 7 verses and row 0 is verse 1.
        assertEquals("1. The Opener", text(reader.getWindow().getDecorView(), R.id.txt_pageHeaderEng));
        assertEquals(7, verses().getCount());
        View first = row(0);
        assertEquals("1", text(first, R.id.txt_arabic_ayaNo));
        assertEquals(BISMILLAH, text(first, R.id.txt_arabic_aya));
        assertEquals("In the name of Allah, the Entirely Merciful, the Especially Merciful", text(first, R.id.txt_trans_aya));

        // btn_prev_sura raises the sura number: from sura 1 it opens sura 2.
        click(R.id.btn_prev_sura);
        assertEquals("2. The Cow", text(reader.getWindow().getDecorView(), R.id.txt_pageHeaderEng));
        assertEquals("\uFEB3\uFEEE\uFEAD\uFE93 \uFE8D\uFEDF\uFE92\uFED8\uFEAE\uFE93",
                text(reader.getWindow().getDecorView(), R.id.txt_pageHeader));
        // 287 rows are the bismillah header plus 286 verses, so verse n of sura 2 sits at row n.
        assertEquals(287, verses().getCount());
        View header = row(0);
        assertEquals(BISMILLAH, text(header, R.id.txt_arabic_aya));
        // The header keeps the number box's space (INVISIBLE) but drops the translation's space
        // (GONE).
        assertEquals(View.GONE, header.findViewById(R.id.txt_trans_aya).getVisibility());
        assertEquals(View.INVISIBLE, header.findViewById(R.id.num_container).getVisibility());
        View verse = row(1);
        assertEquals("1", text(verse, R.id.txt_arabic_ayaNo));
        assertEquals("\u0627\u0644\u0653\u0645\u0653", text(verse, R.id.txt_arabic_aya));
        assertEquals("Alif, Lam, Meem", text(verse, R.id.txt_trans_aya));
    }

    @Test
    public void nextAndPreviousWrapAround() {
        // btn_next_sura lowers the number and wraps from 1 to 114; prev from 114 wraps back to 1.
        click(R.id.btn_next_sura);
        assertEquals("114. Mankind", text(reader.getWindow().getDecorView(), R.id.txt_pageHeaderEng));
        assertEquals(7, verses().getCount());
        assertEquals(114, reader.getCurrentSura());
        click(R.id.btn_prev_sura);
        assertEquals("1. The Opener", text(reader.getWindow().getDecorView(), R.id.txt_pageHeaderEng));
        assertEquals(1, reader.getCurrentSura());
    }

    @Test
    public void selectingAVerseShowsTheControllerAndCloseHidesIt() {
        tapVerse(2);
        assertEquals(View.VISIBLE, reader.findViewById(R.id.aya_controller).getVisibility());
        // The colour is read from a newly built row, so the highlight has to come from the
        // adapter's state of the selected position, not from the tapped view.
        assertEquals(reader.getResources().getColor(R.color.list_background_pressed), background(row(2)));
        click(R.id.close_aya_controller);
        assertEquals(View.INVISIBLE, reader.findViewById(R.id.aya_controller).getVisibility());
        assertEquals(reader.getResources().getColor(R.color.list_background), background(row(2)));

        // In sura 2, row 0 is the header row.
        click(R.id.btn_prev_sura);
        tapVerse(0);
        assertEquals("the bismillah row takes no action", View.INVISIBLE,
                reader.findViewById(R.id.aya_controller).getVisibility());
    }

    @Test
    public void bookmarksAndUnbookmarksAVerseInListForm() {
        tapVerse(1);
        // The drawable's resource id shows the state: the off selector before adding, the on
        // selector after.
        assertEquals(R.drawable.bookmark_ayaoff_selctor, icon(R.id.btn_bookmark_aya));
        click(R.id.btn_bookmark_aya);
        assertEquals("Bookmark added", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.bookmark_aya_selector, icon(R.id.btn_bookmark_aya));
        assertTrue(isBookmarked(1, 1));

        // Closing and tapping again makes the controller read the state afresh, so the on icon
        // shows the bookmark was kept.
        click(R.id.close_aya_controller);
        tapVerse(1);
        assertEquals(R.drawable.bookmark_aya_selector, icon(R.id.btn_bookmark_aya));
        click(R.id.btn_bookmark_aya);
        assertEquals("Bookmark removed", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.bookmark_ayaoff_selctor, icon(R.id.btn_bookmark_aya));
        assertFalse(isBookmarked(1, 1));
    }

    @Test
    public void bookmarksAndUnbookmarksAVerseInBookForm() {
        // Book form pages carry their own bookmark button, separate from the list form's
        // controller.
        click(R.id.btn_view_mode);
        View page = page(1);
        ListView rows = page.findViewById(R.id.quran_booklistview);
        // Row 1 of page 1 is verse 1:2, because sura 1 has no header row.
        rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 0);
        Host.idle();
        page.findViewById(R.id.book_btn_bookmark_aya).performClick();
        assertEquals("Bookmark added", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.bookmark_aya_selector,
                shadowOf(((ImageView) page.findViewById(R.id.book_btn_bookmark_aya)).getDrawable()).getCreatedFromResId());
        assertTrue(isBookmarked(1, 2));
        page.findViewById(R.id.book_btn_bookmark_aya).performClick();
        assertEquals("Bookmark removed", ShadowToast.getTextOfLatestToast());
        assertFalse(isBookmarked(1, 2));
    }

    @Test
    public void sharesTheSelectedVerse() {
        tapVerse(0);
        click(R.id.btn_share_aya);
        // Sharing goes through a chooser whose EXTRA_INTENT holds the ACTION_SEND intent.
        Intent chooser = shadowOf(reader).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text is the Arabic and the translation, each set off by newlines.
        assertEquals("\n" + BISMILLAH + "\n \nIn the name of Allah, the Entirely Merciful, the Especially Merciful",
                send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(reader.getString(R.string.shareAya_subject), send.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void bookFormShowsPagesAndSwipingChangesTheSura() {
        click(R.id.btn_view_mode);
        ViewPager pager = reader.findViewById(R.id.pager);
        // The pager counts pages backwards, item = 604 - page, so page 1 is item 603 and page 2 is
        // item 602.
        assertEquals(603, pager.getCurrentItem());
        assertEquals("Al-Fatihah   [Page 1]", text(page(1), R.id.txt_viewPager_header));

        // Swiping to page 2 sets the reader's current sura to 2.
        pager.setCurrentItem(602);
        Host.idle();
        assertEquals(2, reader.getCurrentSura());
        ListView rows = page(2).findViewById(R.id.quran_booklistview);
        assertEquals("the header and 2:1 to 2:5", 6, rows.getCount());
        View header = rows.getAdapter().getView(0, null, rows);
        assertEquals(BISMILLAH, text(header, R.id.book_txt_arabic_aya));
        assertEquals(View.GONE, header.findViewById(R.id.book_txt_trans_aya).getVisibility());
        View last = rows.getAdapter().getView(5, null, rows);
        // Book rows prefix the Arabic with the verse number in parentheses.
        assertTrue(text(last, R.id.book_txt_arabic_aya).startsWith("(5) - "));
        assertEquals(View.VISIBLE, last.findViewById(R.id.book_txt_trans_aya).getVisibility());
    }

    @Test
    public void bookFormPagesHaveTheirVersesAgainAfterARotation() {
        // The test builds its own controller because recreate() needs one. The executor override
        // from openReader still holds, so idling is enough to finish loads.
        ActivityController<QuranDetailActivity> rotated = Robolectric.buildActivity(QuranDetailActivity.class).setup();
        Host.idle();
        rotated.get().findViewById(R.id.btn_view_mode).performClick();
        Host.idle();
        // recreate() destroys and rebuilds the activity as a rotation does, and the restored book
        // pages must load their verses again.
        reader = rotated.recreate().get();
        Host.idle();
        ListView rows = page(1).findViewById(R.id.quran_booklistview);
        assertEquals("the seven verses of sura 1", 7, rows.getCount());
    }

    @Test
    public void viewModeButtonSwitchesFormsAndKeepsTheSura() {
        click(R.id.btn_prev_sura);
        click(R.id.btn_view_mode);
        // Switching forms removes the other form's fragment, found by its tag.
        assertNull(reader.getSupportFragmentManager().findFragmentByTag("QuranListFragment"));
        assertEquals("page 2, where sura 2 starts", 602, ((ViewPager) reader.findViewById(R.id.pager)).getCurrentItem());
        // The icon shows the form the button switches to next.
        assertEquals(R.drawable.ic_listform_menu, icon(R.id.btn_view_mode));

        ((ViewPager) reader.findViewById(R.id.pager)).setCurrentItem(604 - 50);
        Host.idle();
        click(R.id.btn_view_mode);
        assertNull(reader.getSupportFragmentManager().findFragmentByTag("QuranBookFragment"));
        assertEquals("3. Family of Imran", text(reader.getWindow().getDecorView(), R.id.txt_pageHeaderEng));
        assertEquals(R.drawable.ic_bookform_menu, icon(R.id.btn_view_mode));
    }

    @Test
    public void drawerSuraListMovesTheReaderAndClosesTheDrawer() {
        // Tab 1 of the drawer holds the sura list and tab 0 the juz list.
        ListView suras = openDrawerList(1, SuraAdapter.class);
        // Position 17 is sura 18.
        suras.performItemClick(suras.getAdapter().getView(17, null, suras), 17, 0);
        Host.idle();
        assertEquals("18. The Cave", text(reader.getWindow().getDecorView(), R.id.txt_pageHeaderEng));
        assertEquals(18, reader.getCurrentSura());
        assertEquals(View.GONE, reader.findViewById(R.id.drawer_pager).getVisibility());
    }

    @Test
    public void drawerJuzListMovesTheReaderToTheJuzStart() {
        ListView juzs = openDrawerList(0, JuzListAdapter.class);
        assertEquals(30, juzs.getCount());
        View juz2 = juzs.getAdapter().getView(1, null, juzs);
        // A juz row shows the verse it starts at: 142 for juz 2 in sura 2.
        assertEquals("142", text(juz2, R.id.txt_ayaNo));
        juzs.performItemClick(juz2, 1, 0);
        Host.idle();
        assertEquals("2. The Cow", text(reader.getWindow().getDecorView(), R.id.txt_pageHeaderEng));
        // Sura 2's header fills row 0, so verse 142 lies at row 142.
        assertEquals("row 142 is 2:142 after the header", 142, verses().getFirstVisiblePosition());
        assertEquals(View.GONE, reader.findViewById(R.id.drawer_pager).getVisibility());
    }

    @Test
    public void ayaListMovesToTheChosenVerse() {
        click(R.id.btn_prev_sura);
        click(R.id.btn_aya_list);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView ayas = find(dialog.getWindow().getDecorView(), ListView.class);
        // The aya list of sura 2 has no header row, so position 99 is verse 100, which the reader
        // shows at row 100.
        assertEquals(286, ayas.getCount());
        ayas.performItemClick(ayas.getAdapter().getView(99, null, ayas), 99, 0);
        Host.idle();
        assertEquals(100, verses().getFirstVisiblePosition());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void bookmarksListShowsSavedVersesAndMovesToOne() {
        // The bookmarks menu opens a dialog even when empty; it is dismissed before the reader is
        // used again.
        assertEquals("no bookmarks, no rows", 0, bookmarkList().getCount());
        ShadowDialog.getLatestDialog().dismiss();

        click(R.id.btn_prev_sura);
        // Row 5 of sura 2 is verse 2:5, behind the header.
        tapVerse(5);
        click(R.id.btn_bookmark_aya);
        // Moving to sura 3 first makes the jump back to 2:5 a real move.
        click(R.id.btn_prev_sura);
        ListView bookmarks = bookmarkList();
        assertEquals(1, bookmarks.getCount());
        View bookmark = bookmarks.getAdapter().getView(0, null, bookmarks);
        assertEquals("2.", text(bookmark, R.id.txt_suraIdb));
        assertEquals("The Cow", text(bookmark, R.id.txt_suraEngTitleb));
        assertEquals("\u0627\u0644\u0628\u0642\u0631\u0629", text(bookmark, R.id.txt_suraArabTitleb));
        assertEquals("Verse no: 5", text(bookmark, R.id.txt_versesNob));
        assertEquals("the first three words of 2:5", "\u0623\u064F\u0648\u0652\u0644\u064E\u0640\u0670\u0653\u0626\u0650\u0643\u064E "
                + "\u0639\u064E\u0644\u064E\u0649\u0670 \u0647\u064F\u062F\u0657\u0649", text(bookmark, R.id.txt_exerpt));

        bookmarks.performItemClick(bookmark, 0, 0);
        Host.idle();
        assertEquals("2. The Cow", text(reader.getWindow().getDecorView(), R.id.txt_pageHeaderEng));
        // Verse 2:5 sits at row 5.
        assertEquals(5, verses().getFirstVisiblePosition());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void backAsksAndOnlyConfirmingLeaves() {
        // Back opens a confirm dialog instead of finishing. Stay only closes the dialog; leave
        // finishes the activity.
        reader.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_stay).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(reader.isFinishing());

        reader.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_leave).performClick();
        assertTrue(reader.isFinishing());
    }

    private ListView verses() {
        return reader.findViewById(R.id.quran_listview);
    }

    /**
     * A new view is built on each call, so it reflects the adapter's current state for any
     * position.
     */
    private View row(int position) {
        return verses().getAdapter().getView(position, null, verses());
    }

    /**
     * performItemClick calls the list's item listener directly; the idle then runs any work the
     * reader posted.
     */
    private void tapVerse(int position) {
        verses().performItemClick(row(position), position, 0);
        Host.idle();
    }

    private void click(int id) {
        reader.findViewById(id).performClick();
        Host.idle();
    }

    /**
     * getCreatedFromResId names the drawable resource the image was loaded from.
     */
    private int icon(int id) {
        return shadowOf(((ImageView) reader.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Opens its own DAO on the reader's context and closes it, reading what is actually stored.
     */
    private boolean isBookmarked(int sura, int aya) {
        BookmarkDao bookmarks = new BookmarkDao(reader);
        bookmarks.open();
        boolean bookmarked = bookmarks.isBookmarked(sura, aya);
        bookmarks.close();
        return bookmarked;
    }

    /** The book page on screen whose header ends with its number. */
    private View page(int number) {
        // The pager's children are not in page order, so the page is matched by its header text.
        ViewGroup pager = reader.findViewById(R.id.pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (text(pager.getChildAt(i), R.id.txt_viewPager_header).endsWith("[Page " + number + "]"))
                return pager.getChildAt(i);
        }
        throw new AssertionError("page " + number + " is not shown");
    }

    private ListView openDrawerList(int tab, Class<?> adapter) {
        // The home item opens the drawer pager.
        reader.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        Host.idle();
        ViewPager drawer = reader.findViewById(R.id.drawer_pager);
        assertEquals(View.VISIBLE, drawer.getVisibility());
        drawer.setCurrentItem(tab);
        Host.idle();
        // Both tabs use R.id.suraList, so the adapter class picks the right list among the pager's
        // children.
        for (int i = 0; i < drawer.getChildCount(); i++) {
            ListView list = drawer.getChildAt(i).findViewById(R.id.suraList);
            if (list != null && adapter.isInstance(list.getAdapter()))
                return list;
        }
        throw new AssertionError("no list in tab " + tab);
    }

    private ListView bookmarkList() {
        shadowOf(reader).clickMenuItem(R.id.menu_bookmarks);
        Host.idle();
        return find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
    }

    /**
     * Searches depth first and returns the first match in pre-order, or null when none is found.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view))
            return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    private static int background(View row) {
        // Works only while the row's background is a ColorDrawable.
        return ((ColorDrawable) row.getBackground()).getColor();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
