package unnamed;

/**
 * Receives the loaded book data for QuranListFragment and draws its headers.
 */
public class ListDataCallback implements AsyncCallback {
	final QuranListFragment quranListFragment;

	public ListDataCallback(final QuranListFragment quranListFragment) {
		this.quranListFragment = quranListFragment;
	}

	@Override
	public void onResult(final Object result) {
		onDataLoaded((QuranData) result);
	}

	public void onDataLoaded(final QuranData result) {
		if (result != null) {
			quranListFragment.bookData = result;
			// Headers are drawn only now, because they need suraMap to look up the sura names.
			quranListFragment.suraMap = quranListFragment.bookData.getSuraIndex()
					.getSuraMap();
			quranListFragment.showArabicHeader(quranListFragment.currentSura);
			quranListFragment.showEnglishHeader(quranListFragment.currentSura);
		}
	}
}
