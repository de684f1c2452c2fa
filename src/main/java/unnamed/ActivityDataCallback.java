/*
 * Receives the result of an asynchronous load, casts it to QuranData and passes it to the detail
 * activity through QuranDetailActivity.setQuranData.
 */
package unnamed;

import com.habeshaapps.amharicquran.QuranDetailActivity;

public class ActivityDataCallback implements AsyncCallback {
	final QuranDetailActivity activity;

	public ActivityDataCallback(final QuranDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(final Object result) {
		applyBookData((QuranData) result);
	}

	public void applyBookData(final QuranData suraResult) {
		QuranDetailActivity.setQuranData(activity, suraResult);
	}
}
