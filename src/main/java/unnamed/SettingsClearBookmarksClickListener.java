package unnamed;

import android.preference.Preference;

import com.habeshaapps.amharicquran.SettingsActivity;

/**
 * Forwards the click to SettingsActivity.handleClearBookmarksClick. Returning true marks the click as
 * handled.
 */
public class SettingsClearBookmarksClickListener implements Preference.OnPreferenceClickListener {
    final SettingsActivity activity;
    public SettingsClearBookmarksClickListener(final SettingsActivity activity)
    {
        // The static handler takes the activity as its argument, so the listener keeps the
        // activity it was built with.
        this.activity=activity;
    }
    @Override
    public boolean onPreferenceClick(Preference preference) {
        SettingsActivity.handleClearBookmarksClick(activity);
        return true;
    }
}
