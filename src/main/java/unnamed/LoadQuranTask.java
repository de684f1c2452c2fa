/*
 * Parses the Quran data on AsyncTask's worker thread through QuranXmlParser. The progress bar is
 * shown in onPreExecute and hidden in onPostExecute, just before the result is passed to the
 * listener on the UI thread. The four overrides only delegate to the named helper methods.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public class LoadQuranTask extends AsyncTask<String, Integer, QuranData> {
	private QuranData					quranData;
	private ProgressBar					progressBar;
	private Context						context;
	private AsyncCallback<QuranData>	listener;

	public LoadQuranTask(Context context, ProgressBar progressBar, AsyncCallback<QuranData> listener) {
		this.progressBar = progressBar;
		this.context = context;
		this.listener = listener;
	}

	/**
	 * An XML or IO failure is printed and swallowed, so quranData keeps its earlier value. Since
	 * an AsyncTask runs only once, that value is null, and the listener receives null.
	 */
	protected QuranData loadQuran(String... args) {

		try {
			quranData = new QuranXmlParser(context).parse();
		} catch ( XmlPullParserException | IOException e) {
			e.printStackTrace();
		}
		return quranData;

	}

	protected void deliverResult(QuranData result) {
		progressBar.setVisibility(View.INVISIBLE);
		listener.onResult(result);
	}

	/**
	 * Treats prog[0] as a percentage out of 100 and switches the bar from indeterminate to
	 * determinate mode.
	 */
	protected void updateProgress(Integer... prog) {
		super.onProgressUpdate(prog);
		progressBar.setIndeterminate(false);
		progressBar.setMax(100);
		progressBar.setProgress(prog[0]);
	}

	@Override
	protected QuranData doInBackground(String... args) {
		return loadQuran(args);
	}

	@Override
	protected void onPostExecute(QuranData result) {

		deliverResult(result);
	}

	@Override
	protected void onPreExecute() {

		super.onPreExecute();
		progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onProgressUpdate(Integer... values) {

		updateProgress(values);
	}
}
