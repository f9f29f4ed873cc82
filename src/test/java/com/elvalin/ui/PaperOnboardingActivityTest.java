/*
 * Checks the onboarding tour's launch rule. On a first launch the tour stays open and its go
 * button reads Skip. A tap on it stores "Y" under the tour key in the media preferences, opens
 * HomeActivity and finishes the tour. A later launch in the same test finishes at once and opens
 * HomeActivity instead.
 */
package com.elvalin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.TextView;

import com.elvalin.Device;
import com.elvalin.R;
import com.elvalin.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PaperOnboardingActivityTest {

    @Test
    public void tourOnFirstLaunchOnlyAndSkipOpensHome() {
        Device.setUp();
        PaperOnboardingActivity tour = Robolectric.setupActivity(PaperOnboardingActivity.class);
        TextView go = tour.findViewById(R.id.txt_go);
        assertFalse(tour.isFinishing());
        assertEquals(tour.getString(R.string.txt_SKIP), go.getText().toString());

        go.performClick();
        assertEquals("Y", tour.getSharedPreferences(Constants.MediaPrefs, Context.MODE_PRIVATE).getString(Constants.Tour, ""));
        assertEquals(HomeActivity.class.getName(), shadowOf(tour).getNextStartedActivity().getComponent().getClassName());
        assertTrue(tour.isFinishing());

        // The flag stored by the first tour is still in the preferences when this second instance
        // is created.
        PaperOnboardingActivity later = Robolectric.setupActivity(PaperOnboardingActivity.class);
        assertTrue(later.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(later).getNextStartedActivity().getComponent().getClassName());
    }
}
