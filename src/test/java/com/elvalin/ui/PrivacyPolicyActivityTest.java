/*
 * Checks where the privacy policy screen gets the HTML for its web view: from the media
 * preferences when a policy is stored there, else from the built-in constant. It also checks that
 * the toolbar's up item closes the screen.
 */
package com.elvalin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.webkit.WebView;

import com.elvalin.R;
import com.elvalin.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyActivityTest {

    /**
     * Reads the data of the last loadDataWithBaseURL call on the policy web view, so this only
     * sees HTML the activity passed through that method.
     */
    private String loadedHtml(PrivacyPolicyActivity activity) {
        WebView web = activity.findViewById(R.id.web_cmsInfo);
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void showsStoredPolicyElseBuiltInAndUpCloses() {
        PrivacyPolicyActivity activity = Robolectric.setupActivity(PrivacyPolicyActivity.class);
        assertEquals(Constants.Privacy_Policy_data1, loadedHtml(activity));

        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());

        RuntimeEnvironment.getApplication().getSharedPreferences(Constants.MediaPrefs, Context.MODE_PRIVATE)
                .edit().putString(Constants.Privacy_Policy_data, "<p>stored</p>").commit();
        assertEquals("<p>stored</p>", loadedHtml(Robolectric.setupActivity(PrivacyPolicyActivity.class)));
    }
}
