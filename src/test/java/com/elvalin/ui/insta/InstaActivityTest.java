/*
 * Drives InstaActivity under Robolectric the way a user would. start writes a 40x30 PNG to a
 * temporary folder, launches the activity with its path in the "result" extra and idles the main
 * looper. Helpers click views by id, tap RecyclerView rows after forcing a 480x1600 layout, and
 * read the photo back as the first child of frame_view. Each test checks one tool: blur and
 * background, border and corner, frames and stickers (whose paid lock is a shared-preferences
 * flag), ratio, the three effect lists, replace, save and share.
 */
package com.elvalin.ui.insta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;


import com.elvalin.Device;
import com.elvalin.R;
import com.elvalin.ui.selection.ReplacePhotoActivity;
import com.elvalin.utils.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/**
 * The insta editor's jobs, started as SelectPhotoActivity starts it: one photo, half red and half
 * blue, handed in as "result".
 */
@RunWith(RobolectricTestRunner.class)
public class InstaActivityTest {
    /**
     * Holds the photo and sticker PNGs; JUnit deletes the folder after each test.
     */
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private Application app;
    private InstaActivity a;

    @Before
    public void setUp() throws Exception {
        // The Application is kept for building intents and reading shared preferences.
        app = Device.setUp();
        // Effect workers run on the main thread as soon as they are started.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private void start() throws Exception {
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 40; x++) {
            for (int y = 0; y < 30; y++) {
                // Columns 0 to 19 are red and 20 to 39 blue, so the seam lies between x = 19 and x
                // = 20.
                photo.setPixel(x, y, x < 20 ? Color.RED : Color.BLUE);
            }
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(write(photo, new File(dir.getRoot(), "photo.png")).getPath());
        // setup() runs the activity through create, start and resume, with the path list as its
        // input.
        a = Robolectric.buildActivity(InstaActivity.class,
                new Intent(app, InstaActivity.class).putStringArrayListExtra("result", paths)).setup().get();
        // Lets the work the activity posted while starting run before any assertion.
        idle();
    }

