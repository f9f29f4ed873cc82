// Stand-in for the CompressHelper library (com.nanchen.compresshelper), which no registry serves.
// Written from the editors' calls only: getDefault(Context).compressToFile(File).
package com.nanchen.compresshelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes smaller JPEG copies of photos into the app's cache: the longer side is cut to at most
 * 1280 pixels, keeping the aspect ratio, and the copy is saved at quality 80.
 */
public class CompressHelper {

    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    private final File mDir;

    private CompressHelper(Context context) {
        mDir = new File(context.getCacheDir(), "compressed");
    }

    public static CompressHelper getDefault(Context context) {
        return new CompressHelper(context);
    }

    /** Returns the compressed copy of original, named after it with a .jpg extension. */
    public File compressToFile(File original) {
        Bitmap bitmap = BitmapFactory.decodeFile(original.getAbsolutePath());
        float scale = Math.min(1f, (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        if (scale < 1f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
        }
        mDir.mkdirs();
        String name = original.getName();
        File out = new File(mDir, (name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name) + ".jpg");
        try (OutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return out;
    }
}
