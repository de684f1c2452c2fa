package unnamed;

/**
 * One sura of the index: its number, transliterated, Arabic and English names, verse count and
 * place of revelation, kept as read from the data file.
 */
public class Sura {
	/**
	 * A string, parsed with Integer.parseInt when a list position is turned into a sura number.
	 */
	private String id;
	private String name;
	private String arabicName;
	private String englishName;
	/**
	 * Kept as a string, while callers parse it as the last aya, so it must hold a plain number.
	 */
	private String verseCount;
	private String place;

	public Sura(String id, String name, String arabicName, String englishName, String verseCount,
			String place) {
		this.id = id;
		this.name = name;
		this.arabicName = arabicName;
		this.englishName = englishName;
		this.verseCount = verseCount;
		this.place = place;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getArabicName() {
		return arabicName;
	}

	public String getEnglishName() {
		return englishName;
	}

	public String getVerseCount() {
		return verseCount;
	}

	public String getPlace() {
		return place;
	}
}
