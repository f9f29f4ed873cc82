/*
 * Checks ReplacePhotoActivity against photos served by MediaProvider. Tapping a folder and then a
 * photo must finish the activity with that photo's path, and a pause/resume must swap the banner's
 * AdView for a new one. Each test calls Device.setUp first, and tearDown empties the static photo
 * list so buckets do not carry over to the next test.
 */
package com.elvalin.ui.selection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.elvalin.Device;
import com.elvalin.R;
import com.facebook.ads.AdView;

import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ReplacePhotoActivityTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @After
    public void tearDown() {
        MediaProvider.clear();
    }

    @Test
    public void pickingAPhotoReturnsItsPath() throws Exception {
        Device.setUp();
        // Camera is written before Travel, which makes Travel the newest bucket; two buckets give
        // two folder rows.
        MediaProvider.addPhotos(dir.getRoot(), "Camera", 2);
        List<String> travel = MediaProvider.addPhotos(dir.getRoot(), "Travel", 3);
        ReplacePhotoActivity activity = Robolectric.setupActivity(ReplacePhotoActivity.class);

        RecyclerView folders = activity.findViewById(R.id.recycler_view_folder);
        assertEquals(2, folders.getAdapter().getItemCount());
        MediaProvider.layout(folders);
        // The newest folder comes first.
        folders.getChildAt(0).performClick();
        RecyclerView photos = activity.findViewById(R.id.recycler_view_photo);
        assertEquals(3, photos.getAdapter().getItemCount());
        MediaProvider.layout(photos);
        // Photo row 0 is the last Travel file written, travel.get(2) of 3, since photos are listed
        // newest first.
        photos.getChildAt(0).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result intent carries the chosen photo's file path under the "path" extra.
        assertEquals(travel.get(2), shadowOf(activity).getResultIntent().getStringExtra("path"));
    }

    @Test
    public void aResumeDestroysTheBannerItReplaces() {
        Device.setUp();
        ActivityController<ReplacePhotoActivity> controller = Robolectric.buildActivity(ReplacePhotoActivity.class).setup();
        ViewGroup banner = controller.get().findViewById(R.id.banner_container);
        AdView shown = (AdView) banner.getChildAt(0);
        // The freshly set-up banner holds one AdView whose text reads "Ad".
        assertEquals("Ad", shown.getText().toString());
        // After pause and resume the container still holds exactly one child, but it is a
        // different AdView. The earlier view's text reads "", which is how this test detects that
        // it was destroyed.
        controller.pause().resume();
        assertEquals(1, banner.getChildCount());
        assertNotSame(shown, banner.getChildAt(0));
        assertEquals("", shown.getText().toString());
    }
}
