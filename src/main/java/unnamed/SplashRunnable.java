/*
 * Moves from the splash screen to QuranDetailActivity.
 */
package unnamed;

import android.content.Intent;

import com.habeshaapps.amharicquran.QuranDetailActivity;
import com.habeshaapps.amharicquran.SplashActivity;

public class SplashRunnable implements Runnable {
    final SplashActivity activity;
    public SplashRunnable(final SplashActivity activity)
    {
        this.activity=activity;
    }
    @Override
    public void run() {
        Intent mainIntent = new Intent(activity, QuranDetailActivity.class);
        activity.startActivity(mainIntent);
        // finish removes the splash from the back stack, so pressing Back on the next screen does
        // not return to it.
        activity.finish();
    }
}
