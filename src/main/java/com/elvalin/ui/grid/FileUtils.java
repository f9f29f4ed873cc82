package com.elvalin.ui.grid;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves what a view shows as an image: in a folder of the public Pictures directory, or in the
 * media store for sharing.
 */
public class FileUtils {

    /** A new time-stamped JPEG file in Pictures/folderName, which is made if missing. */
    public static File getNewFile(Context context, String folderName) {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folderName);
        folder.mkdirs();
        return new File(folder, "IMG_" + System.currentTimeMillis() + ".jpg");
    }

    /**
     * Writes the view's picture to file as a JPEG of the given quality, has it scanned into the
     * gallery and tells callback how it went.
     */
    public static void saveframe_View(View view, File file, int quality, Callback callback) {
        Bitmap bitmap = createBitmap_view(view);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            e.printStackTrace();
            callback.onFailed();
            return;
        }
        MediaScannerConnection.scanFile(view.getContext(), new String[]{file.getAbsolutePath()}, null, null);
        callback.onSuccess();
    }

    /** A bitmap of the view's size with the view drawn on it. */
    public static Bitmap createBitmap_view(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Puts bitmap in the media store and returns its content Uri, or null if that failed. */
    public static Uri getImageUri(Context context, Bitmap bitmap) {
        String url = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap,
                "IMG_" + System.currentTimeMillis(), null);
        return url == null ? null : Uri.parse(url);
    }
}
