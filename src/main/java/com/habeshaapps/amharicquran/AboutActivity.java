/*
 * Shows the About screen and fills its version line with the installed package's versionName, read
 * from the package manager.
 */
package com.habeshaapps.amharicquran;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

/**
 * The app's name, version and what it is.
 */
public class AboutActivity extends Activity {

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		String version;
		try {
			version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (final PackageManager.NameNotFoundException e) {
			// If the lookup fails, the about_version text is still formatted, with an empty string
			// in the version slot.
			version = "";
		}
		((TextView) findViewById(R.id.txt_about_version)).setText(getString(R.string.about_version, version));
	}
}
