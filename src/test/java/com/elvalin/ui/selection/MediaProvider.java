/*
 * Writes real PNG files for named buckets and answers media queries with them, filtered by bucket.
 * The photo list is static, so it persists across tests until clear() is called, which the
 * selection tests do in tearDown. addPhotos must run before the activity under test queries the
 * provider, because query reads the list at call time.
 */
package com.elvalin.ui.selection;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

/**
 * The device's media provider for the tests: it serves the photos a test writes, by bucket, in the
 * order they were added.
 */
public class MediaProvider extends ContentProvider {

    /**
     * Each entry is {bucket, path}, kept in the order addPhotos wrote them.
     */
    private static final List<String[]> photos = new ArrayList<>();

    /** Registers the provider and writes count photos of the bucket into dir; returns their paths. */
    public static List<String> addPhotos(File dir, String bucket, int count) throws IOException {
        // Registers the provider under the MediaStore authority on every call, so media queries
        // made through the resolver reach this class.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            File file = new File(dir, bucket + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // An 8 by 8 ARGB bitmap compressed to PNG at quality 100 gives each path a small
                // file that can be decoded.
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            photos.add(new String[]{bucket, file.getPath()});
            paths.add(file.getPath());
        }
        return paths;
    }

    public static void clear() {
        photos.clear();
    }

    /** Lays the list out so that its rows exist and can be tapped. */
    public static void layout(RecyclerView list) {
        list.measure(0, 0);
        // The 4000 height lets the list create rows for many entries at once; 15 photos are tapped
        // by position in the selection tests.
        list.layout(0, 0, 480, 4000);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        for (String[] photo : photos) {
            // Only selectionArgs[0] is compared with the bucket; the selection text itself is
            // ignored. With null args every photo matches. For example, after adding 2 Camera and
            // 3 Travel photos, args {"Travel"} yields 3 rows in write order.
            if (selectionArgs != null && !selectionArgs[0].equals(photo[0])) continue;
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                // The DATA column gets the file path, and every other requested column gets the
                // bucket name.
                row[i] = projection[i].equals(MediaStore.MediaColumns.DATA) ? photo[1] : photo[0];
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public boolean onCreate() {
        // Returning true reports the provider as loaded; the write methods below change nothing
        // and report no rows.
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
