/*
 * Static helpers the screens share. They store a string preference, show short toasts, check the
 * screen size and the network, and convert dp to pixels. They also show images through Universal
 * Image Loader. showPhoto is the only helper with shared state: it sets up the loader singleton on
 * its first call, then displays a local file with the picker's options.
 */
package com.elvalin.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ImageView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * Small helpers the screens share: preferences, toasts, device checks and image loading.
 */
public class Utils {

    /** How the photo picker's lists show the device's photos. */
    private static final DisplayImageOptions PHOTO_OPTIONS = new DisplayImageOptions.Builder()
            .resetViewBeforeLoading(true)
            .cacheInMemory(true)
            .imageScaleType(ImageScaleType.EXACTLY)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .considerExifParams(true)
            .build();

    /**
     * apply writes to disk in the background and reports no result, so a failed write goes
     * unnoticed here.
     */
    public static void storeStateOfString(SharedPreferences prefs, String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The mask keeps only the size bits of screenLayout, so both large and extra-large screens
     * count as tablets.
     */
    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean hasConnection(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo is null when no network is active, which the null check turns into
        // false.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * This uses the system display metrics, not a Context, so any screen density applies. Example:
     * 8 dp at density 2.625 gives 21.0, which rounds to 21 px.
     */
    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static void ImageLoader(ImageLoader loader, DisplayImageOptions options, String url, ImageView view) {
        loader.displayImage(url, view, options);
    }

    /**
     * Shows a photo of the device's storage in a picker list; the loader reads local files through
     * the file scheme.
     */
    public static void showPhoto(Context context, String path, ImageView view) {
        ImageLoader loader = ImageLoader.getInstance();
        // The loader is a process-wide singleton, so it is set up with the default configuration
        // only once, on the first photo shown.
        if (!loader.isInited()) {
            loader.init(ImageLoaderConfiguration.createDefault(context));
        }
        ImageLoader(loader, PHOTO_OPTIONS, "file://" + path, view);
    }
}
