/*
 * Robolectric tests of the grid collage engine. Every straight and slant layout theme for 2 to 14
 * areas is sampled on a 1000x800 frame to check that each point falls in exactly one area, and
 * that FrameUtils rebuilds the same layout from its theme number. A FrameView on a three-area
 * layout is driven with raw MotionEvents to check line dragging and its lower limit, and that
 * rotate, flip and replace change only the selected piece. DegreeSeekBar is checked to report
 * whole degrees clamped to its range.
 */
package com.elvalin.ui.grid;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.elvalin.ui.grid.layout.slant.NumberSlantLayout;
import com.elvalin.ui.grid.layout.slant.SlantLayoutHelper;
import com.elvalin.ui.grid.layout.straight.NumberStraightLayout;
import com.elvalin.ui.grid.layout.straight.StraightLayoutHelper;
import com.elvalin.ui.grid.slant.SlantFrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GridEngineTest {

    /**
     * Frame size in pixels; every bounds and mapped point asserted below is in these units.
     */
    private static final int W = 1000;
    private static final int H = 800;

    @Test
    public void everyThemeCoversTheFrameOnceAndIsRebuiltFromItsTheme() {
        // Both bounds are inclusive, so 13 area counts are checked.
        for (int count = 2; count <= 14; count++) {
            List<FrameLayout> layouts = new ArrayList<>(StraightLayoutHelper.getAllThemeLayout(count));
            assertFalse(layouts.isEmpty());
            List<FrameLayout> slants = SlantLayoutHelper.getAllThemeLayout(count);
            assertFalse(slants.isEmpty());
            // Straight and slant themes are merged so one loop applies the same checks to both.
            layouts.addAll(slants);
            for (FrameLayout layout : layouts) {
                assertEquals(count, layout.getAreaCount());
                // Sizes the areas to the frame before any point is tested against them.
                layout.update(W, H);
                for (int i = 0; i < 40; i++) {
                    for (int j = 0; j < 40; j++) {
                        // Each cell of the 40x40 grid is sampled at offsets 0.37 and 0.61 rather
                        // than at its corner, so no sample sits on a round position such as x =
                        // 500 where a shared edge could count twice or not at all; cell (0, 0)
                        // gives (9.25, 12.2).
                        float x = (i + 0.37f) * W / 40;
                        float y = (j + 0.61f) * H / 40;
                        int hits = 0;
                        for (int a = 0; a < count; a++) {
                            hits += layout.getArea(a).contains(x, y) ? 1 : 0;
                        }
                        // Exactly one hit means the areas leave no gap and do not overlap at this
                        // point.
                        assertEquals(layout + " at " + x + "," + y, 1, hits);
                    }
                }
                boolean slant = layout instanceof SlantFrameLayout;
                // The cast reads the theme from the slant or straight number layout that the
                // helper returned.
                int theme = slant ? ((NumberSlantLayout) layout).getTheme() : ((NumberStraightLayout) layout).getTheme();
                // Type 0 asks for a slant layout and type 1 for a straight one, matching the
                // instanceof check above.
                FrameLayout again = FrameUtils.getFrameLayout(slant ? 0 : 1, count, theme);
                // The same class and the same area bounds show that the type, count and theme
                // alone reproduce the layout.
                assertSame(layout.getClass(), again.getClass());
                again.update(W, H);
                for (int a = 0; a < count; a++) {
                    assertEquals(layout.getArea(a).bounds(), again.getArea(a).bounds());
                }
            }
        }
    }

    private static void touch(FrameView view, int action, float x, float y) {
        // Down and event times and meta state are all 0; the event goes straight to onTouchEvent
        // with no parent dispatch.
        view.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private static void drag(FrameView view, float fromX, float fromY, float toX, float toY) {
        // The whole offset arrives in a single move between the down and the up.
        touch(view, MotionEvent.ACTION_DOWN, fromX, fromY);
        touch(view, MotionEvent.ACTION_MOVE, toX, toY);
        touch(view, MotionEvent.ACTION_UP, toX, toY);
    }

    /** Three photos: area 0 the top half, areas 1 and 2 the bottom half split at x = 500. */
    private static FrameView threeAreaView(FrameLayout layout) {
        FrameView view = new FrameView(RuntimeEnvironment.getApplication());
        view.setFrameLayout(layout);
        // The view has no parent, so it is laid out by hand at W x H to match the bounds asserted.
        view.layout(0, 0, W, H);
        return view;
    }

    private static void assertBounds(FrameLayout layout, int area, float left, float top, float right, float bottom) {
        RectF b = layout.getArea(area).bounds();
        // Compares all four edges at once, to within 0.01 px.
        assertArrayEquals(new float[]{left, top, right, bottom}, new float[]{b.left, b.top, b.right, b.bottom}, 0.01f);
    }

    @Test
    public void draggingALineResizesTheAreasOnBothSidesAndNoFurther() {
        // Type 1 is straight, with 3 areas and theme 2: the arrangement threeAreaView's comment
        // describes.
        FrameLayout layout = FrameUtils.getFrameLayout(1, 3, 2);
        FrameView view = threeAreaView(layout);

        // The press at (500, 600) lands on the vertical line inside the bottom half. Only its x
        // part counts: the line moves by 100 to x = 600, and the horizontal line stays at y = 400
        // despite the 50 px downward move.
        drag(view, 500, 600, 600, 650);
        assertBounds(layout, 0, 0, 0, W, 400);
        assertBounds(layout, 1, 0, 400, 600, H);
        assertBounds(layout, 2, 600, 400, W, H);

        // Dragged far up, the middle line stops a minimum area size below the top.
        float min = 40 * view.getResources().getDisplayMetrics().density;
        // The press at (200, 400) lands on the horizontal line left of the split. Areas 1 and 2
        // both follow it, and the vertical line keeps the x = 600 from the previous drag.
        drag(view, 200, 400, 200, -2000);
        assertBounds(layout, 0, 0, 0, W, min);
        assertBounds(layout, 1, 0, min, 600, H);
        assertBounds(layout, 2, 600, min, W, H);
    }

    private static float[] map(FramePiece piece, float x, float y) {
        // A piece-local point is mapped through the piece's matrix into view coordinates; (0, 0)
        // follows the bitmap's top-left corner.
        float[] point = {x, y};
        piece.matrix.mapPoints(point);
        return point;
    }

    @Test
    public void selectionAndItsActionsTouchTheSelectedPieceOnly() {
        Bitmap photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        FrameView view = threeAreaView(FrameUtils.getFrameLayout(1, 3, 2));
        // The same 200x100 bitmap goes into every area, one piece per area in order.
        view.addPieces(Arrays.asList(photo, photo, photo));
        final List<FramePiece> pieces = new ArrayList<>();
        final List<Integer> positions = new ArrayList<>();
        view.setOnPieceSelectedListener(new FrameView.OnPieceSelectedListener() {
            @Override
            public void onPieceSelected(FramePiece piece, int position) {
                pieces.add(piece);
                positions.add(position);
            }
        });
        assertFalse(view.hasPieceSelected());
        // Each press falls in a different area (top, bottom left, bottom right), so each selects a
        // new piece and reports it.
        touch(view, MotionEvent.ACTION_DOWN, 300, 100);
        touch(view, MotionEvent.ACTION_DOWN, 200, 700);
        touch(view, MotionEvent.ACTION_DOWN, 800, 700);
        assertEquals(Arrays.asList(0, 1, 2), positions);
        assertTrue(view.hasPieceSelected());
        FramePiece selected = pieces.get(2);
        // Corners of the two unselected pieces, recorded before any edit, for exact comparison
        // afterwards.
        float[] other0 = map(pieces.get(0), 0, 0);
        float[] other1 = map(pieces.get(1), 0, 0);

        // The 200x100 photo covers the 500x400 area centred on (750, 600): turned a quarter, it is
        // scaled by 5 and its top left corner lands at the top right.
        view.rotate(90);
        // The area is centred on (750, 600). Turned, the photo is 100x200; scaled by 5 it becomes
        // 500x1000, and its top-left corner goes to (750 + 250, 600 - 500) = (1000, 100).
        assertArrayEquals(new float[]{1000, 100}, map(selected, 0, 0), 0.01f);
        view.flipHorizontally();
        // Mirrored about the centre line x = 750: 1000 becomes 500.
        assertArrayEquals(new float[]{500, 100}, map(selected, 0, 0), 0.01f);
        view.flipVertically();
        // Mirrored about y = 600: 100 becomes 1100.
        assertArrayEquals(new float[]{500, 1100}, map(selected, 0, 0), 0.01f);

        Bitmap effect = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        // The new bitmap has the same 200x100 size, and the matrix is expected to stay as it is.
        view.replace(effect, "");
        assertSame(effect, selected.bitmap);
        assertArrayEquals(new float[]{500, 1100}, map(selected, 0, 0), 0.01f);

        assertSame(photo, pieces.get(0).bitmap);
        assertSame(photo, pieces.get(1).bitmap);
        // A tolerance of 0 shows the other pieces' matrices were not touched at all.
        assertArrayEquals(other0, map(pieces.get(0), 0, 0), 0);
        assertArrayEquals(other1, map(pieces.get(1), 0, 0), 0);

        view.clearHandlingPieces();
        assertFalse(view.hasPieceSelected());
    }

    @Test
    public void degreeSeekBarReportsWholeValuesWithinItsRange() {
        DegreeSeekBar bar = new DegreeSeekBar(RuntimeEnvironment.getApplication(), null);
        // The current value is set before the range; 4 lies inside 0 to 30.
        bar.setCurrentDegrees(4);
        bar.setDegreeRange(0, 30);
        final List<String> events = new ArrayList<>();
        bar.setScrollingListener(new DegreeSeekBar.ScrollingListener() {
            @Override
            public void onScrollStart() {
                events.add("start");
            }

            @Override
            public void onScroll(int currentDegrees) {
                events.add(String.valueOf(currentDegrees));
            }

            @Override
            public void onScrollEnd() {
                events.add("end");
            }
        });
        // One tick is 10 dp. A move of three ticks to the left raises 4 to 7.
        float tick = 10 * bar.getResources().getDisplayMetrics().density;
        bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 500, 10, 0));
        bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 500 - 3 * tick, 10, 0));
        // A move far past either end reports only the clamped value: 30 to the left, 0 to the
        // right.
        bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, -5000, 10, 0));
        bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 5000, 10, 0));
        bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5000, 10, 0));
        // One start and one end wrap the scroll values, and each move produces exactly one report.
        assertEquals(Arrays.asList("start", "7", "30", "0", "end"), events);
    }
}
