package unnamed;

/**
 * A saved aya: its sura and aya numbers, the sura's Arabic and English names and a short excerpt.
 * The id is the database row's, when read back.
 */
public class Bookmark {
	/**
	 * Stays 0 unless the bookmark is built from a database row.
	 */
	private int id;
	private int suraNumber;
	private int ayaNumber;
	private String arabicName;
	private String englishName;
	private String excerpt;

	/**
	 * For a new bookmark. The id stays 0 until the row is read back with the other constructor.
	 */
	public Bookmark(int suraNumber, int ayaNumber, String arabicName, String englishName,
			String excerpt) {
		this.suraNumber = suraNumber;
		this.ayaNumber = ayaNumber;
		this.arabicName = arabicName;
		this.englishName = englishName;
		this.excerpt = excerpt;
	}

	public Bookmark(int id, int suraNumber, int ayaNumber, String arabicName, String englishName,
			String excerpt) {
		// Delegates so both constructors set the shared fields the same way.
		this(suraNumber, ayaNumber, arabicName, englishName, excerpt);
		this.id = id;
	}

	public int getSuraNumber() {
		return suraNumber;
	}

	public int getAyaNumber() {
		return ayaNumber;
	}

	public String getArabicName() {
		return arabicName;
	}

	public String getEnglishName() {
		return englishName;
	}

	public String getExcerpt() {
		return excerpt;
	}
}
