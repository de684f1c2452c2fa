/*
 * Shows the splash layout, then after SPLASH_MILLIS runs SplashRunnable through a Handler on the
 * main thread.
 */
package com.habeshaapps.amharicquran;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import unnamed.SplashRunnable;

/**
 * The launcher: shows the splash, then opens the reader.
 */
public class SplashActivity extends Activity {
	/**
	 * The splash delay in milliseconds, here 1.5 seconds.
	 */
	private static final long SPLASH_MILLIS = 1500;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		new Handler().postDelayed(new SplashRunnable(this), SPLASH_MILLIS);
	}
}
