/*
 * Handles a tap in an item list by moving both reader views to the entry's sura and aya, which are
 * parsed from strings on a JuzItem. The list fragment, if attached, gets the new sura and aya,
 * both headers and a scroll position. The book fragment, if attached, moves to the matching page.
 * Then the activity hides its panels and is told the sura changed.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.habeshaapps.amharicquran.QuranDetailActivity;

class SuraItemClickListener implements AdapterView.OnItemClickListener {
	final DetailHost host;
	private final ItemList suraList;
	private final QuranData quranData;

	SuraItemClickListener(final DetailHost host, final ItemList suraList,
			final QuranData quranData) {
		this.host = host;
		this.suraList = suraList;
		this.quranData = quranData;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view,
			final int position, final long id) {
		view.setSelected(true);
		final int suraIndex = Integer.parseInt(((JuzItem) suraList.getItems()
				.get(position)).getSuraId());
		final int ayaIndex = Integer
				.parseInt(((JuzItem) suraList.getItems().get(position)).getAyaNumber());

		final QuranListFragment quranListFragment = (QuranListFragment) host.fragment
				.getActivity().getSupportFragmentManager().findFragmentByTag("QuranListFragment");

		if (quranListFragment != null) {
			if (quranListFragment.adapter != null) {
				quranListFragment.adapter.setPageIndex(suraIndex);
				quranListFragment.adapter.setAyaNumber(ayaIndex);
				quranListFragment.adapter.notifyDataSetChanged();
			}

			quranListFragment.showArabicHeader(suraIndex);
			quranListFragment.showEnglishHeader(suraIndex);
			quranListFragment.setCurrentSura(suraIndex);
			quranListFragment.hideController();
			// In suras 1 and 9 row 0 is aya 1, so aya 5 of sura 9 is row 4. Elsewhere row 0 is the
			// bismillah, so aya 5 of sura 2 is row 5.
			if (suraIndex == 1 || suraIndex == 9) {
				quranListFragment.listView.setSelection(ayaIndex - 1);
			} else {
				quranListFragment.listView.setSelection(ayaIndex);
			}
		}

		final QuranBookFragment quranBookFragment = (QuranBookFragment) host.fragment
				.getActivity().getSupportFragmentManager()
				.findFragmentByTag("QuranBookFragment");

		if (quranBookFragment != null) {
			// Uses the same reversed mapping as the book pager: page 1 becomes position 603, and
			// page 604 becomes position 0.
			final int pageIndex = 604
					- quranData.getPageIndex().getPageNumber(suraIndex, ayaIndex);
			if (pageIndex != -1) {
				quranBookFragment.setCurrentPage(pageIndex);
			}
		}
		((QuranDetailActivity) host.fragment.getActivity()).hidePanels();
		((QuranDetailActivity) host.fragment.getActivity()).onSuraChanged(suraIndex);
	}
}
