package unnamed;

import android.preference.Preference;

/**
 * Forwards the click to handleClearBookmarksClick on the fragment and reports it handled.
 */
class PreferenceClearBookmarksClickListener
        implements Preference.OnPreferenceClickListener {
    /**
     * The fragment that registered this listener in its onCreate; the click goes back to that same
     * instance.
     */
    final SettingsFragment fragment;
    PreferenceClearBookmarksClickListener(final SettingsFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public boolean onPreferenceClick(Preference preference) {
        fragment.handleClearBookmarksClick();
        return true;
    }
}
