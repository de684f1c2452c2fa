package unnamed;

import android.preference.Preference;

import com.habeshaapps.amharicquran.SettingsActivity;

/**
 * Forwards the click to SettingsActivity.handleOptionOneClick. Returning true marks the click as
 * handled.
 */
public class SettingsOptionOneClickListener implements Preference.OnPreferenceClickListener {
    final SettingsActivity activity;
    public SettingsOptionOneClickListener(final SettingsActivity activity)
    {
        this.activity=activity;
    }
    @Override
    public boolean onPreferenceClick(Preference preference) {
        SettingsActivity.handleOptionOneClick(activity);
        return true;
    }
}