    private static File write(Bitmap bitmap, File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static void idle() {
        // Advances the paused main looper by 100 ms and runs every task due by then, including
        // delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private void click(int id) {
        a.findViewById(id).performClick();
        idle();
    }

    private RecyclerView list(int id) {
        return a.findViewById(id);
    }

    private View row(int listId, int position) {
        RecyclerView list = list(listId);
        // Without a forced measure and layout the list has no view holders, and
        // findViewHolderForAdapterPosition would return null.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private void tap(int listId, int position) {
        View row = row(listId, position);
        // The colour lists listen on the swatch, the other lists on the whole row.
        (row.hasOnClickListeners() ? row : row.findViewById(R.id.view1)).performClick();
        idle();
    }

    private int count(int listId) {
        return list(listId).getAdapter().getItemCount();
    }

    private int visibility(int id) {
        return a.findViewById(id).getVisibility();
    }

    private static Bitmap bitmap(View view) {
        // Works only on an ImageView that shows a BitmapDrawable; anything else fails with a
        // ClassCastException.
        return ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap();
    }

    private View child(int index) {
        // Index 0 is the photo; stickers are added after it, so the first sticker is child 1.
        return ((ViewGroup) a.findViewById(R.id.frame_view)).getChildAt(index);
    }

    private Bitmap photo() {
        return bitmap(child(0));
    }

    @Test
    public void showsThePhotoOverItsBlurredCopyAndTheBlurButtonBringsItBack() throws Exception {
        start();
        assertEquals(1, ((ViewGroup) a.findViewById(R.id.frame_view)).getChildCount());
        Bitmap photo = photo();
        assertEquals(40, photo.getWidth());
        // Pixel (2, 15) lies in the red half.
        assertTrue(Color.red(photo.getPixel(2, 15)) > 240 && Color.blue(photo.getPixel(2, 15)) < 16);
        assertEquals(View.VISIBLE, visibility(R.id.img_insta_bg_blur));
        assertEquals(View.GONE, visibility(R.id.img_insta_bg));
        Bitmap blur = bitmap(a.findViewById(R.id.img_insta_bg_blur));
        // The blurred copy keeps the photo's 40x30 size.
        assertEquals(40, blur.getWidth());
        assertEquals(30, blur.getHeight());
        // Red and blue run into each other where they meet.
        int seam = blur.getPixel(20, 15);
        assertTrue(Color.red(seam) > 60 && Color.blue(seam) > 60);

        // A background colour takes the place of the blur...
        click(R.id.btn_background);
        // Category 1 opens a colour list and row 3 previews one colour. The first Done commits it
        // and the second closes the background panel.
        tap(R.id.recycler_view_bg_main, 1);
        tap(R.id.recycler_view_bg_color, 3);
        click(R.id.img_done);
        click(R.id.img_done);
        assertEquals(View.GONE, visibility(R.id.img_insta_bg_blur));
        assertEquals(View.VISIBLE, visibility(R.id.img_insta_bg));
        // ...until the blur button shows the blurred photo again.
        click(R.id.btn_blur);
        assertEquals(View.VISIBLE, visibility(R.id.img_insta_bg_blur));
        assertEquals(View.GONE, visibility(R.id.img_insta_bg));
    }

    @Test
    public void borderAndCornerRedrawTheStoredPhoto() throws Exception {
        start();
        Bitmap photo = photo();
        click(R.id.btn_border);
        assertEquals(View.VISIBLE, visibility(R.id.seek_bar));
        assertEquals(View.VISIBLE, visibility(R.id.recycler_view_border_color));
        // The test takes row 6 to be the red_500 swatch read below.
        tap(R.id.recycler_view_border_color, 6);
        int colour = a.getResources().getColor(R.color.red_500);
        ((SeekBar) a.findViewById(R.id.seek_bar)).setProgress(3);
        // Six pixels of the picked colour round the photo.
        Bitmap border = photo();
        assertEquals(colour, border.getPixel(5, 15));
        assertEquals(colour, border.getPixel(39, 24));
        // The border is painted over the photo's own edge; column 6 still matches the original at
        // the same coordinates.
        assertEquals(photo.getPixel(6, 15), border.getPixel(6, 15));

        click(R.id.btn_corner);
        // Opening the corner tool hides the border's slider and colour list.
        assertEquals(View.GONE, visibility(R.id.seek_bar));
        assertEquals(View.GONE, visibility(R.id.recycler_view_border_color));
        assertEquals(View.VISIBLE, visibility(R.id.seek_bar_corner));
        ((SeekBar) a.findViewById(R.id.seek_bar_corner)).setProgress(5);
        // Corners of radius 10 are cut from the stored photo, so the border is gone.
        Bitmap corner = photo();
        assertEquals(Color.TRANSPARENT, corner.getPixel(0, 0));
        assertEquals(Color.TRANSPARENT, corner.getPixel(39, 29));
        // Pixel (0, 15) equals the original, not the border colour, because the corners are cut
        // from the stored photo.
        assertEquals(photo.getPixel(0, 15), corner.getPixel(0, 15));
        assertEquals(photo.getPixel(10, 10), corner.getPixel(10, 10));
    }

    @Test
    public void freeFramesApplyAndPaidOnesStayLockedUntilBought() throws Exception {
        start();
        click(R.id.btn_frame);
        // One leading row plus 23 free and 24 paid frames, so row 23 is the last free frame and
        // row 24 the first paid one.
        assertEquals(1 + 23 + 24, count(R.id.gallery_effect_frame));
        assertEquals("Frame 23", ((TextView) row(R.id.gallery_effect_frame, 23).findViewById(R.id.txt_title)).getText().toString());
        assertEquals("Frame 24\nPaid", ((TextView) row(R.id.gallery_effect_frame, 24).findViewById(R.id.txt_title)).getText().toString());
        tap(R.id.gallery_effect_frame, 23);
        assertEquals(View.VISIBLE, visibility(R.id.img_frame));
        click(R.id.img_done);
        // Done on a free frame returns to the main tools and keeps the frame on screen.
        assertEquals(View.VISIBLE, visibility(R.id.lin_main));
        assertEquals(View.GONE, visibility(R.id.lin_background));
        assertEquals(View.VISIBLE, visibility(R.id.img_frame));

        // A paid frame is shown but Done refuses it; Cancel takes it off.
        click(R.id.btn_frame);
        tap(R.id.gallery_effect_frame, 24);
        click(R.id.img_done);
        assertEquals(a.getString(R.string.paid_frame), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, visibility(R.id.lin_background));
        click(R.id.img_cancel);
        assertEquals(View.GONE, visibility(R.id.img_frame));
        assertEquals(View.VISIBLE, visibility(R.id.lin_main));

        // Once the frames are bought they come first and Done takes any of them.
        prefs().edit().putString(Constants.Inapp_Frame, "Y").commit();
        // Clears earlier toasts so the null check below sees only toasts from the new activity.
        ShadowToast.reset();
        // A new activity is started so the frame list is built again with the purchase flag set.
        start();
        click(R.id.btn_frame);
        // Row 24 no longer carries the "Paid" line.
        assertEquals("Frame 24", ((TextView) row(R.id.gallery_effect_frame, 24).findViewById(R.id.txt_title)).getText().toString());
        tap(R.id.gallery_effect_frame, 1);
        click(R.id.img_done);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, visibility(R.id.img_frame));
        assertEquals(View.GONE, visibility(R.id.lin_background));
    }

