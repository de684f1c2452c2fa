/*
 * Stores and queries verse bookmarks in the SQLite table that BookmarkDbHelper defines, with rows
 * matched by their sura and aya number pair. open() must run before any add, remove, query or
 * delete call, because it is what sets the database field. close() closes the helper and with it
 * the database.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class BookmarkDao {
	
	/**
	 * Null until open() is called; every method except close dereferences it.
	 */
	private SQLiteDatabase database;
	private BookmarkDbHelper helper;

	public BookmarkDao(Context context) {
		helper = new BookmarkDbHelper(context);
	}	
	
	/**
	 * Null input becomes "". Other text is kept as it is, since ContentValues binds it and needs
	 * no escaping.
	 */
	private static String escapeSql(String unescapedText) {
		String escapedText = "";

		if (unescapedText != null) {
			escapedText = unescapedText;
		}

		return escapedText;
	}
	
	/**
	 * Returns the new row id from insert, which is -1 if the insert fails. It does not check
	 * isBookmarked, so the same sura and aya pair can be stored more than once.
	 */
	public long addBookmark(Bookmark b) {
		int suraId = 0;
		int ayaId = 0;
		String suraNameAr = "";
		String suraNameEn = "";
		String customTxt = "";
		// Get values from the bookmark; ContentValues binds them as parameters
		
		suraId = b.getSuraNumber();
		ayaId = b.getAyaNumber();
		suraNameAr = escapeSql(b.getArabicName());
		suraNameEn = escapeSql(b.getEnglishName());
		customTxt = escapeSql(b.getExcerpt());
		ContentValues values = new ContentValues();
		values.put(BookmarkDbHelper.COLUMN_SURAID, suraId);
		values.put(BookmarkDbHelper.COLUMN_AYAID, ayaId);
		values.put(BookmarkDbHelper.COLUMN_SURANAME_AR, suraNameAr);
		values.put(BookmarkDbHelper.COLUMN_SURANAME_EN, suraNameEn);
		values.put(BookmarkDbHelper.COLUMN_CUSTOM, customTxt);

		long insertId = database.insert(BookmarkDbHelper.TABLE_BOOKMARK, null, values);
		return insertId;
		
	}

public void open(){
	database = helper.getWritableDatabase();
}

public void removeBookmark(int suraId, int ayaId) {
	
		// Deletes every row with this sura and aya pair, repeated rows included. The numbers are
		// bound as string arguments to the two placeholders.
		database.delete(BookmarkDbHelper.TABLE_BOOKMARK, BookmarkDbHelper.COLUMN_SURAID + "=? AND "
				+ BookmarkDbHelper.COLUMN_AYAID + "=?",
				new String[]{String.valueOf(suraId), String.valueOf(ayaId)});
	
}

public void close() {
	helper.close();
}

public boolean isBookmarked(int sId, int aId) {
    Cursor cursor = database.query(BookmarkDbHelper.TABLE_BOOKMARK, new String[] {
    		BookmarkDbHelper.COLUMN_SURAID,
    		BookmarkDbHelper.COLUMN_AYAID}, BookmarkDbHelper.COLUMN_SURAID + "=? AND "
    				+ BookmarkDbHelper.COLUMN_AYAID + "=?",
					new String[]{String.valueOf(sId), String.valueOf(aId)}, null, null, null,
					null);

    // if the cursor has no result then return false
    // because the bookmark does not exist in the DB

    boolean result = (cursor.moveToFirst());
    cursor.close();
    return result;
}

public List getBookmarks() {
    
    List bookmarks = new ArrayList();

    String selectQuery = "SELECT  * FROM " + BookmarkDbHelper.TABLE_BOOKMARK;

    Cursor cursor = database.rawQuery(selectQuery, null);

    if (cursor.moveToFirst()) {
        do {
        	
            // Columns are read by position in CREATE TABLE order: 0 _id, 1 sura_id, 2 aya_id, 3
            // sura_name_ar, 4 sura_name_en, 5 custom_text. An empty table skips the loop and
            // returns an empty list.
            bookmarks.add(new Bookmark(cursor.getInt(0),
            cursor.getInt(1), cursor.getInt(2), cursor.getString(3), cursor.getString(4),
            cursor.getString(5)));
            
        } while (cursor.moveToNext());
    }

    cursor.close();

    // return bookmark list
    return bookmarks;
}

public int  deleteAll(){
	// Passing "1" instead of null as the where clause still matches every row, and delete then
	// returns the number of rows removed.
	return  database.delete(BookmarkDbHelper.TABLE_BOOKMARK, "1", null);
	
}


}
