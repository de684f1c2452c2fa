package unnamed;

import android.preference.Preference;

/**
 * Forwards the click to handleOptionSixClick on the fragment and reports it handled.
 */
class PreferenceOptionSixClickListener implements Preference.OnPreferenceClickListener {
    final SettingsFragment fragment;
    PreferenceOptionSixClickListener(final SettingsFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public boolean onPreferenceClick(Preference preference) {
        fragment.handleOptionSixClick();
        return true;
    }
}
