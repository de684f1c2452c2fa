/*
 * Cancel-style button handler that only dismisses the dialog it was built with and takes no
 * further action in the activity.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.habeshaapps.amharicquran.QuranDetailActivity;

public class DialogDismissListener implements View.OnClickListener {
	final QuranDetailActivity activity;
	private final Dialog dialog;

	public DialogDismissListener(final QuranDetailActivity activity,
			final Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(final View v) {
		dialog.dismiss();
	}

}
