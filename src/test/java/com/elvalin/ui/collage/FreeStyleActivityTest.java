/*
 * Drives the free-style collage editor under Robolectric, launching it with photo files written to
 * a temporary folder and then acting as a user would: touches on the photo views, taps on toolbar
 * buttons and on rows of panel lists, and seek bar changes. Each test calls start, which fills the
 * activity field the other helpers read, so start must come first. Results are read back from view
 * state, from pixels of the bitmaps the photos show, and from toasts, stored preferences and the
 * intents the activity starts.
 */
package com.elvalin.ui.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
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

import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;

/**
 * The free-style editor's jobs, each started as the app starts it: from the photo selection.
 */
@RunWith(RobolectricTestRunner.class)
public class FreeStyleActivityTest {

    /**
     * JUnit gives each test a fresh folder for photo and sticker files and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /**
     * Replaced on every call to start, as the purchase loops do once per flag.
     */
    private FreeStyleActivity activity;

    /** Starts the editor as SelectPhotoActivity does, with one 40x40 photo of each colour. */
    private void start(int... colors) throws IOException {
        Application app = Device.setUp();
        // Effect tasks run their background work at once; their results arrive when the looper idles.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // newFile creates an empty file with a fresh name, and the appended ".png" gives a
        // neighbouring path that write then fills, so each colour gets its own PNG.
        ArrayList<String> paths = new ArrayList<>();
        for (int color : colors) {
            paths.add(write(dir.newFile().getPath() + ".png", color));
        }
        // The "result" extra carries the path list; setup takes the activity through create,
        // start, resume and becoming visible, and the idle after it runs what it posted to the
        // main looper before any test step.
        activity = Robolectric.buildActivity(FreeStyleActivity.class,
                new Intent(app, FreeStyleActivity.class).putStringArrayListExtra("result", paths)).setup().get();
        idle();
    }

    private static String write(String path, int color) throws IOException {
        // Every photo is 40 by 40 pixels of one colour, so any pixel tells which photo a view
        // shows, and the border and corner checks can count columns from the edge.
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // Sticker paths include subfolders such as love_heart/free, which must exist before the
        // file can be opened.
        new File(path).getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the decoded photo has exactly this colour.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return path;
    }

