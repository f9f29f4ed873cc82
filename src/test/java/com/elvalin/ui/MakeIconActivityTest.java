/*
 * Checks that MakeIconActivity saves a picture of its frame_view after a delay. Advancing the main
 * looper's clock by nine seconds leaves the Match Shape folder under public Pictures missing. One
 * more second produces exactly one file, and its decoded size matches the view's width and height.
 */
package com.elvalin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.elvalin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MakeIconActivityTest {

    @Test
    public void writesFrameViewPictureToANewMatchShapeFileAfterTenSeconds() {
        MakeIconActivity activity = Robolectric.setupActivity(MakeIconActivity.class);
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Match Shape");
        // idleFor moves the looper clock forward and runs the tasks that fall due, so the save
        // posted for ten seconds has not run yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertFalse(folder.exists());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // listFiles returns null if the folder was never made, which shows up as an exception
        // rather than a failed count.
        File[] files = folder.listFiles();
        assertEquals(1, files.length);
        View frameView = activity.findViewById(R.id.frame_view);
        // A positive width makes sure the size comparison below is not passing on two zero-sized
        // images.
        assertTrue(frameView.getWidth() > 0);
        Bitmap saved = BitmapFactory.decodeFile(files[0].getPath());
        assertEquals(frameView.getWidth(), saved.getWidth());
        assertEquals(frameView.getHeight(), saved.getHeight());
    }
}
