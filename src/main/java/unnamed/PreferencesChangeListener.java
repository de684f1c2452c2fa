/*
 * Reacts to any shared preference change by refreshing the list and book adapters of whichever
 * fragments are attached under their tags, so the rows redraw with the new settings. Three
 * reminder keys also trigger the matching update on the activity. Any other key causes only the
 * refresh.
 */
package unnamed;

import android.content.SharedPreferences;

import com.habeshaapps.amharicquran.QuranDetailActivity;

public class PreferencesChangeListener implements
		SharedPreferences.OnSharedPreferenceChangeListener {
	final QuranDetailActivity activity;

	public PreferencesChangeListener(final QuranDetailActivity activity) {
		this.activity = activity;
	}

	 @Override
	  public void onSharedPreferenceChanged(final SharedPreferences sharedPreferences,
	      final String key) {
		 final QuranListFragment quranListFragment = (QuranListFragment) activity.getSupportFragmentManager()
	        .findFragmentByTag("QuranListFragment");
		 
		 if ( quranListFragment != null) {
			 if ( quranListFragment.adapter != null ) {
				 quranListFragment.adapter.notifyDataSetChanged();
				 
					}
				}
		 
		 final QuranBookFragment quranBookFragment = (QuranBookFragment) activity.getSupportFragmentManager()
			        .findFragmentByTag("QuranBookFragment");
		 if(quranBookFragment!= null )
		 {
			quranBookFragment.refreshAdapter();
		 }
		 
		 // At most one reminder update runs per change, chosen by an exact match on the key
		 // string.
		 if(key.equals( "pref_daily_reminder_key"))
			 {
			 activity.updateDailyReminder();
			
			 }
		 else if(key.equals( "pref_daily_reminder_time_key"))
		 {
			 
			QuranDetailActivity.updateDailyReminderTime(activity);
			 
		 }
		 
		 else if(key.equals( "pref_alkahf_reminder_key"))
		 {
			 activity.updateAlKahfReminder();
			
		 }	        
	    }
}
