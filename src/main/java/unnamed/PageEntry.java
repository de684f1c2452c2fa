package unnamed;

/**
 * The sura and aya that a page of the book starts with.
 */
public class PageEntry {
	private int suraId;
	private int ayaId;

	/**
	 * Both ids are stored as given, with no range check.
	 */
	public PageEntry(int suraId, int ayaId) {
		this.suraId = suraId;
		this.ayaId = ayaId;
	}

	public int getSuraId() {
		return suraId;
	}

	public int getAyaId() {
		return ayaId;
	}
}
