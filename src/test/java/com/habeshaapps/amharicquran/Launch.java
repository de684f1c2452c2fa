/*
 * Drives the splash screen and then the reader under Robolectric's paused main looper, so nothing
 * runs until the test advances the looper's clock. The reader is built from the intent the splash
 * started, and the test polls until its verse list has rows. It then prints the title, the page
 * header and each laid-out row, and draws the decor view to a PNG file. Nothing is asserted: the
 * output is only for a person to read.
 */
package com.habeshaapps.amharicquran;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start, with Robolectric as the Android host: opens SplashActivity, lets its delay pass,
 * follows SplashRunnable's intent into the reader, waits for the Quran to load, prints what the
 * reader shows and writes a picture of the screen. Run by the README's start command; no test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h720dp")
public class Launch {

    @Test
    public void start() throws Exception {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // Two seconds of looper time, not real time, is enough for the splash's delayed runnable
        // to fire and start the next activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("Splash finished: " + splash.isFinishing() + ", opens " + next.getComponent().getShortClassName());

        QuranDetailActivity reader = Robolectric.buildActivity(QuranDetailActivity.class, next).setup().get();
        ListView verses = null;
        // Each of at most 600 rounds sleeps 50 ms of real time and then advances the looper by 50
        // ms, about 30 seconds in all. The real sleep is needed because this class does not
        // override the task executor as Host does, so the load finishes off the main thread and
        // reaches the list through the looper.
        for (int wait = 0; wait < 600 && (verses == null || verses.getChildCount() == 0); wait++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            verses = reader.findViewById(R.id.quran_listview);
        }
        System.out.println("Title: " + reader.getActionBar().getTitle());
        System.out.println("Header: " + text(reader.findViewById(R.id.txt_pageHeader)) + " | "
                + text(reader.findViewById(R.id.txt_pageHeaderEng)));
        // Only the rows the ListView has laid out for the screen are printed, not every verse of
        // the sura.
        for (int row = 0; row < verses.getChildCount(); row++) {
            View item = verses.getChildAt(row);
            System.out.println("(" + text(item.findViewById(R.id.txt_arabic_ayaNo)) + ") "
                    + text(item.findViewById(R.id.txt_arabic_aya)) + "\n    " + text(item.findViewById(R.id.txt_trans_aya)));
        }

        View screen = reader.getWindow().getDecorView();
        // The native graphics mode on the class gives real pixels. The qualifiers fix the window
        // at 400 by 720 dp, so the bitmap size follows from that.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The path is relative to the working directory, so the picture lands under the build's
        // target folder.
        File file = new File("target/reader.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture of the screen: " + file);
    }

    /**
     * The cast is unchecked; each id passed in here names a TextView in the layouts.
     */
    private static CharSequence text(View view) {
        return ((TextView) view).getText();
    }
}
