/*
 * Serves the settings from API 11 on. It loads the same preferences XML and hooks each action
 * preference to a small listener that calls back into this fragment, which forwards to
 * SettingsActivity's static handlers. FragmentSummaryListener keeps summaries in step; it is
 * registered in onCreate and removed in onDestroy.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceFragment;

import com.habeshaapps.amharicquran.R;
import com.habeshaapps.amharicquran.SettingsActivity;

/**
 * The settings screen from API 11 on. Its three options do what SettingsActivity's do below API 11.
 */
public class SettingsFragment extends PreferenceFragment {
    private FragmentSummaryListener summaryListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
        findPreference("pref_about_key").setOnPreferenceClickListener(new AboutFragmentClickListener(this));
        findPreference("pref_daily_reminder_time_key").setOnPreferenceClickListener(new PreferenceReminderTimeClickListener(this));
        findPreference("pref_clear_bookmarks_key").setOnPreferenceClickListener(new PreferenceClearBookmarksClickListener(this));
        findPreference("pref_rate_key").setOnPreferenceClickListener(new PreferenceRateClickListener(this));

        summaryListener = new FragmentSummaryListener(this);
        SharedPreferences preferences = getPreferenceManager().getSharedPreferences();
        // Fills each summary once from its stored value before any change arrives.
        for (String key : SettingsActivity.SUMMARY_KEYS) {
            summaryListener.onSharedPreferenceChanged(preferences, key);
        }
        preferences.registerOnSharedPreferenceChangeListener(summaryListener);
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate, so the destroyed fragment stops receiving
        // preference changes.
        getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(summaryListener);
        super.onDestroy();
    }

    void handleReminderTimeClick() {
        // The cast requires the host to be SettingsActivity, which is where the time picker's
        // result arrives through onTimeSet.
        SettingsActivity.handleReminderTimeClick((SettingsActivity) getActivity());
    }

    void handleClearBookmarksClick() {
        SettingsActivity.handleClearBookmarksClick((SettingsActivity) getActivity());
    }

    void handleRateClick() {
        SettingsActivity.handleRateClick((SettingsActivity) getActivity());
    }
}