    private static void idle() {
        // Runs every message already due on the main looper, so the posted results of a click or
        // tap are in place before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Generic so that callers assign the result to the view type they need without a cast; a wrong
     * type fails with ClassCastException at that assignment.
     */
    private <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    private void click(int id) {
        view(id).performClick();
        idle();
    }

    /** The row at position of a panel list, bound as the list binds it. */
    private View row(int listId, int position) {
        RecyclerView list = view(listId);
        RecyclerView.Adapter adapter = list.getAdapter();
        // The holder is created and bound straight through the adapter rather than by laying the
        // list out, so any position can be reached even when it would be off screen; the row is
        // never attached to the list.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** Taps the row at position of a panel list, as a user would after scrolling to it. */
    private void tap(int listId, int position) {
        // Clicks the view that clickable finds, then idles so the tap's effect lands.
        clickable(row(listId, position)).performClick();
        idle();
    }

    /** The view of a row that listens for taps: the row itself or the first child that does. */
    private static View clickable(View view) {
        // Depth-first search: it stops as soon as view itself has a listener, otherwise recurses
        // into each child and returns the first descendant that has one; when none is found the
        // view itself comes back.
        for (int i = 0; !view.hasOnClickListeners() && i < ((ViewGroup) view).getChildCount(); i++) {
            View child = clickable(((ViewGroup) view).getChildAt(i));
            if (child.hasOnClickListeners()) return child;
        }
        return view;
    }

    private View item(int index) {
        // Children of the collage frame in the order they were added: the photos in launch order,
        // then stickers, which is why a sticker added after one photo is at index 1.
        return ((ViewGroup) view(R.id.frame_view)).getChildAt(index);
    }

    private Bitmap photo(int index) {
        // Assumes the item is an ImageView showing a BitmapDrawable, as photo items do.
        return ((BitmapDrawable) ((ImageView) item(index)).getDrawable()).getBitmap();
    }

    /** Sends a touch event with one pointer per (x, y) pair to the view. */
    private static void touch(View view, int action, float... xy) {
        // Values come in (x, y) pairs, one per pointer, so four values give two pointers; an odd
        // trailing value is dropped by the integer division.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Pointer ids are 0, 1, ... in pair order, so the second pair is pointer 1 in every
            // event of a gesture, as the pinch needs.
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // Coordinates go in unchanged and the event is dispatched on the view itself, so they are
        // in the view's own space; the other arguments are zero meta and button state, precision
        // 1, and no device, edge flags, source or flags.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void photosAreViewsThatFingersMoveScaleAndRotate() throws Exception {
        start(Color.BLUE, Color.GREEN);
        // Two photos give two views in the frame.
        assertEquals(2, ((ViewGroup) view(R.id.frame_view)).getChildCount());
        // The view shows the decoded 40-pixel photo at its own size.
        assertEquals(40, photo(1).getWidth());
        View second = item(1);

        touch(second, MotionEvent.ACTION_DOWN, 10, 10);
        touch(second, MotionEvent.ACTION_MOVE, 30, 15);
        touch(second, MotionEvent.ACTION_UP, 30, 15);
        // One finger from (10, 10) to (30, 15) moves the view by the difference: 20 across and 5
        // down.
        assertEquals(20, second.getTranslationX(), 0.01);
        assertEquals(5, second.getTranslationY(), 0.01);

        // A pinch that doubles the span and turns it a quarter turn.
        touch(second, MotionEvent.ACTION_DOWN, 10, 10);
        // The second finger, at pointer index 1, lands at (20, 10), making the span between the
        // fingers (10, 0), length 10.
        touch(second, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 10, 10, 20, 10);
        touch(second, MotionEvent.ACTION_MOVE, 10, 10, 10, 30);
        // Moving it to (10, 30) makes the span (0, 20): length 20 over 10 is a scale of 2, and
        // turning from the x axis to the y axis is +90 degrees, which is clockwise on screen
        // because y grows downward.
        assertEquals(2, second.getScaleX(), 0.01);
        assertEquals(2, second.getScaleY(), 0.01);
        assertEquals(90, second.getRotation(), 0.01);
        // Only the touched view is transformed; the first photo keeps scale 1.
        assertEquals(1, item(0).getScaleX(), 0.01);
    }

    @Test
    public void borderTakesTheChosenColourAndWidthAndCornersReplaceIt() throws Exception {
        start(Color.BLUE, Color.GREEN);
        // A tap at (5, 5) makes the second photo the one the border applies to.
        touch(item(1), MotionEvent.ACTION_DOWN, 5, 5);
        touch(item(1), MotionEvent.ACTION_UP, 5, 5);
        click(R.id.btn_border);
        assertEquals(View.VISIBLE, view(R.id.seek_bar).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.recycler_view_border_color).getVisibility());
        // Row 1 of the colour list gives red_50, the colour the pixels are checked against below.
        tap(R.id.recycler_view_border_color, 1);
        int red50 = activity.getResources().getColor(R.color.red_50);
        ((SeekBar) view(R.id.seek_bar)).setProgress(3);

        // Width is twice the progress, on the touched photo only.
        assertEquals(red50, photo(1).getPixel(5, 20));
        assertNotEquals(red50, photo(1).getPixel(6, 20));
        // The first photo was not touched and has no border, even at its corner.
        assertNotEquals(red50, photo(0).getPixel(0, 0));

        // Switching to corners hides the width bar and the colour list and shows the corner bar in
        // their place.
        click(R.id.btn_corner);
        assertEquals(View.GONE, view(R.id.seek_bar).getVisibility());
        assertEquals(View.GONE, view(R.id.recycler_view_border_color).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.seek_bar_corner).getVisibility());
        ((SeekBar) view(R.id.seek_bar_corner)).setProgress(5);
        // A radius of 10 cuts the corner, and the rounding is cut from the photo without its border.
        assertEquals(Color.TRANSPARENT, photo(1).getPixel(0, 0));
        // (20, 0) lies on the top edge, well past the 10-pixel rounding, so it shows the photo and
        // not the 6-pixel border band.
        assertNotEquals(red50, photo(1).getPixel(20, 0));
    }

    private String paidFrame() {
        // The toast text for a locked item, used for paid frames and paid stickers alike.
        return activity.getString(R.string.paid_frame);
    }

