/*
 * Button handler that first hides the activity's panels and then shows a new aya list dialog
 * fragment under the tag "Aya_list_Fragment".
 */
package unnamed;

import android.view.View;

import com.habeshaapps.amharicquran.QuranDetailActivity;

public class AyaListOpenListener implements View.OnClickListener {
	final QuranDetailActivity activity;

	public AyaListOpenListener(final QuranDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {

		activity.hidePanels();
		final AyaListDialogFragment ayaListFragment = new AyaListDialogFragment();
		ayaListFragment.show(activity.getSupportFragmentManager(),
				"Aya_list_Fragment");

	}

}
