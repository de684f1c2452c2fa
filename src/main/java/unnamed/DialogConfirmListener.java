/*
 * Confirm button handler that dismisses its dialog first and then hands control to
 * QuranDetailActivity.onDialogAccepted with the stored activity.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.habeshaapps.amharicquran.QuranDetailActivity;

public class DialogConfirmListener implements View.OnClickListener {
	final QuranDetailActivity activity;
	private final Dialog dialog;

	public DialogConfirmListener(final QuranDetailActivity activity,
			final Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(final View v) {

		dialog.dismiss();
		QuranDetailActivity.onDialogAccepted(activity);
	}

}
