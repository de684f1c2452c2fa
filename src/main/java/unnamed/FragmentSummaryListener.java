/*
 * Keeps the settings fragment's summaries in step with saved preferences. On each change it
 * matches the key against font style, font size and reminder time, and writes the new value, or a
 * label for it, into that preference's summary. Other keys are ignored. It mirrors
 * SettingsSummaryListener, so a change to one mapping belongs in both.
 */
package unnamed;

import android.content.SharedPreferences;
import android.preference.Preference;

class FragmentSummaryListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    final SettingsFragment fragment;
    FragmentSummaryListener(final SettingsFragment fragment) {
        this.fragment = fragment;
    }
    @Override
            public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
                if (key.equals("pref_fontStyle_key")) {
                    Preference fontNamePreference = fragment.findPreference(key);
                    fontNamePreference.setSummary(sharedPreferences.getString(key, "KacstQurn.ttf"));

                } else if (key.equals("pref_fontSize_key")) {
                    // Set summary to be the user-description for the selected value
                    Preference fontSizePreference = fragment.findPreference(key);
                    // The default "20" applies only when the key has no stored value. A size other
                    // than 16, 20 or 24 leaves the previous summary in place; for example, "18"
                    // changes nothing.
                    String fontSizeValue = sharedPreferences.getString(key, "20");
                    if (fontSizeValue.equals("20")) {
                        fontSizePreference.setSummary("Normal");
                    } else if (fontSizeValue.equals("24")) {
                        fontSizePreference.setSummary("Large");
                    } else if (fontSizeValue.equals("16")) {
                        fontSizePreference.setSummary("Small");
                    }

                } else if (key.equals("pref_daily_reminder_time_key")) {
                    Preference timePreference = fragment.findPreference(key);
                    String prefValue = sharedPreferences.getString(key, "17:00");
                    timePreference.setSummary(prefValue);
                }
            }
        }
