/*
 * Close button handler that hides the verse controller and, when the adapter exists, clears the
 * row selection by passing -1.
 */
package unnamed;

import android.view.View;

class CloseAyaControllerListener implements View.OnClickListener {

	final QuranListFragment quranListFragment;
	
	CloseAyaControllerListener(final QuranListFragment quranListFragment){
		this.quranListFragment = quranListFragment;
	}

	@Override
	public void onClick(final View view) {
		quranListFragment.ayaController.setVisibility(View.INVISIBLE);
		if (quranListFragment.adapter != null)
			quranListFragment.adapter.setSelectedPosition(-1);

	}
}
