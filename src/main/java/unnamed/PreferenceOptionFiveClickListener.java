package unnamed;

import android.preference.Preference;

/**
 * Forwards the click to handleOptionFiveClick on the fragment and reports it handled.
 */
class PreferenceOptionFiveClickListener
        implements Preference.OnPreferenceClickListener {
    final SettingsFragment fragment;
    PreferenceOptionFiveClickListener(final SettingsFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public boolean onPreferenceClick(Preference preference) {
        fragment.handleOptionFiveClick();
        return true;
    }
}
