/*
 * Shows a purchase screen that sells an ad-removal product and one-month or one-year subscriptions
 * through a BillingProcessor, and mirrors what the user owns into shared preferences as "Y"/"N"
 * flags. onCreate binds the views and calls init, which opens the preferences, creates the billing
 * processor and fills the two-row sticker list. The billing callbacks and onActivityResult then
 * call updateTextViews, which checks ownership, updates the icons and flags, and refreshes the
 * adapter. onResume reads the same flags to decide whether to show a banner ad. Clicks either buy
 * the ad-removal product directly or open PurchaseDialog so the user can pick a subscription
 * period.
 */
package com.elvalin.ui.purchase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.elvalin.BaseApp;
import com.elvalin.R;
import com.elvalin.adapter.inapp.InappStickerAdapter;
import com.elvalin.utils.Constants;
import com.elvalin.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class PurchaseActivity extends BaseApp {
    

    private static String TAG = "PurchaseActivity";
    /**
     * Used as the Activity context for billing, ads and toasts, including inside anonymous
     * listeners, where `this` would mean the listener.
     */
    private Activity activity = this;
    /**
     * Passed with LICENSE_KEY to the BillingProcessor constructor in InApp.
     */
    private static final String MERCHANT_ID = "YOUR_MERCHANT_ID";
    private static final String LICENSE_KEY = "YOUR_LICENSE_KEY";
    /**
     * Bought directly from onViewClicked; owning it stores the Inapp_Ads flag as "Y" unless an
     * all-content subscription takes priority.
     */
    private static final String PRODUCT_ID_noads = "com.elvalin.noads";

    /**
     * There are six subscription ids, one for each content type (frame, sticker, all) and period.
     * PurchaseDialog picks one from the type and the button tapped, and updateTextViews checks the
     * month id before the year id for each type.
     */
    private static final String SUBSCRIPTION_ID_Frame_1Month = "com.elvalin.frame.1month";
    private static final String SUBSCRIPTION_ID_Sticker_1Month = "com.elvalin.sticker.1month";
    private static final String SUBSCRIPTION_ID_ALL_1Month = "com.elvalin.all.1month";
    private static final String SUBSCRIPTION_ID_Frame_1Year = "com.elvalin.frame.1year";
    private static final String SUBSCRIPTION_ID_Sticker_1Year = "com.elvalin.sticker.1year";
    private static final String SUBSCRIPTION_ID_ALL_1Year = "com.elvalin.all.1year";
    @BindView(R.id.img_purchase_no_advertise)
    ImageView imgPurchaseNoAdvertise;
    @BindView(R.id.img_purchase_all)
    ImageView imgPurchaseAll;
    @BindView(R.id.recycler_sticker)
    RecyclerView recyclerSticker;
   
    /**
     * Created in InApp during init. Every ownership check and purchase goes through it, so it must
     * exist before onViewClicked, onActivityResult or updateTextViews runs. It is released in
     * onDestroy.
     */
    private BillingProcessor bp;
    /**
     * Holds the dialog last built by PurchaseDialog so its button listeners can dismiss it. It is
     * assigned before show, so it is set by the time a button can be tapped.
     */
    private AlertDialog alertOpenReview = null;

    private InappStickerAdapter inappStickerAdapter;
    private List<String> list_sticker_title;
    @BindView(R.id.sv)
    NestedScrollView sv;
    /**
     * Static, so it is shared by every instance of this activity. It is set in init, which
     * onCreate runs before onResume reads it.
     */
    private static SharedPreferences mediaPrefs;
    @BindView(R.id.banner_container)
    LinearLayout banner_container;
    /**
     * Replaced by Admob on each resume that shows ads, and destroyed in Admob and onDestroy.
     */
    private AdView adView;
    

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase);
        // Binding must come before init, which uses recyclerSticker and sv.
        ButterKnife.bind(this);
        init();
    }


    @Override
    protected void onResume() {

        // Hidden first, so a purchase made since the last resume removes the banner. A new banner
        // loads only when neither the ad-removal flag nor the all-content flag is "Y" and
        // Constants.Show_ads is "Y". A missing flag reads as "" and so counts as not purchased.
        banner_container.setVisibility(View.GONE);
        if (!mediaPrefs.getString(Constants.Inapp_Ads, "").equalsIgnoreCase("Y")
                && !mediaPrefs.getString(Constants.Inapp_all, "").equalsIgnoreCase("Y")) {

            if (Constants.Show_ads.equalsIgnoreCase("Y")) {
                Log.e(TAG, "onResume: " );
                Admob();
            }

        }
        super.onResume();
    }

    /**
     * Destroys any earlier banner and clears the container before adding a new one, so repeated
     * resumes never stack banners. The placement id comes from preferences and falls back to
     * Constants.facebook_banner_id1. Tablets get the 90-high size instead of 50.
     */
    private void Admob() {
        if (adView != null) {
            adView.destroy();
        }
        banner_container.removeAllViews();

        boolean tablet = Utils.isTablet(activity);


        adView = new AdView(activity, mediaPrefs.getString(Constants.facebook_banner_id, Constants.facebook_banner_id1), tablet ? AdSize.BANNER_HEIGHT_90 : AdSize.BANNER_HEIGHT_50);
        // Add the ad view to your activity layout
        banner_container.addView(adView);
        banner_container.setVisibility(View.VISIBLE);
        // Request an ad
        adView.loadAd();
    }

    private void init() {

        // Opened before InApp because the billing callbacks lead to updateTextViews, which writes
        // flags here.
        mediaPrefs = getSharedPreferences(Constants.MediaPrefs, Context.MODE_PRIVATE);

        InApp();

        recyclerSticker.setLayoutManager(new LinearLayoutManager(this));
        // Two rows, frame first and then sticker, shown by InappStickerAdapter.
        list_sticker_title = new ArrayList<>();

        list_sticker_title.add(getResources().getString(R.string.txt_purchase_frame));
        list_sticker_title.add(getResources().getString(R.string.txt_purchase_sticker));


        inappStickerAdapter = new InappStickerAdapter(activity, list_sticker_title);
        recyclerSticker.setAdapter(inappStickerAdapter);
        // Lets the list scroll with the outer NestedScrollView instead of scrolling on its own.
        recyclerSticker.setNestedScrollingEnabled(false);
        // Posted so it runs after the first layout pass, when scrolling takes effect, and returns
        // the scroll view to the top.
        sv.post(new Runnable() {
            @Override
            public void run() {
                sv.fullScroll(View.FOCUS_UP);
                sv.scrollTo(0, 0);
                sv.smoothScrollTo(0, 0);
            }
        });


    }

    /**
     * The logo closes the screen. The ad-removal image starts a purchase only if the product is
     * not owned yet. The all-content image opens the subscription dialog only when
     * Utils.hasConnection returns true; otherwise it shows a no-internet toast.
     */
    @OnClick({R.id.img_logo, R.id.img_purchase_no_advertise, R.id.img_purchase_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_logo:
                finish();
                break;
            case R.id.img_purchase_no_advertise:
                if (!bp.isPurchased(PRODUCT_ID_noads)) {
                    bp.purchase(activity, PRODUCT_ID_noads);
                }
                break;
            case R.id.img_purchase_all:
                if (Utils.hasConnection(activity)) {
                    PurchaseDialog(Constants.Inapp_all);
                } else {
                    Utils.showToast(activity, getResources().getString(R.string.no_internet));
                }

                break;
        }
    }

    
    /**
     * Shows a toast when the billing service is unavailable, but still builds the processor. The
     * handler sends purchase, initialization and history-restore events to updateTextViews, and
     * only logs billing errors.
     */
    private void InApp() {
        if (!BillingProcessor.isIabServiceAvailable(activity)) {
            Utils.showToast(activity, getString(R.string.error_inapp_unavailable));
        }
        bp = new BillingProcessor(activity, LICENSE_KEY, MERCHANT_ID, new BillingProcessor.IBillingHandler() {
            @Override
            public void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details) {
                Log.e(TAG, "onProductPurchased: " + productId);
                updateTextViews();
            }

            @Override
            public void onBillingError(int errorCode, @Nullable Throwable error) {
                Log.e(TAG, "onBillingError: " + Integer.toString(errorCode));
            }

            @Override
            public void onBillingInitialized() {
                //Called when BillingProcessor was initialized and it's ready to purchase
                Log.e(TAG, "onBillingInitialized: ");
                readyToPurchase = true;
                updateTextViews();
            }

            @Override
            public void onPurchaseHistoryRestored() {
                //Called when purchase history was restored and the list of all owned PRODUCT ID's
                //was loaded from Google Play
                Log.e(TAG, "onPurchaseHistoryRestored: ");
                // Logs every owned product and subscription id before the view refresh.
                for (String sku : bp.listOwnedProducts())
                    Log.d(TAG, "Owned Managed Product: " + sku);
                for (String sku : bp.listOwnedSubscriptions())
                    Log.d(TAG, "Owned Subscription: " + sku);
                updateTextViews();
            }
        });

    }


    private boolean readyToPurchase = false;
    @BindView(R.id.txt_purchased_all_msg)
    TextView txtPurchasedAllMsg;

    /**
     * The all-content subscription (month checked before year) takes priority: it hides the
     * ad-removal option and leaves the Ads, Frame and Sticker flags as they were stored before.
     * Only when neither all-content id is owned are the other purchases checked one by one. For
     * example, owning only com.elvalin.sticker.1year stores Inapp_all "N", Inapp_Ads "N",
     * Inapp_Frame "N", Inapp_Sticker "Y" and Inapp_Sticker_type "1 year".
     */
    private void updateTextViews() {

        if (bp.isPurchased(SUBSCRIPTION_ID_ALL_1Month)) {
            imgPurchaseAll.setImageResource(R.drawable.ic_purchase_done);
            Utils.storeStateOfString(mediaPrefs, Constants.Inapp_all, "Y");
            txtPurchasedAllMsg.setText(getResources().getString(R.string.txt_subscribed_all_msg_month));
            txtPurchasedAllMsg.setVisibility(View.VISIBLE);
            imgPurchaseNoAdvertise.setVisibility(View.GONE);
        } else if (bp.isPurchased(SUBSCRIPTION_ID_ALL_1Year)) {
            imgPurchaseAll.setImageResource(R.drawable.ic_purchase_done);
            Utils.storeStateOfString(mediaPrefs, Constants.Inapp_all, "Y");
            txtPurchasedAllMsg.setText(getResources().getString(R.string.txt_subscribed_all_msg_year));
            txtPurchasedAllMsg.setVisibility(View.VISIBLE);
            imgPurchaseNoAdvertise.setVisibility(View.GONE);
        } else {
            imgPurchaseAll.setImageResource(R.drawable.ic_purchase);
            Utils.storeStateOfString(mediaPrefs, Constants.Inapp_all, "N");
            txtPurchasedAllMsg.setVisibility(View.GONE);
            if (bp.isPurchased(PRODUCT_ID_noads)) {
                imgPurchaseNoAdvertise.setImageResource(R.drawable.ic_purchase_done);
                Utils.storeStateOfString(mediaPrefs, Constants.Inapp_Ads, "Y");
            } else {
                imgPurchaseNoAdvertise.setImageResource(R.drawable.ic_purchase);
                Utils.storeStateOfString(mediaPrefs, Constants.Inapp_Ads, "N");
            }
            if (bp.isPurchased(SUBSCRIPTION_ID_Frame_1Month)) {
                Utils.storeStateOfString(mediaPrefs, Constants.Inapp_Frame, "Y");
                Utils.storeStateOfString(mediaPrefs, Constants.Inapp_Frame_type, "1 month");
            } else if (bp.isPurchased(SUBSCRIPTION_ID_Frame_1Year)) {
                Utils.storeStateOfString(mediaPrefs, Constants.Inapp_Frame, "Y");
                Utils.storeStateOfString(mediaPrefs, Constants.Inapp_Frame_type, "1 year");
            } else {
                // Inapp_Frame_type keeps its earlier value when no frame subscription is owned.
                Utils.storeStateOfString(mediaPrefs, Constants.Inapp_Frame, "N");
            }

            if (bp.isPurchased(SUBSCRIPTION_ID_Sticker_1Month)) {
                Utils.storeStateOfString(mediaPrefs, Constants.Inapp_Sticker, "Y");
                Utils.storeStateOfString(mediaPrefs, Constants.Inapp_Sticker_type, "1 month");
            } else if (bp.isPurchased(SUBSCRIPTION_ID_Sticker_1Year)) {
                Utils.storeStateOfString(mediaPrefs, Constants.Inapp_Sticker, "Y");
                Utils.storeStateOfString(mediaPrefs, Constants.Inapp_Sticker_type, "1 year");
            } else {
                // Inapp_Sticker_type likewise keeps its earlier value.
                Utils.storeStateOfString(mediaPrefs, Constants.Inapp_Sticker, "N");
            }
        }

        // Rebinds the list rows after the stored flags change.
        inappStickerAdapter.notifyDataSetChanged();

    }

    @Override
    public void onDestroy() {
        // Releases the billing processor, then destroys the banner, before the superclass
        // teardown.
        if (bp != null)
            bp.release();
        /*for facebook ads*/
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The processor takes results from its own purchase flow, and any other result goes to
        // super. The view refresh runs in both cases.
        if (!bp.handleActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);

        updateTextViews();
    }

    
    /**
     * inappType both labels the title and chooses the product. It is matched case-insensitively
     * against Constants.Inapp_all, Inapp_Frame and Inapp_Sticker, and any other value makes both
     * period buttons close the dialog without buying. An id that is already owned is not bought
     * again.
     */
    public void PurchaseDialog(final String inappType) {
        View alertLayout = getLayoutInflater().inflate(R.layout.dialog_alert_purchase, null);
        AlertDialog.Builder oBuilder = new AlertDialog.Builder(this);
        oBuilder.setView(alertLayout);
        oBuilder.setCancelable(true);


        TextView txt_no = alertLayout.findViewById(R.id.txt_no);
        TextView txt_1month = alertLayout.findViewById(R.id.txt_1month);
        TextView txt_1year = alertLayout.findViewById(R.id.txt_1year);
        TextView txt_title = alertLayout.findViewById(R.id.txt_title);
        // The raw type string follows the localized "subscribe for" text.
        txt_title.setText(getResources().getString(R.string.txt_Subscribe_for) + " " + inappType);

        txt_1month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inappType.equalsIgnoreCase(Constants.Inapp_all)) {
                    if (!bp.isPurchased(SUBSCRIPTION_ID_ALL_1Month)) {
                        bp.purchase(activity, SUBSCRIPTION_ID_ALL_1Month);
                    }
                } else if (inappType.equalsIgnoreCase(Constants.Inapp_Frame)) {
                    if (!bp.isPurchased(SUBSCRIPTION_ID_Frame_1Month)) {
                        bp.purchase(activity, SUBSCRIPTION_ID_Frame_1Month);
                    }
                } else if (inappType.equalsIgnoreCase(Constants.Inapp_Sticker)) {
                    if (!bp.isPurchased(SUBSCRIPTION_ID_Sticker_1Month)) {
                        bp.purchase(activity, SUBSCRIPTION_ID_Sticker_1Month);
                    }
                }
                // The one-month button dismisses after starting the purchase.
                alertOpenReview.dismiss();
            }
        });
        txt_1year.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The one-year button dismisses before starting the purchase. Either way the
                // dialog closes whether or not a purchase starts.
                alertOpenReview.dismiss();
                if (inappType.equalsIgnoreCase(Constants.Inapp_all)) {
                    if (!bp.isPurchased(SUBSCRIPTION_ID_ALL_1Year)) {
                        bp.purchase(activity, SUBSCRIPTION_ID_ALL_1Year);
                    }
                } else if (inappType.equalsIgnoreCase(Constants.Inapp_Frame)) {
                    if (!bp.isPurchased(SUBSCRIPTION_ID_Frame_1Year)) {
                        bp.purchase(activity, SUBSCRIPTION_ID_Frame_1Year);
                    }
                } else if (inappType.equalsIgnoreCase(Constants.Inapp_Sticker)) {
                    if (!bp.isPurchased(SUBSCRIPTION_ID_Sticker_1Year)) {
                        bp.purchase(activity, SUBSCRIPTION_ID_Sticker_1Year);
                    }
                }
            }
        });
        txt_no.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alertOpenReview.dismiss();
            }
        });
        // Stored before show so the listeners above can reach the dialog.
        alertOpenReview = oBuilder.create();
        alertOpenReview.show();
    }


}