    @Test
    public void freeFramesApplyAndPaidOnesStayLockedUntilBought() throws Exception {
        start(Color.BLUE);
        // The frame list fills gallery_effect_frame, the same list the effect tools fill.
        click(R.id.btn_frame);
        RecyclerView frames = view(R.id.gallery_effect_frame);
        // Without a purchase the list holds 48 frames.
        assertEquals(48, frames.getAdapter().getItemCount());
        // Row 23 gives the free frame resource frame_free23, previewed at once on img_frame.
        tap(R.id.gallery_effect_frame, 23);
        assertEquals(View.VISIBLE, view(R.id.img_frame).getVisibility());
        assertEquals(R.mipmap.frame_free23, shadowOf(view(R.id.img_frame).getBackground()).getCreatedFromResId());
        // Done on a free frame closes the panel and keeps the frame shown.
        click(R.id.img_done);
        assertEquals(View.GONE, view(R.id.lin_background).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.img_frame).getVisibility());

        click(R.id.btn_frame);
        // Row 24 is a paid frame: it can be previewed, but Done shows the locked toast and leaves
        // the panel open.
        tap(R.id.gallery_effect_frame, 24);
        click(R.id.img_done);
        assertEquals(paidFrame(), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, view(R.id.lin_background).getVisibility());
        // Cancel here hides the frame image as well as the panel.
        click(R.id.img_cancel);
        assertEquals(View.GONE, view(R.id.img_frame).getVisibility());
        assertEquals(View.GONE, view(R.id.lin_background).getVisibility());

