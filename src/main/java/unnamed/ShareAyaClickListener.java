/*
 * Share button handler that delegates to QuranListFragment.shareAya, which sends the stored
 * ayaText.
 */
package unnamed;

import android.view.View;

class ShareAyaClickListener implements View.OnClickListener {

	final QuranListFragment quranListFragment;
	
	ShareAyaClickListener(final QuranListFragment quranListFragment){
		this.quranListFragment = quranListFragment;
	}

	@Override
	public void onClick(final View view) {

		quranListFragment.shareAya();

	}
}
