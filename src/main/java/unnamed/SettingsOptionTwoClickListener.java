package unnamed;

import android.preference.Preference;

import com.habeshaapps.amharicquran.SettingsActivity;

/**
 * Forwards the click to SettingsActivity.handleOptionTwoClick. Returning true marks the click as
 * handled.
 */
public class SettingsOptionTwoClickListener implements Preference.OnPreferenceClickListener {
    final SettingsActivity activity;
    public SettingsOptionTwoClickListener(final SettingsActivity activity)
    {
        this.activity=activity;
    }
    @Override
    public boolean onPreferenceClick(Preference preference) {
        SettingsActivity.handleOptionTwoClick(activity);
        return true;
    }
}
