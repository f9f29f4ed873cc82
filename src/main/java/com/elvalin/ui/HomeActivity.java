/*
 * Runs the home screen: it records which editing mode the user picks before opening photo
 * selection, keeps purchase flags in the shared media preferences current, and caches remote
 * settings. Init builds the billing processor and, when a connection exists, starts a one-time
 * Firebase read. Both finish asynchronously and write into the same static preferences, so Init
 * must assign mediaPrefs first. Billing callbacks route to updateTextViews, which turns owned
 * products into Y/N strings. Pressing back never closes the screen directly; it opens a rate
 * dialog whose buttons either leave or open a review link.
 */
package com.elvalin.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.elvalin.BaseApp;
import com.elvalin.R;
import com.elvalin.ui.purchase.PurchaseActivity;
import com.elvalin.ui.selection.SelectPhotoActivity;
import com.elvalin.utils.Constants;
import com.elvalin.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class HomeActivity extends BaseApp {
    private static final String TAG = "HomeActivity";
    /**
     * Created once in InApp; updateTextViews and the restore callback query it, so it must be
     * assigned before any of them runs.
     */
    private BillingProcessor bp;
    /*In App Purchase*/
    private static final String LICENSE_KEY = "YOUR_LICENSE_KEY";
    private static final String MERCHANT_ID = "YOUR_MERCHANT_ID";
    private static final String PRODUCT_ID_noads = "com.elvalin.noads";
    private static final String SUBSCRIPTION_ID_ALL_1Month = "com.elvalin.all.1month";
    private static final String SUBSCRIPTION_ID_ALL_1Year = "com.elvalin.all.1year";
    private static final String SUBSCRIPTION_ID_Frame_1Month = "com.elvalin.frame.1month";
    private static final String SUBSCRIPTION_ID_Frame_1Year = "com.elvalin.frame.1year";
    private static final String SUBSCRIPTION_ID_Sticker_1Month = "com.elvalin.sticker.1month";
    private static final String SUBSCRIPTION_ID_Sticker_1Year = "com.elvalin.sticker.1year";
    private boolean readyToPurchase = false;
    /**
     * Static, so every instance shares it; each Init reassigns it, and every preference write here
     * goes through it, including those from asynchronous callbacks.
     */
    private static SharedPreferences mediaPrefs;
    private HomeActivity ha = this;
    /**
     * Holds the rate dialog once Rateus creates it; both button listeners dismiss through this
     * field, so it must be set before either button can be tapped.
     */
    private AlertDialog alertOpenReview=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // From API 19 the window may extend past the screen bounds, so the layout can draw
            // under the system bars.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);

        Init();
    }

    private void Init() {
        // Must run before InApp and GetSetting, because their callbacks write into these
        // preferences.
        mediaPrefs = getSharedPreferences(Constants.MediaPrefs, Context.MODE_PRIVATE);
        InApp();
        // Without a connection the Firebase read is skipped, and settings cached by an earlier run
        // stay as they are.
        if (Utils.hasConnection(this))
            GetSetting();
    }


    @OnClick({R.id.img_freestyle, R.id.img_grid, R.id.img_insta, R.id.img_purchase, R.id.txt_pp})
    public void onViewClicked(View view) {
        // The three editing modes share one path: store the mode string under Constants.Type, then
        // open photo selection. The purchase and privacy buttons only navigate.
        switch (view.getId()) {
            case R.id.img_freestyle:
                Utils.storeStateOfString(mediaPrefs, Constants.Type, "freestype");
                startActivity(new Intent(this, SelectPhotoActivity.class));
                break;
            case R.id.img_grid:
                Utils.storeStateOfString(mediaPrefs, Constants.Type, "grid");
                startActivity(new Intent(this, SelectPhotoActivity.class));
                break;
            case R.id.img_insta:
                Utils.storeStateOfString(mediaPrefs, Constants.Type, "insta");
                startActivity(new Intent(this, SelectPhotoActivity.class));
                break;
            case R.id.img_purchase:
                startActivity(new Intent(this, PurchaseActivity.class));
                break;
            case R.id.txt_pp:
                startActivity(new Intent(this, PrivacyPolicyActivity.class));
                break;
        }
    }

    private void InApp() {
        // When billing is unavailable the user only sees a toast; the processor is still created
        // below.
        if (!BillingProcessor.isIabServiceAvailable(ha)) {
            Utils.showToast(ha, getString(R.string.error_inapp_unavailable));
        }
        bp = new BillingProcessor(ha, LICENSE_KEY, MERCHANT_ID, new BillingProcessor.IBillingHandler() {
            @Override
            public void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details) {
                Log.e(TAG, "onProductPurchased: " + productId);
                // Each billing event that can change ownership rebuilds all the stored flags from
                // the processor's current state.
                updateTextViews();
            }

            @Override
            public void onBillingError(int errorCode, @Nullable Throwable error) {
                // Errors are only logged; the stored flags keep their last values.
                Log.e(TAG, "onBillingError: " + Integer.toString(errorCode));
            }

            @Override
            public void onBillingInitialized() {
                Log.e(TAG, "onBillingInitialized: ");
                readyToPurchase = true;
                updateTextViews();
            }

            @Override
            public void onPurchaseHistoryRestored() {
                Log.e(TAG, "onPurchaseHistoryRestored: ");
                // Owned items are only logged here; the stored flags come from updateTextViews.
                for (String sku : bp.listOwnedProducts())
                    Log.d(TAG, "Owned Managed Product: " + sku);
                for (String sku : bp.listOwnedSubscriptions())
                    Log.d(TAG, "Owned Subscription: " + sku);
                updateTextViews();
            }
        });
    }

    /**
     * An all-access subscription, with monthly checked before yearly, sets Inapp_all to Y and
     * skips the ad, frame and sticker keys, which keep whatever they held before. Otherwise each
     * of those is written separately, and a *_type key is written only when its subscription is
     * owned. Example: owning only the yearly sticker plan gives all N, ads N, frame N, and sticker
     * Y with type "1 year", while the frame type key keeps its old value.
     */
    private void updateTextViews() {
        if (bp.isPurchased(SUBSCRIPTION_ID_ALL_1Month)) {
            Utils.storeStateOfString(mediaPrefs, Constants.Inapp_all, "Y");
        } else {
            if (bp.isPurchased(SUBSCRIPTION_ID_ALL_1Year)) {
                Utils.storeStateOfString(mediaPrefs, Constants.Inapp_all, "Y");
            } else {
                Utils.storeStateOfString(mediaPrefs, Constants.Inapp_all, "N");
                if (bp.isPurchased(PRODUCT_ID_noads)) {
                    Utils.storeStateOfString(mediaPrefs, Constants.Inapp_Ads, "Y");
                } else {
                    Utils.storeStateOfString(mediaPrefs, Constants.Inapp_Ads, "N");
                }
                if (bp.isPurchased(SUBSCRIPTION_ID_Frame_1Month)) {
                    Utils.storeStateOfString(mediaPrefs, Constants.Inapp_Frame, "Y");
                    Utils.storeStateOfString(mediaPrefs, Constants.Inapp_Frame_type, "1 month");
                } else {
                    if (bp.isPurchased(SUBSCRIPTION_ID_Frame_1Year)) {
                        Utils.storeStateOfString(mediaPrefs, Constants.Inapp_Frame, "Y");
                        Utils.storeStateOfString(mediaPrefs, Constants.Inapp_Frame_type, "1 year");
                    } else {
                        Utils.storeStateOfString(mediaPrefs, Constants.Inapp_Frame, "N");
                    }
                }
                if (bp.isPurchased(SUBSCRIPTION_ID_Sticker_1Month)) {
                    Utils.storeStateOfString(mediaPrefs, Constants.Inapp_Sticker, "Y");
                    Utils.storeStateOfString(mediaPrefs, Constants.Inapp_Sticker_type, "1 month");
                } else {
                    if (bp.isPurchased(SUBSCRIPTION_ID_Sticker_1Year)) {
                        Utils.storeStateOfString(mediaPrefs, Constants.Inapp_Sticker, "Y");
                        Utils.storeStateOfString(mediaPrefs, Constants.Inapp_Sticker_type, "1 year");
                    } else {
                        Utils.storeStateOfString(mediaPrefs, Constants.Inapp_Sticker, "N");
                    }
                }
            }
        }
    }

    private void GetSetting() {
        DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference();
        // Reads the settings node once instead of listening, so later server edits are seen only
        // on the next Init.
        databaseReference.child(Constants.Settings).addListenerForSingleValueEvent(new ValueEventListener() {

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // A missing node writes nothing, so values cached earlier survive.
                if (dataSnapshot.exists()) {


                    // Each top-level value is cast to a String and copied unchanged into
                    // preferences under the same key.
                    HashMap<String, Object> settings = (HashMap) dataSnapshot.getValue();
                    String folder = (String) settings.get(Constants.folder);
                    String Privacy_Policy_data = (String) settings.get(Constants.Privacy_Policy_data);
                    String facebook_banner_id = (String) settings.get(Constants.facebook_banner_id);
                    String base_url = (String) settings.get(Constants.base_url);
                    Utils.storeStateOfString(mediaPrefs, Constants.Privacy_Policy_data, Privacy_Policy_data);
                    Utils.storeStateOfString(mediaPrefs, Constants.base_url, base_url);
                    Utils.storeStateOfString(mediaPrefs, Constants.folder, folder);
                    Utils.storeStateOfString(mediaPrefs, Constants.facebook_banner_id, facebook_banner_id);

                    // Per-folder paid/free values are keyed by the folder name in lower case with spaces as underscores
                    List<String> folderList = new ArrayList<>(Arrays.asList(mediaPrefs.getString(Constants.folder, "").split(",")));
                    // The list is read back from preferences and split on commas. For a folder
                    // named "Love Frames", the keys are "love_frames_" followed by Constants.paid
                    // or Constants.free. Each value is copied from settings to preferences under
                    // the same key.
                    for (int i = 0; i < folderList.size(); i++) {
                        String paid = (String) settings.get(folderList.get(i).toString().toLowerCase().replace(" ", "_") + "_" + Constants.paid);
                        String free = (String) settings.get(folderList.get(i).toString().toLowerCase().replace(" ", "_") + "_" + Constants.free);
                        Utils.storeStateOfString(mediaPrefs, folderList.get(i).toString().toLowerCase().replace(" ", "_") + "_" + Constants.paid, paid);
                        Utils.storeStateOfString(mediaPrefs, folderList.get(i).toString().toLowerCase().replace(" ", "_") + "_" + Constants.free, free);

                    }

                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }
    @Override
    public void onBackPressed() {
        // The superclass is not called, so back alone never closes this screen; only the dialog's
        // yes button does.
        Rateus();
    }
    /**
     * Inflates dialog_rateus again on every back press. Yes dismisses the dialog and finishes the
     * activity. Rate dismisses it and opens the txt_url string with ACTION_VIEW, leaving the
     * activity open. Because the dialog is cancelable, the user can also close it without choosing
     * either.
     */
    public void Rateus() {
        LayoutInflater li = getLayoutInflater();
        View Exitview = li.inflate(R.layout.dialog_rateus, null);
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setView(Exitview);
        alert.setCancelable(true);

        TextView txtRate=Exitview.findViewById(R.id.txt_rate);
        TextView txtYes=Exitview.findViewById(R.id.txt_yes);

        txtYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertOpenReview.dismiss();
                finish();
            }
        });

        txtRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertOpenReview.dismiss();
                String url = getResources().getText(R.string.txt_url) + "";
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }
        });

        // Assigned before show, so the listeners above, which run only on a tap, find the field
        // set.
        alertOpenReview = alert.create();
        alertOpenReview.show();

    }
}