    private android.content.SharedPreferences prefs() {
        // The same private preferences file holds the purchase flags and the sticker folder data.
        return app.getSharedPreferences(Constants.MediaPrefs, Context.MODE_PRIVATE);
    }

    @Test
    public void backgroundsPreviewCommitOnDoneAndCancelRestores() throws Exception {
        start();
        ImageView bg = a.findViewById(R.id.img_insta_bg);
        click(R.id.btn_background);
        // Row 0 is plain white, set at once; rows 1 to 8 each open a list of colours, textures or
        // gradients.
        assertEquals(9, count(R.id.recycler_view_bg_main));
        for (int category = 1; category < 9; category++) {
            tap(R.id.recycler_view_bg_main, category);
            assertEquals(View.VISIBLE, visibility(R.id.recycler_view_bg_color));
            assertEquals(View.GONE, visibility(R.id.recycler_view_bg_main));
            assertTrue(count(R.id.recycler_view_bg_color) > 1);
            // Previewing any row hides the blurred photo at once, before Done.
            tap(R.id.recycler_view_bg_color, 1);
            assertEquals(View.GONE, visibility(R.id.img_insta_bg_blur));
            click(R.id.img_cancel);
            // Nothing was committed, so the blurred photo is back.
            assertEquals(View.VISIBLE, visibility(R.id.img_insta_bg_blur));
            assertEquals(View.VISIBLE, visibility(R.id.recycler_view_bg_main));
        }

        // Done commits a tiled texture; a gradient tried after it is dropped by Cancel.
        tap(R.id.recycler_view_bg_main, 3);
        tap(R.id.recycler_view_bg_color, 2);
        click(R.id.img_done);
        assertEquals(View.VISIBLE, visibility(R.id.recycler_view_bg_main));
        // REPEAT marks the committed background as a tiled texture.
        assertEquals(Shader.TileMode.REPEAT, ((BitmapDrawable) bg.getBackground()).getTileModeX());
        tap(R.id.recycler_view_bg_main, 2);
        // Each gradient row shows its image once Glide has loaded it.
        ImageView gradient = row(R.id.recycler_view_bg_color, 0).findViewById(R.id.img_bg);
        // Polls up to 250 times, 20 ms apart (about 5 s), idling the looper each time so Glide's
        // result is delivered.
        for (int wait = 0; wait < 250 && gradient.getDrawable() == null; wait++) {
            Thread.sleep(20);
            idle();
        }
        assertNotNull(gradient.getDrawable());
        tap(R.id.recycler_view_bg_color, 1);
        // The gradient preview replaces the texture with a bitmap that is not tiled, so its tile
        // mode is null.
        assertNull(((BitmapDrawable) bg.getBackground()).getTileModeX());
        click(R.id.img_cancel);
        assertEquals(Shader.TileMode.REPEAT, ((BitmapDrawable) bg.getBackground()).getTileModeX());
        // Done on a list where nothing was tapped keeps the committed texture.
        tap(R.id.recycler_view_bg_main, 1);
        click(R.id.img_done);
        assertEquals(Shader.TileMode.REPEAT, ((BitmapDrawable) bg.getBackground()).getTileModeX());
        assertEquals(View.GONE, visibility(R.id.img_insta_bg_blur));
        // The second Done closes the background panel.
        click(R.id.img_done);
        assertEquals(View.GONE, visibility(R.id.lin_background));
        assertEquals(View.VISIBLE, visibility(R.id.lin_main));

        // White puts a white background in place of the blur at once.
        click(R.id.btn_blur);
        click(R.id.btn_background);
        tap(R.id.recycler_view_bg_main, 0);
        assertEquals(View.GONE, visibility(R.id.img_insta_bg_blur));
        assertEquals(a.getResources().getColor(R.color.white00), ((ColorDrawable) bg.getBackground()).getColor());
    }

