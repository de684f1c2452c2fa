/*
 * Toggles the bookmark for the aya currently selected in the list fragment. It reads the sura and
 * aya from the adapter and looks up both sura names in suraMap. It then either removes the
 * existing bookmark or adds a new one carrying the stored aya prefix, swaps the button icon and
 * shows a centred toast. Nothing happens until both the adapter and suraMap are set, which
 * requires both loader tasks to have delivered.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.habeshaapps.amharicquran.R;

class BookmarkClickListener implements View.OnClickListener {

	final QuranListFragment quranListFragment;
	private final ImageView btnBookmark;

	BookmarkClickListener(final QuranListFragment quranListFragment, final ImageView btnBookmark) {
		this.quranListFragment = quranListFragment;
		this.btnBookmark = btnBookmark;
	}

	@Override
	public void onClick(final View view) {

		if (quranListFragment.adapter != null) {
			final int suraNo = quranListFragment.adapter.getPageIndex();
			final int ayaNo = quranListFragment.adapter.getAyaNumber();

			final String arabicSuraName;
			final String englishSuraName;
			// suraMap is filled by ListDataCallback once the data task finishes; before that the
			// click does nothing.
			if (quranListFragment.suraMap != null) {
				arabicSuraName = ((Sura) quranListFragment.suraMap.get(suraNo))
						.getArabicName();
				englishSuraName = ((Sura) quranListFragment.suraMap.get(suraNo))
						.getEnglishName();

				final BookmarkDao bookmarkDao = new BookmarkDao(quranListFragment.getActivity());
				bookmarkDao.open();

				final boolean isBookmarked = bookmarkDao.isBookmarked(suraNo, ayaNo);
				if (isBookmarked) {
					final String ayaSaveMessage = quranListFragment.getActivity()
							.getResources()
							.getString(R.string.bookmark_delete_success);

					bookmarkDao.removeBookmark(suraNo, ayaNo);
					btnBookmark
							.setImageResource(R.drawable.bookmark_ayaoff_selctor);

					final Toast t = Toast.makeText(
							quranListFragment.getActivity(),
							ayaSaveMessage, Toast.LENGTH_SHORT);
					quranListFragment.centerToastText(t);
					t.show();
				} else {

					// A result of -1 counts as failure: the error toast is shown and the icon
					// stays in the off state. Any other value counts as saved.
					long result = bookmarkDao.addBookmark(new Bookmark(suraNo,
							ayaNo, arabicSuraName, englishSuraName,
							quranListFragment.ayaPrefix));

					if (result != -1) {
						final String ayaSaveMessage = quranListFragment.getActivity()
								.getResources()
								.getString(R.string.bookmark_add_success);
						final Toast t = Toast.makeText(
								quranListFragment.getActivity(),
								ayaSaveMessage, Toast.LENGTH_SHORT);
						quranListFragment.centerToastText(t);
						t.show();
						btnBookmark
								.setImageResource(R.drawable.bookmark_aya_selector);
					} else {
						final String ayaSaveMessage = quranListFragment.getActivity()
								.getResources()
								.getString(R.string.bookmark_add_error);
						final Toast t = Toast.makeText(
								quranListFragment.getActivity(),
								ayaSaveMessage, Toast.LENGTH_SHORT);
						quranListFragment.centerToastText(t);
						t.show();
					}
				}

				// The DAO is closed inside the suraMap branch, which is also the only place it is
				// opened.
				bookmarkDao.close();
			}

		}

	}
}
