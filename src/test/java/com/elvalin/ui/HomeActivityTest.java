/*
 * Checks HomeActivity under Robolectric. Its buttons store a mode in MediaPrefs and open their
 * screens. A back press shows a rating dialog: its rate action opens the store link, and its yes
 * action finishes the activity. Startup stores the settings read from the JSON file named by the
 * firebase.database property and sets each purchase flag to N. Each test starts through start(),
 * which prepares the device and runs the main looper.
 */
package com.elvalin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.elvalin.Device;
import com.elvalin.R;
import com.elvalin.ui.purchase.PurchaseActivity;
import com.elvalin.ui.selection.SelectPhotoActivity;
import com.elvalin.utils.Constants;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * The MediaPrefs file that HomeActivity writes to, read back to check what it stored.
     */
    private SharedPreferences prefs;

    private HomeActivity start() {
        prefs = Device.setUp().getSharedPreferences(Constants.MediaPrefs, Context.MODE_PRIVATE);
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        // Running the main looper lets work posted during creation finish before anything is
        // asserted.
        ShadowLooper.idleMainLooper();
        return home;
    }

    private String opened(HomeActivity home, int button) {
        home.findViewById(button).performClick();
        ShadowLooper.idleMainLooper();
        // getNextStartedActivity removes the intent it returns, so each call sees only the screen
        // this click opened. It returns null when nothing started, and the chained call then
        // throws.
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    @After
    public void tearDown() {
        // The property is static to the JVM, so clearing it keeps one test's settings file out of
        // the tests that run after it.
        System.clearProperty("firebase.database");
    }

    @Test
    public void buttonsStoreTheModeAndOpenTheirScreens() {
        HomeActivity home = start();
        int[] modes = {R.id.img_freestyle, R.id.img_grid, R.id.img_insta};
        // These are the expected Type values for the three buttons, in the same order as modes.
        String[] types = {"freestype", "grid", "insta"};
        for (int i = 0; i < modes.length; i++) {
            assertEquals(SelectPhotoActivity.class.getName(), opened(home, modes[i]));
            assertEquals(types[i], prefs.getString(Constants.Type, ""));
        }
        assertEquals(PurchaseActivity.class.getName(), opened(home, R.id.img_purchase));
        assertEquals(PrivacyPolicyActivity.class.getName(), opened(home, R.id.txt_pp));
    }

    @Test
    public void backAsksForARating() {
        HomeActivity home = start();
        home.onBackPressed();
        Dialog rate = ShadowDialog.getLatestDialog();
        rate.findViewById(R.id.txt_rate).performClick();
        // Tapping rate closes the dialog, opens the store and leaves the home screen running, as
        // the next assertions show.
        assertFalse(rate.isShowing());
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(home.getString(R.string.txt_url), store.getDataString());
        assertFalse(home.isFinishing());

        // A second back press shows a new dialog, and its yes action finishes the activity.
        home.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_yes).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void storesSettingsFromTheDatabaseAndTheUnpaidBillingState() {
        // A relative path resolves against the working directory, so the example file must be in
        // the directory the tests run from.
        System.setProperty("firebase.database", new File("settings.example.json").getAbsolutePath());
        start();
        assertEquals("Love Heart,Birthday", prefs.getString(Constants.folder, ""));
        assertEquals("file:///tmp/elvalin-stickers/", prefs.getString(Constants.base_url, ""));
        assertEquals("YOUR_PLACEMENT_ID", prefs.getString(Constants.facebook_banner_id, ""));
        assertTrue(prefs.getString(Constants.Privacy_Policy_data, "").contains("Privacy Policy"));
        // Per-folder keys come from the folder name: "Love Heart" becomes love_heart_ plus paid,
        // giving love_heart_paid.
        assertEquals("4,5", prefs.getString("love_heart_" + Constants.paid, ""));
        assertEquals("1,2", prefs.getString("birthday_" + Constants.free, ""));

        for (String flag : new String[]{Constants.Inapp_all, Constants.Inapp_Ads, Constants.Inapp_Frame, Constants.Inapp_Sticker}) {
            // The flag name is passed as the assertion message, so a failure names the flag that
            // was not N.
            assertEquals(flag, "N", prefs.getString(flag, ""));
        }
    }
}
