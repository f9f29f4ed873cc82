/*
 * Drives PurchaseActivity under Robolectric and checks four things: the sticker list rows, the
 * title of each subscription dialog, the toast shown when offline, and whether the banner shows
 * given the purchase flags in the media preferences. start() must run before any row lookup,
 * because rows exist only once the list has been measured and laid out. Both tests write
 * preferences before starting an activity, so the activity sees those values when it starts.
 */
package com.elvalin.ui.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvalin.R;
import com.elvalin.utils.Constants;
import com.facebook.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PurchaseActivityTest {

    /**
     * Starts the activity through create, start and resume, then runs queued main-looper work. It
     * then gives the RecyclerView a 480 by 2000 layout, so getChildAt returns real rows instead of
     * null.
     */
    private PurchaseActivity start() {
        PurchaseActivity activity = Robolectric.setupActivity(PurchaseActivity.class);
        ShadowLooper.idleMainLooper();
        RecyclerView rows = activity.findViewById(R.id.recycler_sticker);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 2000);
        return activity;
    }

    /**
     * Asserts that the most recent dialog is showing before reading its txt_title text, so each
     * click-then-check pair reads a live dialog.
     */
    private String dialogTitle() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(R.id.txt_title)).getText().toString();
    }

    @Test
    public void rowsAndSubscriptionDialogs() {
        // Two comma-separated folder names are committed before start. The sticker row is expected
        // to hold 2 images, as many as the names written here.
        RuntimeEnvironment.getApplication().getSharedPreferences(Constants.MediaPrefs, Context.MODE_PRIVATE)
                .edit().putString(Constants.folder, "Love Heart,Birthday").commit();
        PurchaseActivity activity = start();
        RecyclerView rows = activity.findViewById(R.id.recycler_sticker);
        // The list holds two rows: position 0 is the frame row and position 1 is the sticker row.
        assertEquals(2, rows.getAdapter().getItemCount());
        View frames = rows.getChildAt(0);
        View stickers = rows.getChildAt(1);
        assertEquals(activity.getString(R.string.txt_purchase_frame), ((TextView) frames.findViewById(R.id.txt_title)).getText().toString());
        // The frame row holds 24 images, a count that does not depend on the stored folder names.
        assertEquals(24, ((LinearLayoutCompat) frames.findViewById(R.id.linear_images)).getChildCount());
        assertEquals(2, ((LinearLayoutCompat) stickers.findViewById(R.id.linear_images)).getChildCount());

        // Each title is this text, then a space, then a product constant. The three purchase
        // buttons (all, frame, sticker) each yield a different constant.
        String subscribe = activity.getString(R.string.txt_Subscribe_for) + " ";
        activity.findViewById(R.id.img_purchase_all).performClick();
        assertEquals(subscribe + Constants.Inapp_all, dialogTitle());
        frames.findViewById(R.id.img_purchase).performClick();
        assertEquals(subscribe + Constants.Inapp_Frame, dialogTitle());
        stickers.findViewById(R.id.img_purchase).performClick();
        assertEquals(subscribe + Constants.Inapp_Sticker, dialogTitle());
        // The billing stand-in of this host answers unpaid: choosing a plan buys nothing.
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_1month).performClick();
        ShadowLooper.idleMainLooper();
        // "N" is also the default passed to getString, so this passes both when the key is absent
        // and when it was written as "N".
        assertEquals("N", activity.getSharedPreferences(Constants.MediaPrefs, Context.MODE_PRIVATE).getString(Constants.Inapp_Sticker, "N"));

        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info the activity sees no connection. The purchase-all click then
        // produces the no_internet toast checked below.
        shadowOf(cm).setActiveNetworkInfo(null);
        activity.findViewById(R.id.img_purchase_all).performClick();
        assertEquals(activity.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bannerShowsOnlyWithoutAdsOrAllPurchase() {
        // Uses the same application preferences file that the activity reads, so the edits in the
        // loop reach each activity built afterwards.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences(Constants.MediaPrefs, Context.MODE_PRIVATE);
        LinearLayout banner = start().findViewById(R.id.banner_container);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(banner.getChildAt(0) instanceof AdView);

        // Each flag is tested alone: clear() drops the flag set in the previous round, so only one
        // key is "Y" per activity.
        for (String flag : new String[]{Constants.Inapp_Ads, Constants.Inapp_all}) {
            prefs.edit().clear().putString(flag, "Y").commit();
            PurchaseActivity activity = Robolectric.buildActivity(PurchaseActivity.class).create().start().resume().get();
            // Passes whether the container is GONE or INVISIBLE, so long as it is not VISIBLE.
            assertFalse(activity.findViewById(R.id.banner_container).getVisibility() == View.VISIBLE);
        }
    }
}
