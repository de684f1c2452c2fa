package unnamed;

/**
 * Where a juz starts: its number, sura and aya, kept as strings.
 */
public class JuzItem {
	private String juzId;
	private String suraId;
	private String ayaNumber;

	/**
	 * Also built for bookmarks and aya rows, with an empty juz id.
	 */
	public JuzItem(String juzId, String suraId, String ayaNumber) {
		this.juzId = juzId;
		this.suraId = suraId;
		this.ayaNumber = ayaNumber;
	}

	public String getJuzId() {
		return juzId;
	}

	public String getSuraId() {
		return suraId;
	}

	public String getAyaNumber() {
		return ayaNumber;
	}
}
