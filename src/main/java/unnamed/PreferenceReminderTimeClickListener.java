package unnamed;

import android.preference.Preference;

/**
 * Forwards the click to handleReminderTimeClick on the fragment and reports it handled.
 */
class PreferenceReminderTimeClickListener implements Preference.OnPreferenceClickListener {
    /**
     * The fragment that registered this listener in its onCreate; the click returns to that
     * instance.
     */
    final SettingsFragment fragment;
    PreferenceReminderTimeClickListener(final SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        fragment.handleReminderTimeClick();
        return true;
    }
}
