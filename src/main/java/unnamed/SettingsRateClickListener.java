package unnamed;

import android.preference.Preference;

import com.habeshaapps.amharicquran.SettingsActivity;

/**
 * Forwards the click to SettingsActivity.handleRateClick. Returning true marks the click as
 * handled.
 */
public class SettingsRateClickListener implements Preference.OnPreferenceClickListener {
    final SettingsActivity activity;
    public SettingsRateClickListener(final SettingsActivity activity)
    {
        // Kept for the static handler, which needs the activity passed in explicitly on each
        // click.
        this.activity=activity;
    }
    @Override
    public boolean onPreferenceClick(Preference preference) {
        SettingsActivity.handleRateClick(activity);
        return true;
    }
}