    @Test
    public void ratioPreviewsThenDoneKeepsItAndCancelGoesBack() throws Exception {
        start();
        View collage = a.findViewById(R.id.rel_insta);
        // The collage starts square.
        assertEquals(collage.getWidth(), collage.getHeight());
        click(R.id.btn_ratio);
        // Ten ratio rows; row 9 is 16:9, so a collage 480 wide would become round(480 * 9 / 16) =
        // 270 high.
        assertEquals(10, count(R.id.recycler_view_ratio));
        tap(R.id.recycler_view_ratio, 9);
        assertEquals(Math.round(collage.getWidth() * 9 / 16f), collage.getHeight());
        click(R.id.img_cancel);
        // Cancel brings back the square shape.
        assertEquals(collage.getWidth(), collage.getHeight());
        assertEquals(View.VISIBLE, visibility(R.id.lin_main));

        click(R.id.btn_ratio);
        tap(R.id.recycler_view_ratio, 9);
        click(R.id.img_done);
        assertEquals(Math.round(collage.getWidth() * 9 / 16f), collage.getHeight());
        assertEquals(View.VISIBLE, visibility(R.id.lin_main));
    }

    @Test
    public void effectsPreviewInThePanelDoneAppliesAndCancelDrops() throws Exception {
        start();
        Bitmap photo = photo();
        // Inverts each channel of pixel (5, 5), which lies in the red half, so the expected colour
        // is roughly cyan.
        int inverted = Color.rgb(255 - Color.red(photo.getPixel(5, 5)), 255 - Color.green(photo.getPixel(5, 5)), 255 - Color.blue(photo.getPixel(5, 5)));
        click(R.id.btn_effect);
        assertEquals(View.VISIBLE, visibility(R.id.squre_effect));
        // The classic list has 33 effects; row 15 is the inversion.
        assertEquals(33, count(R.id.gallery_effect_frame));
        tap(R.id.gallery_effect_frame, 15);
        assertEquals(inverted, bitmap(a.findViewById(R.id.img_effect)).getPixel(5, 5));
        // The preview is drawn in img_effect, and the stored photo keeps the same instance until
        // Done.
        assertSame(photo, photo());
        click(R.id.img_cancel);
        assertSame(photo, photo());
        assertEquals(View.GONE, visibility(R.id.squre_effect));

        click(R.id.btn_effect);
        tap(R.id.gallery_effect_frame, 15);
        click(R.id.img_done);
        // After Done the photo's own pixel is inverted.
        assertEquals(inverted, photo().getPixel(5, 5));
        assertEquals(View.VISIBLE, visibility(R.id.lin_main));

        // New effects start from the photo as loaded: grey, not the inverted photo made grey.
        click(R.id.btn_effect_new);
        // The new-effects list has 20 rows; row 1 turns the photo grey.
        assertEquals(20, count(R.id.gallery_effect_frame));
        tap(R.id.gallery_effect_frame, 1);
        click(R.id.img_done);
        int grey = photo().getPixel(5, 5);
        assertEquals(Color.red(grey), Color.blue(grey));
        // Equal red and blue show a grey. A grey made from the bright cyan would be light, so a
        // value under 128 shows the red original was used.
        assertTrue(Color.red(grey) < 128);
    }

