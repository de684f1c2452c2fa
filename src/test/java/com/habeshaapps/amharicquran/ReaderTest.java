package com.habeshaapps.amharicquran;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class ReaderTest {
    @Before
    public void runTasksInPlace() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @Test
    public void readsSuraOne() {
        long t = System.currentTimeMillis();
        QuranDetailActivity a = Robolectric.buildActivity(QuranDetailActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("took " + (System.currentTimeMillis() - t));
        ListView list = a.findViewById(R.id.quran_listview);
        System.out.println(list.getAdapter().getCount());
        list.measure(0,0); list.layout(0,0,480,800);
        TextView h = a.findViewById(R.id.txt_pageHeaderEng);
        System.out.println(h.getText());
        System.out.println(((TextView)a.findViewById(R.id.txt_pageHeader)).getText());
        System.out.println(((TextView)list.getAdapter().getView(1, null, list).findViewById(R.id.txt_arabic_aya)).getText());
        System.out.println(((TextView)list.getAdapter().getView(1, null, list).findViewById(R.id.txt_trans_aya)).getText());
    }
}
