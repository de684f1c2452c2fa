/*
 * Opens the about screen when a settings preference is clicked, by starting AboutActivity from the
 * settings activity.
 */
package unnamed;

import android.content.Intent;
import android.preference.Preference;

import com.habeshaapps.amharicquran.AboutActivity;
import com.habeshaapps.amharicquran.SettingsActivity;

public class AboutClickListener implements Preference.OnPreferenceClickListener {
    final SettingsActivity activity;

    public AboutClickListener(final SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        Intent aboutintent = new Intent(activity.getApplicationContext(), AboutActivity.class);
        activity.startActivity(aboutintent);

        // Returning true tells the preference framework that the click has been handled.
        return true;
    }
}
