/*
 * Moves the list fragment back one sura, wrapping from the first sura to the last. It then updates
 * the adapter, controller, scroll position, headers and activity in the same order as the forward
 * button.
 */
package unnamed;

import android.view.View;

import com.habeshaapps.amharicquran.QuranDetailActivity;

class PreviousSuraClickListener implements View.OnClickListener {

	final QuranListFragment quranListFragment;
	
	PreviousSuraClickListener ( final QuranListFragment quranListFragment){
		this.quranListFragment = quranListFragment;
	}

	@Override
	public void onClick(final View view) {
		quranListFragment.currentSura -= 1;
		// Going back from sura 1 gives 0, which wraps to 114.
		if (quranListFragment.currentSura <= 0)
			quranListFragment.currentSura = 114;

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
