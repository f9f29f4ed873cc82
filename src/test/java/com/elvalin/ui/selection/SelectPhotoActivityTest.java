/*
 * Drives SelectPhotoActivity for three editor types written to the Type preference. For each type
 * it checks the selection limits, the "n / max" counter, removal through the selected strip, and
 * the editor Intent that Next starts; a separate test checks the storage permission flow. open()
 * sets the type, starts the activity and taps the first folder; pick() taps photo rows by adapter
 * position; next() taps Next and returns the started Intent, or null if none was started.
 */
package com.elvalin.ui.selection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elvalin.Device;
import com.elvalin.R;
import com.elvalin.ui.collage.FreeStyleActivity;
import com.elvalin.ui.grid.GridActivity;
import com.elvalin.ui.insta.InstaActivity;
import com.elvalin.utils.Constants;

import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SelectPhotoActivityTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @After
    public void tearDown() {
        MediaProvider.clear();
    }

    private SelectPhotoActivity open(String type) {
        // The type is committed before the activity is set up, so the activity sees it.
        Device.setUp().getSharedPreferences(Constants.MediaPrefs, Context.MODE_PRIVATE).edit().putString(Constants.Type, type).commit();
        SelectPhotoActivity activity = Robolectric.setupActivity(SelectPhotoActivity.class);
        RecyclerView folders = activity.findViewById(R.id.recycler_view_folder);
        MediaProvider.layout(folders);
        // Folder row 0 is the bucket written last.
        folders.getChildAt(0).performClick();
        return activity;
    }

    /**
     * Re-lays the list before each tap so a holder exists for position i. Since taps start at 0
     * each time, a second call taps the earlier rows again.
     */
    private void pick(SelectPhotoActivity activity, int count) {
        RecyclerView photos = activity.findViewById(R.id.recycler_view_photo);
        for (int i = 0; i < count; i++) {
            MediaProvider.layout(photos);
            photos.findViewHolderForAdapterPosition(i).itemView.performClick();
        }
    }

    private String counter(SelectPhotoActivity activity) {
        return ((TextView) activity.findViewById(R.id.txt_total_records)).getText().toString();
    }

    private Intent next(SelectPhotoActivity activity) {
        activity.findViewById(R.id.txt_next).performClick();
        ShadowLooper.idleMainLooper();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void picksUpToTheLimitAndOpensTheGridEditor() throws Exception {
        MediaProvider.addPhotos(dir.getRoot(), "Camera", 2);
        List<String> paths = MediaProvider.addPhotos(dir.getRoot(), "Travel", 15);
        SelectPhotoActivity activity = open("grid");
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.recycler_view_folder)).getAdapter().getItemCount());
        assertEquals(15, ((RecyclerView) activity.findViewById(R.id.recycler_view_photo)).getAdapter().getItemCount());

        pick(activity, 1);
        assertEquals(View.GONE, activity.findViewById(R.id.txt_next).getVisibility());
        // Taps positions 0 to 14. The counter stops at 14 of 14, and the refused tap produces the
        // max toast checked below.
        pick(activity, 15);
        assertEquals("14 / 14", counter(activity));
        assertEquals(activity.getString(R.string.photo_select_max9), ShadowToast.getTextOfLatestToast());

        RecyclerView strip = activity.findViewById(R.id.recycler_view_photo_selected);
        MediaProvider.layout(strip);
        // Photo row 0 is paths.get(14), the first pick. Tapping strip entry 0 removes it, which
        // takes the counter from 14 to 13.
        strip.getChildAt(0).performClick();
        assertEquals("13 / 14", counter(activity));

        Intent editor = next(activity);
        assertEquals(GridActivity.class.getName(), editor.getComponent().getClassName());
        // 13 paths remain, from paths.get(13) down to paths.get(1).
        List<String> result = editor.getStringArrayListExtra("result");
        assertEquals(13, result.size());
        // Newest first; the first pick was removed.
        assertEquals(paths.get(13), result.get(0));
    }

    @Test
    public void asksForStorageAndShowsAToastWhenRefused() {
        // Without Device.setUp the permission is not granted, so start-up requests it with request
        // code 1.
        SelectPhotoActivity activity = Robolectric.setupActivity(SelectPhotoActivity.class);
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Calling the callback directly stands for the user's answer; a denial yields the
        // accept_permission toast.
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(activity.getString(R.string.accept_permission), ShadowToast.getTextOfLatestToast());

        // Once the permission is granted and reported, the activity makes a further request, with
        // code 11.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(11, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    @Test
    public void instaTakesOnePhotoAndFreeStyleTwo() throws Exception {
        MediaProvider.addPhotos(dir.getRoot(), "Camera", 3);
        SelectPhotoActivity insta = open("insta");
        // Insta caps selection at one, so three taps still leave "1 / 1" and the result list has
        // one path.
        pick(insta, 3);
        assertEquals("1 / 1", counter(insta));
        Intent editor = next(insta);
        assertEquals(InstaActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(1, editor.getStringArrayListExtra("result").size());

        // "freestype" is the type string this test gives for the FreeStyle editor. open() runs
        // Device.setUp again within the same test.
        SelectPhotoActivity free = open("freestype");
        pick(free, 1);
        // With one photo selected, Next starts nothing. After a second pick() that taps positions
        // 0 and 1, Next opens FreeStyleActivity.
        assertNull(next(free));
        pick(free, 2);
        assertEquals(FreeStyleActivity.class.getName(), next(free).getComponent().getClassName());
    }
}
