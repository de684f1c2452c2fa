/*
 * Moves the list fragment forward one sura, wrapping from the last sura back to the first. It then
 * points the adapter at the new sura, hides the controller, scrolls to the top, redraws both
 * headers and tells the activity.
 */
package unnamed;

import android.view.View;

import com.habeshaapps.amharicquran.QuranDetailActivity;

class NextSuraClickListener implements View.OnClickListener {

	final QuranListFragment quranListFragment;
	
	NextSuraClickListener( final QuranListFragment quranListFragment){
		this.quranListFragment = quranListFragment;
	}

	@Override
	public void onClick(final View view) {

		quranListFragment.currentSura += 1;
		// Suras run from 1 to 114: after 114 the increment gives 115, which is reset to 1.
		if (quranListFragment.currentSura >= 115)
			quranListFragment.currentSura = 1;

		if (quranListFragment.adapter != null) {
			quranListFragment.adapter.setPageIndex(quranListFragment.currentSura);
			quranListFragment.adapter.notifyDataSetChanged();
		}
		quranListFragment.hideController();
		quranListFragment.listView.setSelection(0);
		quranListFragment.showArabicHeader(quranListFragment.currentSura);
		quranListFragment.showEnglishHeader(quranListFragment.currentSura);
		((QuranDetailActivity)quranListFragment.getActivity()).onSuraChanged(quranListFragment.currentSura);
		

	}
}
