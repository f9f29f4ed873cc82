/*
 * Feeds hand-built one- and two-finger MotionEvents to the collage ScaleGestureDetector and
 * records each callback its listener receives, with the focus point, the scale factor and the
 * angle the span has turned since the gesture began. It also checks how onScale's return value
 * sets the base of the next factor. A second test checks the sign of Vector2D.getAngle and how it
 * wraps across the negative x axis.
 */
package com.elvalin.ui.collage.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The free-collage pinch detector on synthetic two-finger events, and the span angle. */
@RunWith(RobolectricTestRunner.class)
public class ScaleGestureDetectorTest {

    /** Records each callback as "name focusX focusY scale angle-from-begin". */
    private static class Recorder extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        /**
         * One entry per callback, in call order.
         */
        final List<String> calls = new ArrayList<>();
        /**
         * The span vector saved at onScaleBegin, from which every recorded angle is measured.
         */
        final Vector2D begin = new Vector2D();
        /**
         * Returned by onScale; true tells the detector the event was consumed.
         */
        final boolean consume;
        /**
         * The last view handed to a callback.
         */
        View view;

        Recorder(boolean consume) {
            this.consume = consume;
        }

        void record(String name, View v, ScaleGestureDetector d) {
            view = v;
            calls.add(name + " " + d.getFocusX() + " " + d.getFocusY() + " " + d.getScaleFactor() + " "
                    + Math.round(Vector2D.getAngle(begin, d.getCurrentSpanVector())));
        }

        @Override
        public boolean onScaleBegin(View v, ScaleGestureDetector d) {
            // Saved before recording, so the begin entry's angle is 0.
            begin.set(d.getCurrentSpanVector());
            record("begin", v, d);
            return true;
        }

        @Override
        public boolean onScale(View v, ScaleGestureDetector d) {
            record("scale", v, d);
            return consume;
        }

        @Override
        public void onScaleEnd(View v, ScaleGestureDetector d) {
            record("end", v, d);
        }
    }

    private static MotionEvent event(int action, float... xy) {
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        return MotionEvent.obtain(0, 0, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /**
     * Pointer index 1 shifted into the action bits, so POINTER_DOWN and POINTER_UP refer to the
     * second finger.
     */
    private static final int SECOND = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;

    private static List<String> pinch(Recorder r, View view) {
        ScaleGestureDetector d = new ScaleGestureDetector(r);
        d.onTouchEvent(view, event(MotionEvent.ACTION_DOWN, 0, 0));
        d.onTouchEvent(view, event(MotionEvent.ACTION_MOVE, 0, 0));
        // One finger alone does not start a scale.
        assertFalse(d.isInProgress());
        d.onTouchEvent(view, event(MotionEvent.ACTION_POINTER_DOWN | SECOND, 0, 0, 100, 0));
        // Second finger at (100, 0): begin with focus (50, 0), span (100, 0) and factor 1.
        assertTrue(d.isInProgress());
        // To (0, 200): focus (0, 100), span length 200, factor 200 / 100 = 2.0, angle 90.
        d.onTouchEvent(view, event(MotionEvent.ACTION_MOVE, 0, 0, 0, 200));
        // To (0, 100): focus (0, 50); unconsumed, the base stays 100, so the factor is 1.0.
        d.onTouchEvent(view, event(MotionEvent.ACTION_MOVE, 0, 0, 0, 100));
        d.onTouchEvent(view, event(MotionEvent.ACTION_POINTER_UP | SECOND, 0, 0, 0, 100));
        assertFalse(d.isInProgress());
        // The last finger's up adds no callback.
        d.onTouchEvent(view, event(MotionEvent.ACTION_UP, 0, 0));
        return r.calls;
    }

    @Test
    public void pinchGivesFocusScaleAndAngle() {
        View view = new View(RuntimeEnvironment.getApplication());
        Recorder unconsumed = new Recorder(false);
        // the span turns from (100, 0) to (0, 200): twice as long, 90 degrees clockwise
        assertEquals(List.of("begin 50.0 0.0 1.0 0", "scale 0.0 100.0 2.0 90", "scale 0.0 50.0 1.0 90",
                "end 0.0 50.0 1.0 90"), pinch(unconsumed, view));
        assertSame(view, unconsumed.view);
        // a consumed event becomes the base of the next factor
        assertEquals("scale 0.0 50.0 0.5 90", pinch(new Recorder(true), view).get(2));
    }

    @Test
    public void angleIsSignedAndWithinHalfATurn() {
        Vector2D a = new Vector2D(), b = new Vector2D();
        a.set(-1, 0.1f);
        b.set(-1, -0.1f);
        // Both vectors point left, about 5.71 degrees either side of the negative x axis; going
        // from a to b crosses the 180-degree line, and the result is 11.42, not -348.58.
        assertEquals(11.42f, Vector2D.getAngle(a, b), 0.01f);
        assertEquals(-11.42f, Vector2D.getAngle(b, a), 0.01f);
    }
}
