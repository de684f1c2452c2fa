package unnamed;

import android.preference.Preference;

import com.habeshaapps.amharicquran.SettingsActivity;

/**
 * Forwards the click to SettingsActivity.handleReminderTimeClick. Returning true marks the click as
 * handled.
 */
public class SettingsReminderTimeClickListener implements Preference.OnPreferenceClickListener {
    final SettingsActivity activity;
    public SettingsReminderTimeClickListener(final SettingsActivity activity)
    {
        // Kept because the static handler needs the activity passed in on every click.
        this.activity=activity;
    }
    @Override
    public boolean onPreferenceClick(Preference preference) {
        SettingsActivity.handleReminderTimeClick(activity);
        return true;
    }
}
