/*
 * Reads the reading settings from the default shared preferences, each getter with its own key and
 * default. Every call fetches the preferences again, so a change shows up on the next call.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The reading settings, as the settings screen stores them.
 */
public class AppSettings {

	public static String getFontName(Context context) {
		return preferences(context).getString("pref_fontStyle_key", "KacstQurn.ttf");
	}

	public static String getFontSize(Context context) {
		// The size is kept as a string such as "20", so callers must parse it.
		return preferences(context).getString("pref_fontSize_key", "20");
	}

	public static boolean isAyaNumberFarsi(Context context) {
		return preferences(context).getBoolean("pref_ayaNumberFarsi_key", false);
	}

	public static boolean isShapingEnabled(Context context) {
		return preferences(context).getBoolean("pref_shaping_key", false);
	}

	private static SharedPreferences preferences(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}
}
