/*
 * Parses the translation data with TranslationXmlParser on AsyncTask's worker thread and passes
 * the SparseArray to the listener on the UI thread. The progress bar is shown before the work
 * starts and hidden just before delivery. The overrides delegate to loadTranslation, deliverResult
 * and updateProgress.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.util.SparseArray;
import android.view.View;
import android.widget.ProgressBar;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public class LoadTranslationTask extends AsyncTask<String, Integer, SparseArray>{
	
	          /**
	           * Holds the parse result so loadTranslation can return it after the try block; it
	           * stays null if parsing fails.
	           */
	          SparseArray result;
	          ProgressBar progressBar;
	          Context context;
	          private AsyncCallback<SparseArray>	listener;
				
	    public LoadTranslationTask(ProgressBar progressBar, Context context,
				AsyncCallback<SparseArray> mListener){
				this.progressBar = progressBar;
				this.context = context;
				this.listener = mListener;
			}
	    
	    /**
	     * Both exception types are only printed, so a failed parse delivers null to the listener.
	     */
	    protected SparseArray loadTranslation(String... args){
	    	try {
				result = new TranslationXmlParser(context).parse();
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
	    	return result;
	    }
	    
	    protected void deliverResult(SparseArray dataMap) {
			progressBar.setVisibility(View.INVISIBLE);
			listener.onResult(dataMap);
		}

		/**
		 * Shows prog[0] as a percentage of a maximum of 100 and leaves indeterminate mode.
		 */
		protected void updateProgress(Integer... prog) {
			super.onProgressUpdate(prog);
			progressBar.setIndeterminate(false);
			progressBar.setMax(100);
			progressBar.setProgress(prog[0]);
		}

		@Override
		protected SparseArray doInBackground(String... args) {
			return loadTranslation(args);
		}

		@Override
		protected void onPostExecute(SparseArray result) {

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
