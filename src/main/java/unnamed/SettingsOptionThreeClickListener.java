package unnamed;

import android.preference.Preference;

import com.habeshaapps.amharicquran.SettingsActivity;

/**
 * Forwards the click to SettingsActivity.handleOptionThreeClick. Returning true marks the click as
 * handled.
 */
public class SettingsOptionThreeClickListener implements Preference.OnPreferenceClickListener {
    final SettingsActivity activity;
    public SettingsOptionThreeClickListener(final SettingsActivity activity)
    {
        this.activity=activity;
    }
    @Override
    public boolean onPreferenceClick(Preference preference) {
        SettingsActivity.handleOptionThreeClick(activity);
        return true;
    }
}
