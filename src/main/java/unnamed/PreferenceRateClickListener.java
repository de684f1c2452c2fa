package unnamed;

import android.preference.Preference;

/**
 * Forwards the click to handleRateClick on the fragment and reports it handled.
 */
class PreferenceRateClickListener implements Preference.OnPreferenceClickListener {
    /**
     * The fragment that registered this listener in its onCreate, so the click reaches that
     * instance.
     */
    final SettingsFragment fragment;
    PreferenceRateClickListener(final SettingsFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public boolean onPreferenceClick(Preference preference) {
        fragment.handleRateClick();
        return true;
    }
}
