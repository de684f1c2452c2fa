/*
 * Keeps the book fragment's current sura in step with the pager: on each page selection it looks
 * up the page entry, stores its sura id and reports it to the activity.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.habeshaapps.amharicquran.QuranDetailActivity;

class QuranBookPageChangeListener implements ViewPager.OnPageChangeListener {

	final QuranBookFragment quranBookFragment;
	
	QuranBookPageChangeListener(final QuranBookFragment quranBookFragment){
		this.quranBookFragment = quranBookFragment;
	}

	@Override
	public void onPageScrollStateChanged(final int state) {

	}

	@Override
	public void onPageScrolled(final int position, final float positionOffset,
			final int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(final int position) {
		// Pager positions run backwards through the book: position 0 maps to page key 604 and
		// position 603 to key 1. bookData must already be loaded when a page is selected.
		quranBookFragment.currentSura = ((PageEntry) quranBookFragment.bookData.getPageIndex().getPageMap().get(604 - (position))).getSuraId();
		((QuranDetailActivity)quranBookFragment.getActivity()).onSuraChanged(quranBookFragment.currentSura);
	}
}
