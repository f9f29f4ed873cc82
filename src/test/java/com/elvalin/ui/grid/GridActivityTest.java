/*
 * Drives the grid collage editor under Robolectric with three photos written to a temporary
 * folder. It reads the frame view's private pieces, selectedPiece and frameLayout fields by
 * reflection to check what each tool did. start must run first in each test, since it fills the
 * activity and frameView fields the helpers use. Tools that act on one photo need a piece selected
 * by a tap on the frame, and panels preview a pick from their list, keep it on Done and drop it on
 * Cancel.
 */
package com.elvalin.ui.grid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;


import com.elvalin.Device;
import com.elvalin.R;
import com.elvalin.ui.grid.slant.SlantFrameLayout;
import com.elvalin.ui.selection.ReplacePhotoActivity;
import com.elvalin.utils.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GridActivityTest {
    /**
     * A fresh folder per test for photos and sticker files.
     */
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private GridActivity activity;
    /**
     * The collage's frame view, looked up in start after the first idle.
     */
    private FrameView frameView;

    /** Writes a photo of the given size and colour; the size tells photos apart after decoding. */
    private String photo(String name, int width, int color) throws IOException {
        // Height is fixed at 10; only the width varies.
        Bitmap bitmap = Bitmap.createBitmap(width, 10, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // newFile fails when the name already exists in the folder, so a name can only be reused
        // once its file is gone.
        File file = dir.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** Starts the editor as SelectPhotoActivity does, with three photos 20, 21 and 22 wide. */
    private void start() throws IOException {
        Application app = Device.setUp();
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // Colours are (200, 0, 10), (200, 40, 10) and (200, 80, 10): all share red 200 and
            // blue 10, which the effect checks rely on.
            paths.add(photo("p" + i + ".png", 20 + i, Color.rgb(200, 40 * i, 10)));
        }
        // The paths go in the "result" extra, and setup creates, resumes and shows the activity.
        activity = Robolectric.buildActivity(GridActivity.class,
                new Intent(app, GridActivity.class).putStringArrayListExtra("result", paths)).setup().get();
        idle();
        frameView = activity.findViewById(R.id.frame_view);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A toolbar tap; ButterKnife drops a second tap made before the looper idles. */
    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private static void touch(View view, int action, float x, float y) {
        // A single-pointer event with down and event time 0 and no meta state, in the view's own
        // coordinates.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private static void tap(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    /** Lays a list out so that its rows exist, and returns its row at position. */
    private RecyclerView.ViewHolder row(int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        // A zero measure spec is UNSPECIFIED, and the very wide layout bounds make room for every
        // row of a long horizontal list, so findViewHolderForAdapterPosition finds a holder
        // instead of null.
        list.measure(0, 0);
        list.layout(0, 0, 100000, 4000);
        return list.findViewHolderForAdapterPosition(position);
    }

    private void tapRow(int listId, int position) {
        // The row view itself takes the click here.
        row(listId, position).itemView.performClick();
        idle();
    }

    private List<FramePiece> pieces() {
        // The frame view's private list of pieces, one per photo.
        return ReflectionHelpers.getField(frameView, "pieces");
    }

    /** Selects the piece at the bottom right (the 3-photo first layout has one area there). */
    private FramePiece select() {
        // Taps 5 pixels in from the frame's bottom-right corner; in the first layout for three
        // photos that point belongs to piece 2.
        tap(frameView, frameView.getWidth() - 5, frameView.getHeight() - 5);
        assertTrue(frameView.hasPieceSelected());
        return ReflectionHelpers.getField(frameView, "selectedPiece");
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void offersTheLayoutsOfThePhotoCountAndAPickedOneRefillsTheFrame() throws IOException {
        start();
        assertEquals(320, frameView.getWidth());
        // Three photos give three pieces in the starting layout, which is 320 pixels wide here.
        assertEquals(3, pieces().size());
        click(R.id.btn_grid);
        assertEquals(View.VISIBLE, visibility(R.id.recyclerview_frame));
        RecyclerView list = activity.findViewById(R.id.recyclerview_frame);
        // Ten layouts are offered for three photos.
        assertEquals(10, list.getAdapter().getItemCount());
        List<Bitmap> before = new ArrayList<>();
        for (FramePiece piece : pieces()) {
            before.add(piece.bitmap);
        }
        // Row 9 is a slant layout.
        tapRow(R.id.recyclerview_frame, 9);
        FrameLayout layout = ReflectionHelpers.getField(frameView, "frameLayout");
        assertTrue(layout instanceof SlantFrameLayout);
        assertEquals(3, pieces().size());
        for (int i = 0; i < 3; i++) {
            // Each piece keeps its bitmap by index and now uses the matching area of the new
            // layout.
            assertSame(before.get(i), pieces().get(i).bitmap);
            assertSame(layout.getArea(i), pieces().get(i).area);
        }
    }

    @Test
    public void piecesActionsNeedASelectedPieceAndTurnOnlyIt() throws IOException {
        start();
        // Every tool in this list acts on one piece and shows the select toast when none is
        // selected.
        int[] needSelection = {R.id.btn_rotate, R.id.btn_flip_horizontal, R.id.btn_flip_vertical, R.id.btn_replace,
                R.id.btn_effect, R.id.btn_effect_new, R.id.btn_effect_gpu};
        for (int id : needSelection) {
            ShadowToast.reset();
            click(id);
            assertEquals(activity.getString(R.string.txt_select_frame), ShadowToast.getTextOfLatestToast());
        }
        assertEquals(View.GONE, visibility(R.id.lin_background));
        // None of them opened a panel or started an activity, Replace included.
        assertNull(shadowOf(activity).getNextStartedActivity());

        FramePiece piece = select();
        assertSame(piece, pieces().get(2));
        click(R.id.btn_rotate);
        float[] v = {1, 2};
        // mapVectors ignores translation, so only the rotation and flips show.
        piece.transform.mapVectors(v);
        // A quarter turn takes (1, 2) to (-2, 1).
        assertEquals(-2, v[0], 0.001f);
        assertEquals(1, v[1], 0.001f);
        click(R.id.btn_flip_horizontal);
        click(R.id.btn_flip_vertical);
        v = new float[]{1, 2};
        piece.transform.mapVectors(v);
        // Flipping both ways negates both coordinates, so (-2, 1) becomes (2, -1).
        assertEquals(2, v[0], 0.001f);
        assertEquals(-1, v[1], 0.001f);
        // The unselected pieces keep identity transforms.
        assertTrue(pieces().get(0).transform.isIdentity());
        assertTrue(pieces().get(1).transform.isIdentity());
    }

    /** Drags the seek bar by the given number of steps (10 dp each); leftward raises the value. */
    private void scroll(int steps) {
        View bar = activity.findViewById(R.id.degree_seek_bar);
        // Steps are turned into pixels with the display density, so a drag covers the same number
        // of steps at any density.
        float tick = 10 * bar.getResources().getDisplayMetrics().density;
        // Each drag starts at x = 500 and moves left by steps times tick pixels.
        touch(bar, MotionEvent.ACTION_DOWN, 500, 10);
        touch(bar, MotionEvent.ACTION_MOVE, 500 - steps * tick, 10);
        touch(bar, MotionEvent.ACTION_UP, 500 - steps * tick, 10);
    }

    @Test
    public void borderTogglesTheLinesAndTheSeekBarSetsTheirSizeOrTheCorners() throws IOException {
        start();
        // Lines are off until the border tool is used.
        assertFalse(frameView.isNeedDrawLine());
        click(R.id.btn_border);
        assertTrue(frameView.isNeedDrawLine());
        assertEquals(View.VISIBLE, visibility(R.id.degree_seek_bar));
        scroll(3);
        // After three steps the line size reads 7.
        assertEquals(7, frameView.getLineSize(), 0);
        click(R.id.btn_border);
        assertFalse(frameView.isNeedDrawLine());
        // Turning border off makes the bar INVISIBLE, which keeps its space.
        assertEquals(View.INVISIBLE, visibility(R.id.degree_seek_bar));

        click(R.id.btn_corner);
        assertEquals(View.VISIBLE, visibility(R.id.degree_seek_bar));
        scroll(50);
        // With corners open, 50 steps set the corner radius to 50 and leave the line size at 7.
        assertEquals(50, frameView.getPieceRadian(), 0);
        assertEquals(7, frameView.getLineSize(), 0);
        click(R.id.btn_corner);
        assertEquals(View.INVISIBLE, visibility(R.id.degree_seek_bar));
    }

    @Test
    public void replaceTakesThePhotoReturnedForRequest101AndKeepsItAcrossLayouts() throws IOException {
        start();
        select();
        // Held to show the replacement touches only the selected piece.
        Bitmap other = pieces().get(0).bitmap;
        click(R.id.btn_replace);
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ReplacePhotoActivity.class.getName(), request.intent.getComponent().getClassName());
        // Replace opens ReplacePhotoActivity for a result with request code 101.
        assertEquals(101, request.requestCode);
        // The returned intent names the new file under "path"; it is 40 pixels wide, so its width
        // identifies it after decoding.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().putExtra("path", photo("new.png", 40, Color.BLUE)));
        idle();
        // The selected piece, index 2, now shows the new photo.
        assertEquals(40, pieces().get(2).bitmap.getWidth());
        assertSame(other, pieces().get(0).bitmap);

        click(R.id.btn_grid);
        tapRow(R.id.recyclerview_frame, 1);
        // Changing the layout keeps the replaced photo in piece 2.
        assertEquals(40, pieces().get(2).bitmap.getWidth());
    }

    /** The collage area's background: a colour, a tiled picture or a resource. */
    private String background() {
        Drawable drawable = activity.findViewById(R.id.rel_insta).getBackground();
        if (drawable instanceof ColorDrawable) {
            return Integer.toHexString(((ColorDrawable) drawable).getColor());
        }
        // Only a bitmap tiled on x counts as a tiled picture; any other drawable is named by the
        // resource it came from.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getTileModeX() == Shader.TileMode.REPEAT) {
            return "tiled " + shadowOf(((BitmapDrawable) drawable).getBitmap()).getCreatedFromResId();
        }
        return "res " + shadowOf(drawable).getCreatedFromResId();
    }

    /** Taps the first item of the open background sub-list (colour rows take taps on their swatch). */
    private void pickBackground() {
        View item = row(R.id.recycler_view_bg_color, 0).itemView;
        // findViewById returns null when the row has no view1, and then the row itself is clicked.
        View swatch = item.findViewById(R.id.view1);
        (swatch != null ? swatch : item).performClick();
        idle();
    }

    @Test
    public void backgroundSubListsPreviewDoneCommitsAndCancelRestores() throws IOException {
        start();
        String white = Integer.toHexString(activity.getResources().getColor(R.color.white00));
        click(R.id.btn_background);
        RecyclerView main = activity.findViewById(R.id.recycler_view_bg_main);
        assertEquals(View.VISIBLE, main.getVisibility());
        // Nine categories; 1 to 8 open sub-lists.
        assertEquals(9, main.getAdapter().getItemCount());
        for (int category = 1; category < 9; category++) {
            // Read again on each pass, since the previous Done changed it.
            String committed = background();
            tapRow(R.id.recycler_view_bg_main, category);
            // A category replaces the main list with its sub-list.
            assertEquals(View.GONE, main.getVisibility());
            pickBackground();
            String preview = background();
            // Row 0 of each sub-list differs from what the previous category committed.
            assertFalse(preview.equals(committed));
            click(R.id.img_cancel);
            assertEquals(View.VISIBLE, main.getVisibility());
            // Cancel brings back the committed background and the main list.
            assertEquals(committed, background());
            tapRow(R.id.recycler_view_bg_main, category);
            pickBackground();
            click(R.id.img_done);
            assertEquals(View.VISIBLE, main.getVisibility());
            // Done keeps the previewed background and returns to the main list.
            assertEquals(preview, background());
        }
        // Category 8's first item is a tiled picture.
        assertTrue(background().startsWith("tiled "));
        tapRow(R.id.recycler_view_bg_main, 1);
        pickBackground();
        click(R.id.img_done);
        // Category 1's first item is the colour red_50, which Done commits over the tile.
        assertEquals(Integer.toHexString(activity.getResources().getColor(R.color.red_50)), background());
        // Done on a list where nothing was tapped keeps the committed colour.
        tapRow(R.id.recycler_view_bg_main, 2);
        click(R.id.img_done);
        assertEquals(Integer.toHexString(activity.getResources().getColor(R.color.red_50)), background());
        tapRow(R.id.recycler_view_bg_main, 0);
        // Category 0 sets white at once, without a sub-list.
        assertEquals(white, background());
        click(R.id.img_done);
        // Done from the main list closes the panel and shows the main toolbar.
        assertEquals(View.GONE, visibility(R.id.lin_background));
        assertEquals(View.VISIBLE, visibility(R.id.lin_main));
    }

    @Test
    public void ratioPreviewsThenDoneKeepsItAndCancelRestores() throws IOException {
        start();
        View area = activity.findViewById(R.id.rel_insta);
        click(R.id.btn_ratio);
        // Ten ratios are offered.
        assertEquals(10, ((RecyclerView) activity.findViewById(R.id.recycler_view_ratio)).getAdapter().getItemCount());
        tapRow(R.id.recycler_view_ratio, 9);
        assertEquals(320, area.getWidth());
        // Row 9 makes the 320-wide area 180 high, a 16:9 ratio.
        assertEquals(180, area.getHeight());
        click(R.id.img_done);
        assertEquals(View.GONE, visibility(R.id.lin_background));
        click(R.id.btn_ratio);
        tapRow(R.id.recycler_view_ratio, 0);
        // Row 0 makes it square, 320 by 320.
        assertEquals(320, area.getHeight());
        click(R.id.img_cancel);
        assertEquals(320, area.getWidth());
        // Cancel returns to the 320 by 180 that Done kept.
        assertEquals(180, area.getHeight());
    }

    private Bitmap preview() {
        return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.img_effect)).getDrawable()).getBitmap();
    }

    @Test
    public void effectsPreviewTheSelectedPhotoThenDoneAppliesAndCancelDrops() throws IOException {
        // Effect work runs on the calling thread, so results arrive at the next idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        start();
        FramePiece piece = select();
        Bitmap original = piece.bitmap;
        // The first piece's bitmap, held to check it is left alone.
        Bitmap other = pieces().get(0).bitmap;
        // Invert in the classic list (PhotoEffectBitmaps) and in the new one (ImageFilter).
        int[][] effects = {{R.id.btn_effect, 15}, {R.id.btn_effect_new, 8}};
        for (int[] effect : effects) {
            // The piece's current bitmap: the loaded photo on the first pass, the classic result
            // on the second.
            Bitmap shown = piece.bitmap;
            click(effect[0]);
            assertEquals(View.VISIBLE, visibility(R.id.squre_effect));
            // Each panel previews the photo as first loaded, even after an earlier effect was
            // applied.
            assertSame(original, preview());
            tapRow(R.id.gallery_effect_frame, effect[1]);
            int before = original.getPixel(3, 3);
            int after = preview().getPixel(3, 3);
            // Inverting red 200 and blue 10 gives red 55 and blue 245.
            assertEquals(255 - Color.red(before), Color.red(after));
            assertEquals(255 - Color.blue(before), Color.blue(after));
            click(R.id.img_cancel);
            // Cancel leaves the piece on the bitmap it had.
            assertSame(shown, piece.bitmap);
            assertEquals(View.GONE, visibility(R.id.squre_effect));

            click(effect[0]);
            tapRow(R.id.gallery_effect_frame, effect[1]);
            Bitmap result = preview();
            click(R.id.img_done);
            assertSame(result, piece.bitmap);
            // Done swaps in the preview bitmap, a new object.
            assertNotSame(shown, result);
        }
        // The first piece still holds the same bitmap after both effects.
        assertSame(other, pieces().get(0).bitmap);
    }

    @Test
    public void gpuEffectSetsItsFilterOnThePreview() throws IOException {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        start();
        FramePiece piece = select();
        click(R.id.btn_effect_gpu);
        GPUImageView gpu = activity.findViewById(R.id.gpuimageview);
        assertEquals(View.VISIBLE, gpu.getVisibility());
        // The plain image preview is hidden while the GPU one shows.
        assertEquals(View.GONE, visibility(R.id.img_effect));
        assertSame(GPUImageFilter.class, gpu.getFilter().getClass());
        // Row 6 of the GPU list sets a sepia filter.
        tapRow(R.id.gallery_effect_frame, 6);
        assertTrue(gpu.getFilter() instanceof GPUImageSepiaToneFilter);
        Bitmap shown = piece.bitmap;
        click(R.id.img_cancel);
        // Cancel leaves the piece's bitmap as it was.
        assertSame(shown, piece.bitmap);
    }

    /** Runs the main looper until view shows a bitmap, which the image loader fetches on its own threads. */
    private static void awaitImage(ImageView view) throws InterruptedException {
        // Up to 200 tries of 20 ms, about 4 seconds; each try sleeps so the loader threads can
        // work, then idles to deliver their result.
        for (int i = 0; i < 200 && !(view.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(view.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void stickersComeFromTheStoredFoldersAndPaidOnesNeedThePurchase() throws Exception {
        // As HomeActivity stores them: folder names as shown, keys and paths in lower case with "_".
        File root = dir.newFolder("stickers");
        // The category subfolders must exist before files are moved into them.
        new File(root, "love_heart/free").mkdirs();
        new File(root, "love_heart/paid").mkdirs();
        for (String name : new String[]{"love_heart/free/a.png", "love_heart/free/b.png", "love_heart/paid/c.png"}) {
            // Each sticker is written as s.png and moved away at once; newFile refuses a name that
            // exists, so the move is what lets the next pass reuse it.
            assertTrue(new File(photo("s.png", 12, Color.RED)).renameTo(new File(root, name)));
        }
        SharedPreferences prefs = Device.setUp().getSharedPreferences(Constants.MediaPrefs, Context.MODE_PRIVATE);
        // Fun has no sticker keys but still counts as a folder row.
        prefs.edit().putString(Constants.folder, "Love Heart,Fun").putString(Constants.base_url, "file://" + root.getPath() + "/")
                .putString("love_heart_free", "a,b").putString("love_heart_paid", "c").apply();
        start();
        FramePiece piece = select();
        click(R.id.btn_sticker);
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.recycler_sticker)).getAdapter().getItemCount());
        RecyclerView images = activity.findViewById(R.id.recycler_sticker_images);
        // Love Heart lists three stickers, the paid one at position 2 with its lock shown.
        assertEquals(3, images.getAdapter().getItemCount());
        View paid = row(R.id.recycler_sticker_images, 2).itemView;
        assertEquals(View.VISIBLE, paid.findViewById(R.id.image_lock).getVisibility());
        awaitImage(paid.findViewById(R.id.image));
        paid.performClick();
        assertEquals(activity.getString(R.string.paid_frame), ShadowToast.getTextOfLatestToast());
        ViewGroup stickers = activity.findViewById(R.id.rel_sticker);
        // The refused sticker adds nothing to the sticker layer.
        assertEquals(0, stickers.getChildCount());

        // apply changes the in-memory preferences at once, so reopening the folder below reads the
        // purchase.
        prefs.edit().putString(Constants.Inapp_Sticker, "Y").apply();
        // Reopening the folder rebuilds its list with the purchase.
        tapRow(R.id.recycler_sticker, 0);
        // Bought, the paid stickers come first.
        tapRow(R.id.recycler_sticker_images, 0);
        // Row 0 is now the paid sticker, and it is added to the sticker layer.
        assertEquals(1, stickers.getChildCount());
        ImageView sticker = (ImageView) stickers.getChildAt(0);
        awaitImage(sticker);
        touch(sticker, MotionEvent.ACTION_DOWN, 5, 5);
        touch(sticker, MotionEvent.ACTION_MOVE, 25, 15);
        touch(sticker, MotionEvent.ACTION_UP, 25, 15);
        // A drag from (5, 5) to (25, 15) moves it 20 across and 10 down.
        assertEquals(20, sticker.getTranslationX(), 0.001f);
        assertEquals(10, sticker.getTranslationY(), 0.001f);
        click(R.id.img_done);
        // Done shows the collage area.
        assertEquals(View.VISIBLE, visibility(R.id.rel_insta));
        // Moving a sticker leaves the selected piece the one that effects work on.
        click(R.id.btn_effect);
        assertSame(piece.bitmap, preview());
    }

    @Test
    public void saveWritesTheCollageAreaAndShareSendsItsUri() throws IOException {
        start();
        click(R.id.btn_save);
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                activity.getString(R.string.app_name1)).listFiles();
        // One save writes one file.
        assertEquals(1, saved.length);
        Bitmap image = BitmapFactory.decodeFile(saved[0].getPath());
        // The saved image is the 320 by 320 collage area.
        assertEquals(320, image.getWidth());
        assertEquals(320, image.getHeight());
        // The snackbar is looked up from the window's decor view.
        TextView message = activity.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_text);
        assertEquals(activity.getString(R.string.txt_save_success), message.getText().toString());

        // The device's media store gives the first image id 1.
        Uri uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1");
        click(R.id.btn_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Share sends that media store URI inside a chooser.
        assertEquals(uri, send.getParcelableExtra(Intent.EXTRA_STREAM));
        // The media store row holds the collage the app wrote to it.
        image = BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(uri));
        // The stored row decodes to the same 320 by 320 image.
        assertEquals(320, image.getWidth());
        assertEquals(320, image.getHeight());
    }
}
