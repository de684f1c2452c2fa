/*
 * This is the fragment version of AboutClickListener: a preference click starts AboutActivity
 * through the settings fragment and reports the click as handled.
 */
package unnamed;

import android.content.Intent;
import android.preference.Preference;

import com.habeshaapps.amharicquran.AboutActivity;

class AboutFragmentClickListener implements Preference.OnPreferenceClickListener {
    final SettingsFragment fragment;
    AboutFragmentClickListener(final SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // The fragment's host activity supplies the context for the explicit AboutActivity intent.
        Intent aboutintent = new Intent(fragment.getActivity(), AboutActivity.class);
        fragment.startActivity(aboutintent);
        return true;
    }
}
