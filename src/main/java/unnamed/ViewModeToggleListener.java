/*
 * Toggles the reader between list and book form. It switches the button's icon and content
 * description, flips the activity's list-form flag and shows the matching form.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;

import com.habeshaapps.amharicquran.QuranDetailActivity;
import com.habeshaapps.amharicquran.R;

public class ViewModeToggleListener implements View.OnClickListener {

	final QuranDetailActivity activity;

	public ViewModeToggleListener(final QuranDetailActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		final ImageButton b = (ImageButton) v;
		// The icon shows the form that the next tap will open, so leaving list form sets the
		// list-form icon.
		if (QuranDetailActivity.isListForm(activity)) {

			b.setImageResource(R.drawable.ic_listform_menu);
			b.setContentDescription(activity.getResources().getString(
					R.string.menu_listform));
			QuranDetailActivity.setListForm(activity, false);
			QuranDetailActivity.showBookForm(activity);
		} else {
			b.setImageResource(R.drawable.ic_bookform_menu);
			b.setContentDescription(activity.getResources().getString(
					R.string.menu_bookform));
			QuranDetailActivity.setListForm(activity, true);
			QuranDetailActivity.showListForm(activity);
		}
	}
}
