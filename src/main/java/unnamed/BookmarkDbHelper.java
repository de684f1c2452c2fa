/*
 * Defines the bookmark database file, version 4, and the bookmark table's schema, and creates that
 * table on first open. The column name constants are public so BookmarkDao can build its queries
 * from them. An upgrade from versions 2, 3 or 4 drops only the translations table and leaves the
 * bookmark rows in place. Any other old version throws, which makes opening the database fail.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class BookmarkDbHelper extends SQLiteOpenHelper {

	
	private static final String DATABASE_NAME = "DB_locallib";
	private static final int DATABASE_VERSION = 4;
	private static final String TABLE_TRANSLATES = "tbl_translations";
	
	public static final String TABLE_BOOKMARK  = "tbl_bookmarks";
	public static final String KEY_ID          = "_id";
	public static final String COLUMN_SURAID   = "sura_id";
	public static final String COLUMN_AYAID    = "aya_id";
	public static final String COLUMN_SURANAME_AR  = "sura_name_ar";
	public static final String COLUMN_SURANAME_EN  = "sura_name_en";
	public static final String COLUMN_CUSTOM  = "custom_text";

	/**
	 * Protected, so only this package and subclasses construct it; BookmarkDao does so once per
	 * instance.
	 */
	protected BookmarkDbHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		Log.i("AmharicQuran-DBAdapter", "new create");
		// _id autoincrements, so each insert gets a new id. Both sura names are not null, while
		// custom_text accepts null.
		String createTable = "CREATE TABLE " + BookmarkDbHelper.TABLE_BOOKMARK + "(" + BookmarkDbHelper.KEY_ID + " Integer primary key autoincrement"
				+ "," + BookmarkDbHelper.COLUMN_SURAID + " Integer not null" + "," 
				+ BookmarkDbHelper.COLUMN_AYAID + " Integer not null" + "," 
				+ BookmarkDbHelper.COLUMN_SURANAME_AR + " Text not null" + "," 
				+ BookmarkDbHelper.COLUMN_SURANAME_EN + " Text not null" + ","
				+ BookmarkDbHelper.COLUMN_CUSTOM + " Text"
				+ ");";

		try {
			// A failure here is logged and not rethrown, so the open call itself still succeeds.
			db.execSQL(createTable);
		} catch (Exception e) {
			Log.i("AmharicQuran-DBAdapter", "Exception onCreate() exception");
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.w("AmharicQuran-DBAdapter", "Upgrading database from version" + oldVersion + "to" + newVersion + "...");

		// Cases 2, 3 and 4 fall through to the same single drop statement.
		switch (oldVersion) {
		case 2:
		case 3: 
		case 4:
			// drop the obsolete translations table
			db.execSQL("DROP TABLE IF EXISTS "+TABLE_TRANSLATES);
			return;
		default:
			throw new IllegalStateException( "onUpgrade() with unknown newVersion" + newVersion);
		}
	}

}
