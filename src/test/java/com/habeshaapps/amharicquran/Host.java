package com.habeshaapps.amharicquran;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Starts the reader as the app does, with the background loads run in place so that each test
 * sees them finished after idle().
 */
final class Host {

    static QuranDetailActivity startReader() {
        return startReader(new Intent());
    }

    static QuranDetailActivity startReader(Intent intent) {
        // Runs AsyncTask work on the calling thread. It must be set before the activity starts, or
        // the loads go elsewhere.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        QuranDetailActivity reader = Robolectric.buildActivity(QuranDetailActivity.class, intent).setup().get();
        idle();
        return reader;
    }

    static void idle() {
        // Runs every task posted to the paused main looper, including the results the loads post.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
