/*
 * Updates the settings activity's preference summaries whenever a watched preference changes. Font
 * style shows the file name, font size shows Small, Normal or Large for 16, 20 or 24, and the
 * reminder time shows its stored text. Other keys are ignored. FragmentSummaryListener applies the
 * same rules to the settings fragment, so a change to one mapping belongs in both.
 */
package unnamed;

import android.content.SharedPreferences;
import android.preference.Preference;

import com.habeshaapps.amharicquran.SettingsActivity;

public class SettingsSummaryListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    final SettingsActivity activity;
    public SettingsSummaryListener(final SettingsActivity activity)
    {
        this.activity=activity;
    }
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if(key.equals("pref_fontStyle_key"))
        {
            Preference fontNamePreference = activity.findPreference(key);
            fontNamePreference.setSummary(sharedPreferences.getString(key, "KacstQurn.ttf"));

        }
        else if(key.equals("pref_fontSize_key"))
        {
            // Set summary to be the user-description for the selected value
            Preference fontSizePreference = activity.findPreference(key);
            String fontSizeValue=sharedPreferences.getString(key, "20");
            if(fontSizeValue.equals("20"))
            {
                fontSizePreference.setSummary("Normal");
            }
            else if(fontSizeValue.equals("24"))
            {
                fontSizePreference.setSummary("Large");
            }
            else if(fontSizeValue.equals("16"))
            {
                fontSizePreference.setSummary("Small");
            }

        }
        else if (key.equals("pref_daily_reminder_time_key"))
        {
            Preference timePreference = activity.findPreference(key);
            // When the key has no stored value the summary falls back to "17:00"; otherwise the
            // stored text is shown as it is.
            String prefValue = sharedPreferences.getString(key,"17:00");
            timePreference.setSummary(prefValue);
        }
    }
}