    @Test
    public void gpuEffectSetsItsFilterOnThePreview() throws Exception {
        start();
        Bitmap photo = photo();
        click(R.id.btn_effect_gpu);
        GPUImageView preview = a.findViewById(R.id.gpuimageview);
        assertEquals(View.VISIBLE, preview.getVisibility());
        // The GPU list has 38 filters; row 6 is the sepia tone.
        assertEquals(38, count(R.id.gallery_effect_frame));
        tap(R.id.gallery_effect_frame, 6);
        assertTrue(preview.getFilter() instanceof GPUImageSepiaToneFilter);
        // Done would render the filter on the GPU (none here); Cancel leaves the photo alone.
        click(R.id.img_cancel);
        // The stored photo keeps the same instance after Cancel.
        assertSame(photo, photo());

        // The classic effects preview on their own view again.
        click(R.id.btn_effect);
        assertEquals(View.VISIBLE, visibility(R.id.img_effect));
        // Going back to the classic effects hides the GPU preview and shows img_effect again.
        assertEquals(View.GONE, preview.getVisibility());
    }

    @Test
    public void replaceSwapsThePhotoAndEffectsStartFromTheNewOne() throws Exception {
        start();
        click(R.id.btn_replace);
        // The replace button starts ReplacePhotoActivity for a result with request code 101.
        ShadowActivity.IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(ReplacePhotoActivity.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(101, request.requestCode);
        Bitmap green = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        green.eraseColor(Color.GREEN);
        String path = write(green, new File(dir.getRoot(), "green.png")).getPath();
        // Answers the request with RESULT_OK and a "path" extra that points at an all-green PNG of
        // the same 40x30 size.
        shadowOf(a).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra("path", path));
        idle();
        // The photo now decodes as green.
        assertTrue(Color.green(photo().getPixel(5, 5)) > 240 && Color.red(photo().getPixel(5, 5)) < 16);
        click(R.id.btn_effect_new);
        // The new-effects preview shows the very same bitmap instance as the replaced photo.
        assertSame(photo(), bitmap(a.findViewById(R.id.img_effect)));
    }