        // Either purchase puts the paid frames first and lets Done take them.
        for (String flag : new String[]{Constants.Inapp_Frame, Constants.Inapp_all}) {
            // Toast counts start from zero for each flag, so the count checked below covers only
            // this launch.
            ShadowToast.reset();
            SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences(Constants.MediaPrefs, Context.MODE_PRIVATE);
            // clear drops the other flag and anything stored earlier in the test before the one
            // flag is set, and start then launches a new editor that reads it.
            prefs.edit().clear().putString(flag, "Y").commit();
            start(Color.BLUE);
            click(R.id.btn_frame);
            tap(R.id.gallery_effect_frame, 1);
            // With a purchase, row 1 already holds a paid frame, frame_paid1.
            assertEquals(R.mipmap.frame_paid1, shadowOf(view(R.id.img_frame).getBackground()).getCreatedFromResId());
            // Row 30 is then accepted by Done with no toast at all.
            tap(R.id.gallery_effect_frame, 30);
            click(R.id.img_done);
            assertEquals(0, ShadowToast.shownToastCount());
            assertEquals(View.GONE, view(R.id.lin_background).getVisibility());
        }
    }

    /** What the collage background shows: a colour or the resource it was made from. */
    private String background() {
        // img_insta_bg is read first, and rel_insta only when img_insta_bg has no background.
        Drawable drawable = view(R.id.img_insta_bg).getBackground();
        if (drawable == null) drawable = view(R.id.rel_insta).getBackground();
        // Turning each kind into a string lets states be compared with equals: a colour by its hex
        // value, a bitmap by the resource it was decoded from, anything else by its source
        // resource id.
        if (drawable instanceof ColorDrawable) return "colour " + Integer.toHexString(((ColorDrawable) drawable).getColor());
        if (drawable instanceof BitmapDrawable) return "tile " + shadowOf(((BitmapDrawable) drawable).getBitmap()).getCreatedFromResId();
        return "resource " + shadowOf(drawable).getCreatedFromResId();
    }

    @Test
    public void eachBackgroundListPreviewsDoneCommitsAndCancelRestores() throws Exception {
        start(Color.BLUE);
        // Opens the background panel on its category list.
        click(R.id.btn_background);
        RecyclerView categories = view(R.id.recycler_view_bg_main);
        // Nine categories: position 0 applies white directly and positions 1 to 8 each open a
        // sub-list, as the loop and the end of the test show.
        assertEquals(9, categories.getAdapter().getItemCount());
        String committed = background();
        for (int category = 1; category < 9; category++) {
            tap(R.id.recycler_view_bg_main, category);
            // A category swaps the category list for its sub-list, which has the same
            // recycler_view_bg_color id for every category.
            assertEquals(View.GONE, categories.getVisibility());
            tap(R.id.recycler_view_bg_color, 2);
            // Any sub-list item previews on the collage at once.
            assertNotEquals(committed, background());
            // Cancel restores the committed background and brings the category list back.
            click(R.id.img_cancel);
            assertEquals(committed, background());
            assertEquals(View.VISIBLE, categories.getVisibility());

            tap(R.id.recycler_view_bg_main, category);
            tap(R.id.recycler_view_bg_color, 3);
            String preview = background();
            click(R.id.img_done);
            // Done commits and returns to the categories, leaving the panel open for another pick.
            assertEquals(View.VISIBLE, categories.getVisibility());
            assertEquals(preview, background());
            assertNotEquals(committed, preview);
            // The committed state carries into the next category, so each category must change
            // what the previous one left.
            committed = preview;
        }
        // Done on a list where nothing was tapped keeps what was committed.
        tap(R.id.recycler_view_bg_main, 1);
        click(R.id.img_done);
        assertEquals(committed, background());
        // White is applied at once, and Done closes the panel.
        tap(R.id.recycler_view_bg_main, 0);
        assertEquals("colour " + Integer.toHexString(activity.getResources().getColor(R.color.white00)), background());
        click(R.id.img_done);
        // Done from the category list is what closes the panel and returns to the main toolbar.
        assertEquals(View.GONE, view(R.id.lin_background).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.lin_main).getVisibility());
    }

    /** Width to height of the collage area, in hundredths, once it is laid out again. */
    private int ratio() {
        // idleFor moves the main looper clock on by 100 ms and runs everything due by then,
        // delayed posts included, before the sizes are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View collage = view(R.id.rel_insta);
        // For example a 320 by 180 area gives 177.78, which rounds to 178.
        return Math.round(100f * collage.getWidth() / collage.getHeight());
    }

    @Test
    public void ratioPreviewsDoneKeepsAndCancelRestores() throws Exception {
        start(Color.BLUE);
        // The area starts square.
        assertEquals(100, ratio());
        click(R.id.btn_ratio);
        tap(R.id.recycler_view_ratio, 9);
        // Row 9 gives a width 1.78 times the height, shown before Done.
        assertEquals(178, ratio());
        click(R.id.img_done);
        assertEquals(View.GONE, view(R.id.lin_background).getVisibility());
        assertEquals(178, ratio());

        click(R.id.btn_ratio);
        tap(R.id.recycler_view_ratio, 8);
        // Row 8 gives 56, an area taller than it is wide.
        assertEquals(56, ratio());
        click(R.id.img_cancel);
        assertEquals(View.GONE, view(R.id.lin_background).getVisibility());
        // Cancel returns to the ratio last committed by Done, 178, not to the square the editor
        // started with.
        assertEquals(178, ratio());
    }

    private Bitmap effectPreview() {
        // The bitmap in the effect preview view, img_effect.
        return ((BitmapDrawable) ((ImageView) view(R.id.img_effect)).getDrawable()).getBitmap();
    }

    private void select(int index) {
        // Down and up at (5, 5) with no move between make the item the touched one that photo
        // tools act on.
        touch(item(index), MotionEvent.ACTION_DOWN, 5, 5);
        touch(item(index), MotionEvent.ACTION_UP, 5, 5);
    }

    @Test
    public void classicEffectPreviewsThenDoneAppliesItAndCancelDropsIt() throws Exception {
        start(Color.BLUE, Color.GREEN);
        select(1);
        click(R.id.btn_effect);
        // The effect panel's square preview area opens.
        assertEquals(View.VISIBLE, view(R.id.squre_effect).getVisibility());
        // The preview starts as the photo's own bitmap object, not a copy.
        assertSame(photo(1), effectPreview());
        // Row 15 of the classic effect list is the invert effect.
        tap(R.id.gallery_effect_frame, 15);
        // Invert turns the green photo magenta.
        assertTrue(Color.red(effectPreview().getPixel(20, 20)) > 200);
        // Pure green (0, 255, 0) becomes (255, 0, 255), so red is checked high and green low.
        assertTrue(Color.green(effectPreview().getPixel(20, 20)) < 50);
        click(R.id.img_cancel);
        assertEquals(View.GONE, view(R.id.squre_effect).getVisibility());
        // Cancel leaves the photo green.
        assertTrue(Color.green(photo(1).getPixel(20, 20)) > 200);

        click(R.id.btn_effect);
        tap(R.id.gallery_effect_frame, 15);
        Bitmap preview = effectPreview();
        click(R.id.img_done);
        assertEquals(View.GONE, view(R.id.squre_effect).getVisibility());
        // Done hands the preview bitmap itself to the photo view, and the other photo stays blue.
        assertSame(preview, photo(1));
        assertTrue(Color.blue(photo(0).getPixel(20, 20)) > 200);
    }

    @Test
    public void newEffectPreviewsTheOriginalAndDoneAppliesIt() throws Exception {
        start(Color.BLUE, Color.GREEN);
        select(1);
        click(R.id.btn_effect_new);
        // The new effect list also previews the photo's own bitmap first.
        assertSame(photo(1), effectPreview());
        tap(R.id.gallery_effect_frame, 1);
        // Row 1 of the new list turns the pixel grey, with equal red, green and blue.
        int grey = effectPreview().getPixel(20, 20);
        assertEquals(Color.red(grey), Color.green(grey));
        assertEquals(Color.blue(grey), Color.green(grey));
        click(R.id.img_done);
        // Done puts exactly that grey pixel into the photo.
        assertEquals(grey, photo(1).getPixel(20, 20));
    }

    @Test
    public void gpuEffectSetsItsFilterOnThePreview() throws Exception {
        start(Color.BLUE);
        click(R.id.btn_effect_gpu);
        GPUImageView preview = view(R.id.gpuimageview);
        // The GPU preview view shows for this tool.
        assertEquals(View.VISIBLE, preview.getVisibility());
        // Before any pick the filter is the plain GPUImageFilter base class, not a subclass.
        assertEquals(GPUImageFilter.class, preview.getFilter().getClass());
        tap(R.id.gallery_effect_frame, 2);
        // Row 2 of the GPU list sets a colour invert filter.
        assertTrue(preview.getFilter() instanceof GPUImageColorInvertFilter);
        // Done renders the filter onto the original with getBitmapWithFilterApplied, which needs a
        // GPU; Cancel leaves the photo as it was.
        Bitmap before = photo(0);
        click(R.id.img_cancel);
        // Cancel keeps the very bitmap object the photo showed.
        assertSame(before, photo(0));
        assertEquals(View.GONE, view(R.id.squre_effect).getVisibility());
    }

    /** Stores the sticker folders as HomeActivity does, with base_url at sticker files made here. */
    private SharedPreferences stickers() throws IOException {
        // Each name below is written as root/folder key/free or paid/name.png, matching the keys
        // stored next.
        String base = dir.getRoot().getPath() + "/";
        for (String name : new String[]{"love_heart/free/a", "love_heart/paid/b", "cats/free/c", "cats/free/d", "cats/paid/e"}) {
            write(base + name + ".png", Color.RED);
        }
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences(Constants.MediaPrefs, Context.MODE_PRIVATE);
        // Folder names are stored as shown and comma separated; each folder's lists sit under its
        // lower-case, underscored name plus "_free" or "_paid", as comma-separated names without
        // extension.
        prefs.edit().putString(Constants.folder, "Love Heart,Cats").putString(Constants.base_url, "file://" + base)
                .putString("love_heart_free", "a").putString("love_heart_paid", "b")
                .putString("cats_free", "c,d").putString("cats_paid", "e").commit();
        // Returned so a test can change the purchase flags before starting the editor.
        return prefs;
    }

    private int lock(int position) {
        // Reads the lock image of a freshly bound row: 0 when it is not visible, else the drawable
        // resource it shows.
        ImageView lock = row(R.id.recycler_sticker_images, position).findViewById(R.id.image_lock);
        return lock.getVisibility() == View.VISIBLE ? shadowOf(lock.getDrawable()).getCreatedFromResId() : 0;
    }

    @Test
    public void stickersComeFromTheStoredFoldersAndPaidOnesAreLocked() throws Exception {
        stickers();
        start(Color.BLUE);
        click(R.id.btn_sticker);
        // One row per stored folder name.
        assertEquals(2, ((RecyclerView) view(R.id.recycler_sticker)).getAdapter().getItemCount());
        // The first folder opens, free stickers first.
        assertEquals(2, ((RecyclerView) view(R.id.recycler_sticker_images)).getAdapter().getItemCount());
        // Love Heart has one free sticker, a, with no lock, then the paid one, b, with ic_lock.
        assertEquals(0, lock(0));
        assertEquals(R.drawable.ic_lock, lock(1));
        tap(R.id.recycler_sticker_images, 1);
        assertEquals(paidFrame(), ShadowToast.getTextOfLatestToast());
        // The refused sticker adds nothing: the frame still holds only the photo.
        assertEquals(1, ((ViewGroup) view(R.id.frame_view)).getChildCount());

        tap(R.id.recycler_sticker, 1);
        // Cats lists its three stickers c, d and e.
        assertEquals(3, ((RecyclerView) view(R.id.recycler_sticker_images)).getAdapter().getItemCount());
        // Taking a free sticker closes the panel back to the main toolbar.
        tap(R.id.recycler_sticker_images, 0);
        assertEquals(View.VISIBLE, view(R.id.lin_main).getVisibility());
        View sticker = item(1);
        // The sticker view is the frame's second child and carries the tag 1001.
        assertEquals(1001, sticker.getTag());
        // The sticker image arrives asynchronously, so this sleeps 10 ms and idles up to 500
        // times, about 5 seconds, until it shows.
        for (int i = 0; i < 500 && ((ImageView) sticker).getDrawable() == null; i++) {
            Thread.sleep(10);
            idle();
        }
        assertNotNull(((ImageView) sticker).getDrawable());

        touch(sticker, MotionEvent.ACTION_DOWN, 10, 10);
        touch(sticker, MotionEvent.ACTION_MOVE, 20, 10);
        touch(sticker, MotionEvent.ACTION_UP, 20, 10);
        // A one-finger drag of 10 pixels moves the sticker 10 pixels, as it would a photo.
        assertEquals(10, sticker.getTranslationX(), 0.01);
        // A touched sticker is no photo: the photo tools ask for one.
        click(R.id.btn_effect);
        assertEquals(activity.getString(R.string.txt_select_frame), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eitherStickerPurchaseUnlocksPaidStickersFirst() throws Exception {
        // For each flag, both flags are removed and only the one under test is set before a new
        // editor starts.
        for (String flag : new String[]{Constants.Inapp_Sticker, Constants.Inapp_all}) {
            ShadowToast.reset();
            stickers().edit().remove(Constants.Inapp_Sticker).remove(Constants.Inapp_all).putString(flag, "Y").commit();
            start(Color.BLUE);
            click(R.id.btn_sticker);
            // With a purchase the first row is a paid sticker, marked ic_purchase_done instead of
            // a lock.
            assertEquals(R.drawable.ic_purchase_done, lock(0));
            tap(R.id.recycler_sticker_images, 0);
            assertEquals(0, ShadowToast.shownToastCount());
            // It is added without a toast, as the frame's second child tagged 1001.
            assertEquals(1001, item(1).getTag());
        }
    }

    @Test
    public void saveWritesTheCollageAreaAndShowsTheSnackbar() throws Exception {
        start(Color.BLUE);
        // Save writes the collage into the public Pictures folder, in a subfolder named by
        // app_name1.
        click(R.id.btn_save);
        File[] files = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                activity.getString(R.string.app_name1)).listFiles();
        // One save writes one file.
        assertEquals(1, files.length);
        Bitmap saved = BitmapFactory.decodeFile(files[0].getPath());
        // The saved image has the collage area's pixel size.
        assertEquals(view(R.id.rel_insta).getWidth(), saved.getWidth());
        assertEquals(view(R.id.rel_insta).getHeight(), saved.getHeight());
        // The confirmation is a support-library Snackbar, found by its text view id.
        TextView message = activity.findViewById(android.support.design.R.id.snackbar_text);
        assertEquals(activity.getString(R.string.txt_save_success), message.getText().toString());
    }

    @Test
    public void shareSendsTheCollageImage() throws Exception {
        start(Color.BLUE);
        // The device's media store gives the first image id 1.
        Uri stored = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1);
        click(R.id.btn_share);
        // Share starts a chooser that wraps an ACTION_SEND intent.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        // The stream is the media store URI of the inserted image.
        assertEquals(stored, send.getParcelableExtra(Intent.EXTRA_STREAM));
        // The media store row holds the collage the app wrote to it.
        Bitmap shared = BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(stored));
        // Reading that URI back gives an image as wide as the collage area.
        assertEquals(view(R.id.rel_insta).getWidth(), shared.getWidth());
    }

    @Test
    public void replaceSwapsTheSelectedPhotoForThePickedOne() throws Exception {
        start(Color.BLUE, Color.GREEN);
        select(1);
        // Replace needs the selected photo and asks ReplacePhotoActivity for a new one with
        // request code 101.
        click(R.id.btn_replace);
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ReplacePhotoActivity.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(101, request.requestCode);
        String red = write(dir.newFile().getPath() + ".png", Color.RED);
        // The result carries the new file's path in the "path" extra.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra("path", red));
        // Only the selected photo turns red; the other stays blue.
        assertTrue(Color.red(photo(1).getPixel(20, 20)) > 200);
        assertTrue(Color.blue(photo(0).getPixel(20, 20)) > 200);
        // Effects start from the new photo.
        click(R.id.btn_effect_new);
        assertSame(photo(1), effectPreview());
    }
}
