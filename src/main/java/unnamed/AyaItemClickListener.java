/*
 * Handles a tap on a verse row in the list fragment. It records the row as both the selected
 * position and the aya number. For any row other than a bismillah header, it stores the verse text
 * and its first words in the fragment for sharing and bookmarking, sets the bookmark icon from the
 * stored bookmark state, and shows the verse controller. A tap on a bismillah row hides the
 * controller instead. The adapter is used without a null check, which holds because rows exist
 * only once it is attached.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.habeshaapps.amharicquran.R;

class AyaItemClickListener implements AdapterView.OnItemClickListener {

	final QuranListFragment quranListFragment;
	private final ImageView btnBookmark;

	AyaItemClickListener(final QuranListFragment quranListFragment, final ImageView btnBookmark) {
		this.quranListFragment = quranListFragment;
		this.btnBookmark = btnBookmark;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view,
			final int position, final long id) {

		quranListFragment.adapter.setSelectedPosition(position);
		// The tapped position is stored as the aya number.
		quranListFragment.adapter.setAyaNumber(position);

		// For sura 1 or 9, row 0 counts as an ordinary aya and opens the controller; for any other
		// sura, row 0 does not.
		final int suraIndex = quranListFragment.adapter
				.getPageIndex();

		// True for the bismillah row at the top of a sura that has one
		final boolean suraHasBism = (quranListFragment.adapter.getAyaNumber() == 0) && (suraIndex != 1)
				&& (suraIndex != 9);

		if (!suraHasBism) {
			final TextView txtAyaArab = (TextView) view
					.findViewById(R.id.txt_arabic_aya);
			final TextView txtAyaTrans = (TextView) view
					.findViewById(R.id.txt_trans_aya);
			quranListFragment.ayaText = "\n" + txtAyaArab.getText() + "\n \n"
					+ txtAyaTrans.getText();

			// A split limit of 4 yields at most four pieces, so at most three words are used. For
			// example, "a b c d e" gives ["a","b","c","d e"] and the prefix "a b c". A one-word
			// text gives "a " with a trailing space, which the three-word case lacks.
			final String[] prefixWords = txtAyaArab.getText().toString()
					.split(" ", 4);
			if (prefixWords.length == 1)
				quranListFragment.ayaPrefix = prefixWords[0] + " ";
			else if (prefixWords.length == 2)
				quranListFragment.ayaPrefix = prefixWords[0] + " " + prefixWords[1] + " ";
			else
				quranListFragment.ayaPrefix = prefixWords[0] + " " + prefixWords[1]
						+ " " + prefixWords[2];

			// Displaying widget icon based on current bookmark status

			final int suraNo = quranListFragment.adapter.getPageIndex();
			final int ayaNo = quranListFragment.adapter.getAyaNumber();

			// A new DAO is opened on each tap and is closed only after the icon and the controller
			// have been updated.
			final BookmarkDao bookmarkDao = new BookmarkDao(quranListFragment.getActivity());

			bookmarkDao.open();
			boolean isBookmarked = bookmarkDao.isBookmarked(suraNo, ayaNo);
			if (isBookmarked) {
				btnBookmark
						.setImageResource(R.drawable.bookmark_aya_selector);
			} else {
				btnBookmark
						.setImageResource(R.drawable.bookmark_ayaoff_selctor);
			}

			quranListFragment.ayaController.setVisibility(View.VISIBLE);
			bookmarkDao.close();
		} else {
			quranListFragment.ayaController.setVisibility(View.INVISIBLE);
		}

	}
}