    @Test
    public void savesTheCollageAndShowsTheSnackbar() throws Exception {
        start();
        View collage = a.findViewById(R.id.rel_insta);
        click(R.id.btn_save);
        // Saved collages go to a folder named after app_name1 under the public Pictures directory;
        // this test expects exactly one file there.
        File[] files = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                a.getString(R.string.app_name1)).listFiles();
        assertEquals(1, files.length);
        Bitmap saved = BitmapFactory.decodeFile(files[0].getPath());
        // The saved image has the collage view's size.
        assertEquals(collage.getWidth(), saved.getWidth());
        assertEquals(collage.getHeight(), saved.getHeight());
        assertEquals(a.getString(R.string.txt_save_success), ((TextView) a.findViewById(R.id.snackbar_text)).getText().toString());
    }

    @Test
    public void sharesTheCollageAsAnImageUri() throws Exception {
        start();
        View collage = a.findViewById(R.id.rel_insta);
        // The picture is the media store's first row.
        Uri stored = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1);
        click(R.id.btn_share);
        // The share button opens a chooser that wraps an ACTION_SEND intent.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals(stored, send.getParcelableExtra(Intent.EXTRA_STREAM));
        // Reads the stored image back through the content resolver to compare its size with the
        // collage.
        Bitmap shared = BitmapFactory.decodeStream(a.getContentResolver().openInputStream(stored));
        assertEquals(collage.getWidth(), shared.getWidth());
        assertEquals(collage.getHeight(), shared.getHeight());
    }

    @Test
    public void stickersFromTheStoredFoldersPaidOnesLockedATapAddsAMovableSticker() throws Exception {
        // As HomeActivity stores them: the folders, where the stickers are, and each one's names.
        Bitmap image = Bitmap.createBitmap(12, 7, Bitmap.Config.ARGB_8888);
        // Only a.png and c.png are written; "b" is listed in the names but has no file.
        write(image, new File(dir.getRoot(), "hearts/free/a.png"));
        write(image, new File(dir.getRoot(), "hearts/paid/c.png"));
        // Two folder names; each folder's free and paid sticker names sit under keys
        // "<folder>_free" and "<folder>_paid". base_url points at the temporary folder and ends
        // with a slash.
        prefs().edit().putString(Constants.folder, "Hearts,Stars")
                .putString(Constants.base_url, Uri.fromFile(dir.getRoot()) + "/")
                .putString("hearts_free", "a,b").putString("hearts_paid", "c").commit();
        start();
        click(R.id.btn_sticker);
        assertEquals(2, count(R.id.recycler_sticker));
        // The first folder shows three stickers: two free (a, b) and one paid (c).
        assertEquals(3, count(R.id.recycler_sticker_images));
        // Free ones first; the paid one is locked.
        assertEquals(View.GONE, row(R.id.recycler_sticker_images, 0).findViewById(R.id.image_lock).getVisibility());
        assertEquals(View.VISIBLE, row(R.id.recycler_sticker_images, 2).findViewById(R.id.image_lock).getVisibility());
        tap(R.id.recycler_sticker_images, 2);
        assertEquals(a.getString(R.string.paid_frame), ShadowToast.getTextOfLatestToast());
        // The locked tap shows the paid toast and adds no view, so only the photo remains.
        assertEquals(1, ((ViewGroup) a.findViewById(R.id.frame_view)).getChildCount());

        // Bought, the paid ones come first and can be added.
        prefs().edit().putString(Constants.Inapp_Sticker, "Y").commit();
        // Tapping the folder again rebuilds its list with the purchase flag now set, so row 0 is
        // c, which has a file.
        tap(R.id.recycler_sticker, 0);
        tap(R.id.recycler_sticker_images, 0);
        assertEquals(View.VISIBLE, visibility(R.id.lin_main));
        ImageView sticker = (ImageView) child(1);
        // Polls up to 100 times, 50 ms apart, idling the looper each time until the sticker image
        // has loaded.
        for (int i = 0; i < 100 && sticker.getDrawable() == null; i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals(12, bitmap(sticker).getWidth());
        assertEquals(7, bitmap(sticker).getHeight());

        // A drag moves it, and makes it the selected piece, which photo tools turn away.
        long t = SystemClock.uptimeMillis();
        sticker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        sticker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 11, 6, 0));
        // The move of (10, 5) from the press point becomes the sticker's translation.
        assertEquals(10, sticker.getTranslationX(), 0.01);
        assertEquals(5, sticker.getTranslationY(), 0.01);
        Bitmap photo = photo();
        click(R.id.btn_effect);
        // With the sticker selected, the effect tool refuses and shows the select-frame toast.
        assertEquals(a.getString(R.string.txt_select_frame), ShadowToast.getTextOfLatestToast());
        click(R.id.btn_border);
        ((SeekBar) a.findViewById(R.id.seek_bar)).setProgress(3);
        click(R.id.btn_corner);
        ((SeekBar) a.findViewById(R.id.seek_bar_corner)).setProgress(5);
        // The border and corner sliders left the photo as the same unchanged instance.
        assertSame(photo, photo());
        // Clears the toast so the next check sees only the one from replace.
        ShadowToast.reset();
        click(R.id.btn_replace);
        assertEquals(a.getString(R.string.txt_select_frame), ShadowToast.getTextOfLatestToast());
        click(R.id.btn_frame);
        // The frame tool still opens while the sticker is selected.
        assertEquals(View.VISIBLE, visibility(R.id.gallery_effect_frame));
    }
}
