/*
 * These tests run the app's loading tasks synchronously and check what they return: the sura, juz
 * and page indexes, the Arabic and English text sections, and the pages that the book pager builds
 * from both. They also check Arabic letter shaping, digit conversion and the bookmark database
 * upgrade. setUp stores the application context and makes AsyncTask work run inline. The loading
 * helpers then idle the main looper so the tasks' callbacks can deliver their results. The upgrade
 * tests first write a DB_locallib file at a chosen version, and then let BookmarkDao open it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.SparseArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.habeshaapps.amharicquran.R;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The data that the reader's jobs rest on: the Quran index and text loaded as the fragments load
 * them, the book's pages built from them, Arabic shaping and the bookmark database upgrade.
 */
@RunWith(RobolectricTestRunner.class)
public class QuranDataTest {

    private static final String BISMILLAH = "\u0628\u0650\u0633\u06E1\u0645\u0650 \u0671\u0644\u0644\u0651\u064E\u0647\u0650 "
            + "\u0671\u0644\u0631\u0651\u064E\u062D\u06E1\u0645\u064E\u0670\u0646\u0650 \u0671\u0644\u0631\u0651\u064E\u062D\u0650\u064A\u0645\u0650";

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Background work now runs on the calling thread at execute(), but anything the task posts
        // to the main looper waits until a helper idles it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private QuranData loadQuran() {
        // A one-slot array because the callback lambda cannot assign to a local variable.
        Object[] result = new Object[1];
        ProgressBar bar = new ProgressBar(context);
        new LoadQuranTask(context, bar, data -> result[0] = data).execute();
        shadowOf(Looper.getMainLooper()).idle();
        // The task has hidden its bar, so the looper idle reached its finishing step.
        assertEquals(View.INVISIBLE, bar.getVisibility());
        return (QuranData) result[0];
    }

    private SparseArray loadText() {
        Object[] result = new Object[1];
        ProgressBar bar = new ProgressBar(context);
        // This task takes the bar before the context, the reverse of LoadQuranTask.
        new LoadTranslationTask(bar, context, data -> result[0] = data).execute();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, bar.getVisibility());
        return (SparseArray) result[0];
    }

    /**
     * key picks a SectionList (1 holds the Arabic rows, 2 the English ones), sura counts from 1
     * while the list counts from 0, and index is a list position, not an aya number; for example,
     * row(text, 2, 114, 5) is 114:6 because key 2 has no header rows.
     */
    private static Aya row(SparseArray text, int key, int sura, int index) {
        List sections = ((SectionList) text.get(key)).getSections();
        return (Aya) ((SuraSection) sections.get(sura - 1)).getAyat().get(index);
    }

    private static void assertAya(int sura, int aya, Object row) {
        // Compares one "sura:aya" string so that a failure shows both numbers together.
        assertEquals(sura + ":" + aya, ((Aya) row).getSuraNumber() + ":" + ((Aya) row).getAyaNumber());
    }

    @Test
    public void quranDataIndexesSurasJuzAndPages() {
        QuranData data = loadQuran();
        Map suras = data.getSuraIndex().getSuraMap();
        assertEquals(114, suras.size());
        Sura fatiha = (Sura) suras.get(1);
        assertEquals("Al-Fatihah", fatiha.getName());
        assertEquals("الفاتحة", fatiha.getArabicName());
        assertEquals("The Opener", fatiha.getEnglishName());
        // The verse count is kept as a String.
        assertEquals("7", fatiha.getVerseCount());
        assertEquals("Meccan", fatiha.getPlace());
        Sura baqarah = (Sura) suras.get(2);
        assertEquals("286", baqarah.getVerseCount());
        assertEquals("Medinan", baqarah.getPlace());
        assertEquals("An-Nas", ((Sura) suras.get(114)).getName());

        List juz = data.getItemList().getItems();
        assertEquals(30, juz.size());
        JuzItem second = (JuzItem) juz.get(1);
        assertEquals("2 2:142", second.getJuzId() + " " + second.getSuraId() + ":" + second.getAyaNumber());

        PageIndex pages = data.getPageIndex();
        assertEquals(604, pages.getPageMap().size());
        // Pages are keyed 1 to 604, with no page 0.
        assertFalse(pages.getPageMap().containsKey(0));
        PageEntry last = (PageEntry) pages.getPageMap().get(604);
        assertEquals("112:1", last.getSuraId() + ":" + last.getAyaId());
        // getPageNumber takes (sura, aya): 2:1 to 2:5 are on page 2 and 2:6 starts page 3, while
        // sura 17 ends on 292 and sura 18 starts on 293.
        assertEquals(1, pages.getPageNumber(1, 7));
        assertEquals(2, pages.getPageNumber(2, 1));
        assertEquals(2, pages.getPageNumber(2, 5));
        assertEquals(3, pages.getPageNumber(2, 6));
        assertEquals(293, pages.getPageNumber(18, 1));
        assertEquals(292, pages.getPageNumber(17, 104));
        assertEquals(604, pages.getPageNumber(114, 6));
    }

    @Test
    public void textSectionsKeepHeadersAndAyaPositions() {
        SparseArray text = loadText();
        assertEquals(114, ((SectionList) text.get(1)).getSections().size());
        assertEquals(114, ((SectionList) text.get(2)).getSections().size());

        // In key 1, index 0 of sura 2 is the header row numbered aya 0, so list indexes there
        // match aya numbers.
        Aya header = row(text, 1, 2, 0);
        assertAya(2, 0, header);
        assertEquals(BISMILLAH, header.getArabicText());
        assertEquals(row(text, 1, 1, 0).getTranslation(), header.getArabicText());
        Aya first = row(text, 1, 2, 1);
        assertAya(2, 1, first);
        assertEquals("\u0627\u0644\u0653\u0645\u0653", first.getTranslation());
        assertNull(first.getArabicText());
        assertAya(114, 6, row(text, 1, 114, 6));
        // 286 ayat plus the header row.
        assertEquals(287, ((SuraSection) ((SectionList) text.get(1)).getSections().get(1)).getAyat().size());

        // Suras 1 and 9 have no header row: index 0 is already aya 1, and its Arabic text is null.
        Aya opening = row(text, 1, 1, 0);
        assertAya(1, 1, opening);
        assertNull(opening.getArabicText());
        Aya tawbah = row(text, 1, 9, 0);
        assertAya(9, 1, tawbah);
        assertNull(tawbah.getArabicText());
        assertTrue(tawbah.getTranslation().startsWith("\u0628\u064E\u0631\u064E\u0627\u0653\u0621\u064E\u0629"));

        // Key 2 has no header rows, so index 0 of sura 2 is 2:1.
        Aya english = row(text, 2, 2, 0);
        assertAya(2, 1, english);
        assertEquals("Alif, Lam, Meem", english.getTranslation());
        assertEquals("Say, \"I seek refuge in the Lord of daybreak", row(text, 2, 113, 0).getTranslation());
        assertAya(114, 6, row(text, 2, 114, 5));
    }

    @Test
    public void bookPagesPairArabicAndTranslationRows() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        QuranBookPagerAdapter adapter = new QuranBookPagerAdapter(context, activity.getSupportFragmentManager(),
                loadText(), loadQuran());

        // Position 0 is the book's last page, 604, so page = 604 - position; position 601 below is
        // page 3.
        Fragment last = adapter.getItem(0);
        assertTrue(last instanceof QuranBookListFragment);
        SparseArray page = ((QuranBookListFragment) last).pageData;
        List arabic = (List) page.get(1);
        List english = (List) page.get(2);
        // 112 (header + 4), 113 (header + 5), 114 (header + 6)
        assertEquals(18, arabic.size());
        assertEquals(18, english.size());
        // Each header adds one row: 113 opens at 0 + 1 + 4 = 5, 114 at 5 + 1 + 5 = 11, and 114:6
        // ends at 11 + 6 = 17.
        assertAya(112, 0, arabic.get(0));
        assertAya(113, 0, arabic.get(5));
        assertAya(114, 0, arabic.get(11));
        assertAya(114, 6, arabic.get(17));
        // The two lists stay index-aligned: a header row has a null English slot, and every other
        // row must name the same aya in both lists.
        for (int i = 0; i < arabic.size(); i++) {
            Aya aya = (Aya) arabic.get(i);
            if (aya.getAyaNumber() == 0)
                assertNull(english.get(i));
            else
                assertAya(aya.getSuraNumber(), aya.getAyaNumber(), english.get(i));
        }

        // The fragment must be added and its transaction run before getView() returns its layout.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, last).commit();
        activity.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        TextView title = last.getView().findViewById(R.id.txt_viewPager_header);
        // The title joins the page's sura names with " - " and then adds the page number.
        assertEquals("Al-Ikhlas - Al-Falaq - An-Nas   [Page 604]", title.getText().toString());

        SparseArray third = ((QuranBookListFragment) adapter.getItem(601)).pageData;
        List thirdArabic = (List) third.get(1);
        List thirdEnglish = (List) third.get(2);
        assertEquals(11, thirdArabic.size());
        assertEquals(11, thirdEnglish.size());
        assertAya(2, 6, thirdArabic.get(0));
        assertAya(2, 6, thirdEnglish.get(0));
        assertAya(2, 16, thirdArabic.get(10));
        assertAya(2, 16, thirdEnglish.get(10));
    }

    @Test
    public void shapeJoinsLettersIntoPresentationForms() {
        // kaf initial, teh medial, alef final, beh isolated after the alef
        assertEquals("\uFEDB\uFE98\uFE8E\uFE8F", ArabicShaper.shape("كتاب"));
        // seen initial, lam-alef final ligature taking the alef in, meem isolated
        assertEquals("\uFEB3\uFEFC\uFEE1", ArabicShaper.shape("سلام"));
        // The space ends each word, so each lam-alef becomes the isolated ligature.
        assertEquals("\uFEFB \uFEFB", ArabicShaper.shape("لا لا"));
        // harakat stay after their letters and do not break the joins
        assertEquals("\uFE91\u0650\uFEB4\u0652\uFEE2\u0650", ArabicShaper.shape("بِسْمِ"));
        // dal does not join the yeh after it, which takes the initial form
        assertEquals("\uFEE3\uFEAA\uFEF3\uFEE8\uFE94", ArabicShaper.shape("مدينة"));
        // Alef and dal do not join the letter after them, so all three letters take isolated
        // forms.
        assertEquals("\uFE8D\uFEA9\uFE8F", ArabicShaper.shape("ادب"));

        // ASCII digits become Arabic-Indic digits, and spaces and brackets pass through.
        assertEquals("\u0661\u0662\u0663 (\u0660) \u0669", ArabicText.convert("123 (0) 9"));
        assertEquals("Page ص", ArabicText.convert("Page ص"));
    }

    @Test
    public void upgradeFromVersionThreeKeepsBookmarks() {
        // A version 3 file with one bookmark and an extra tbl_translations table; opening it
        // through BookmarkDao must raise it to version 4, drop that table and keep the row.
        SQLiteDatabase old = oldDatabase(3);
        old.execSQL("CREATE TABLE tbl_translations(_id Integer primary key, text Text)");
        old.execSQL("INSERT INTO tbl_bookmarks(sura_id, aya_id, sura_name_ar, sura_name_en, custom_text)"
                + " VALUES (18, 10, 'الكهف', 'The Cave', 'excerpt')");
        old.close();

        // The old handle is closed first so that the DAO opens the file itself and runs the
        // upgrade.
        BookmarkDao dao = new BookmarkDao(context);
        dao.open();
        List bookmarks = dao.getBookmarks();
        assertEquals(1, bookmarks.size());
        Bookmark kept = (Bookmark) bookmarks.get(0);
        assertEquals("18:10 The Cave excerpt", kept.getSuraNumber() + ":" + kept.getAyaNumber() + " "
                + kept.getEnglishName() + " " + kept.getExcerpt());
        assertTrue(dao.isBookmarked(18, 10));
        assertFalse(dao.isBookmarked(18, 11));
        dao.close();

        // Opened only after dao.close(), so the check reads the upgraded file on disk.
        SQLiteDatabase upgraded = SQLiteDatabase.openDatabase(
                context.getDatabasePath("DB_locallib").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        assertEquals(4, upgraded.getVersion());
        Cursor tables = upgraded.rawQuery(
                "SELECT name FROM sqlite_master WHERE type='table' AND name='tbl_translations'", null);
        assertEquals(0, tables.getCount());
        tables.close();
        upgraded.close();
    }

    @Test
    public void upgradeFromUnknownVersionFails() {
        // There is no upgrade path from version 1: open() must throw IllegalStateException, and
        // the empty catch is the passing case.
        oldDatabase(1).close();
        try {
            new BookmarkDao(context).open();
            fail("open() upgraded a version 1 database");
        } catch (IllegalStateException expected) {
        }
    }

    /**
     * Creates only tbl_bookmarks and returns the handle still open, so callers add tables or rows
     * and must close it before BookmarkDao opens the same file.
     */
    private SQLiteDatabase oldDatabase(int version) {
        File file = context.getDatabasePath("DB_locallib");
        // The databases folder may not exist yet in a fresh test app.
        file.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        db.execSQL("CREATE TABLE tbl_bookmarks(_id Integer primary key autoincrement,"
                + "sura_id Integer not null,aya_id Integer not null,sura_name_ar Text not null,"
                + "sura_name_en Text not null,custom_text Text);");
        db.setVersion(version);
        return db;
    }
}
