package unnamed;

import android.preference.Preference;

/**
 * Forwards the click to handleOptionFourClick on the fragment and reports it handled.
 */
class PreferenceOptionFourClickListener implements Preference.OnPreferenceClickListener {
    final SettingsFragment fragment;
    PreferenceOptionFourClickListener(final SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        fragment.handleOptionFourClick();
        return true;
    }
}
