package com.elvalin.ui.collage.utils;

import android.view.MotionEvent;
import android.view.View;

/**
 * Detects two-finger pinches on a view and reports them with that view to its listener, like
 * android.view.ScaleGestureDetector. A gesture begins when a second finger goes down, runs on
 * every move and ends when a finger goes up or the touch ends; a finger going down or up while
 * two or more stay starts it again with the first two remaining fingers. The focus, span vector
 * and scale factor are those of the first two fingers, in the event's coordinates.
 */
public class ScaleGestureDetector {

    /**
     * Receives the gesture. onScaleBegin returns whether to start it; onScale returns whether the
     * event was consumed, which makes it the base of the next scale factor.
     */
    public static class SimpleOnScaleGestureListener {

        public boolean onScaleBegin(View view, ScaleGestureDetector detector) {
            return true;
        }

        public boolean onScale(View view, ScaleGestureDetector detector) {
            return false;
        }

        public void onScaleEnd(View view, ScaleGestureDetector detector) {
        }
    }

    private final SimpleOnScaleGestureListener mListener;
    private boolean mInProgress;
    private float mFocusX;
    private float mFocusY;
    private final Vector2D mCurrSpanVector = new Vector2D();
    private float mPrevSpan;

    public ScaleGestureDetector(SimpleOnScaleGestureListener listener) {
        mListener = listener;
    }

    public boolean onTouchEvent(View view, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE) {
            if (mInProgress && readPointers(event, -1) && mListener.onScale(view, this)) {
                mPrevSpan = mCurrSpanVector.length();
            }
            return true;
        }
        if (mInProgress) {
            mListener.onScaleEnd(view, this);
            mInProgress = false;
        }
        boolean stays = action == MotionEvent.ACTION_POINTER_DOWN || action == MotionEvent.ACTION_POINTER_UP;
        int lifted = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        if (stays && readPointers(event, lifted)) {
            mPrevSpan = mCurrSpanVector.length();
            mInProgress = mListener.onScaleBegin(view, this);
        }
        return true;
    }

    /** Reads focus and span from the first two pointers other than skip; false if there are fewer. */
    private boolean readPointers(MotionEvent event, int skip) {
        float[] xy = new float[4];
        int n = 0;
        for (int i = 0; i < event.getPointerCount() && n < 2; i++) {
            if (i != skip) {
                xy[2 * n] = event.getX(i);
                xy[2 * n + 1] = event.getY(i);
                n++;
            }
        }
        if (n < 2) {
            return false;
        }
        mFocusX = (xy[0] + xy[2]) / 2;
        mFocusY = (xy[1] + xy[3]) / 2;
        mCurrSpanVector.set(xy[2] - xy[0], xy[3] - xy[1]);
        return true;
    }

    public boolean isInProgress() {
        return mInProgress;
    }

    public float getFocusX() {
        return mFocusX;
    }

    public float getFocusY() {
        return mFocusY;
    }

    /** The current span divided by the span of the last consumed event (or of the begin). */
    public float getScaleFactor() {
        return mPrevSpan > 0 ? mCurrSpanVector.length() / mPrevSpan : 1.0f;
    }

    public Vector2D getCurrentSpanVector() {
        return mCurrSpanVector;
    }
}
