/*
 * Keeps a whole value that only drags and setCurrentDegrees change. onTouchEvent turns the
 * horizontal distance from the touch-down point into steps, clamps the result to the range and
 * reports each change to the listener. onDraw places one tick per value, offset from the centre,
 * so the current value sits under the fixed mark. All spacing is in dp times the screen density.
 */
package com.elvalin.ui.grid;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal ruler of whole values under a fixed centre mark. Dragging the ruler changes the
 * value, one step per tick passed, and never beyond the range.
 */
public class DegreeSeekBar extends View {

    /** Told when a drag starts, of each new value during it, and when it ends. */
    public interface ScrollingListener {
        void onScrollStart();

        void onScroll(int currentDegrees);

        void onScrollEnd();
    }

    private static final float TICK_SPACING_DP = 10;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int minDegrees = 0;
    /**
     * Default range of 0 to 100, used until setDegreeRange is called.
     */
    private int maxDegrees = 100;
    private int currentDegrees;
    /**
     * downDegrees and downX anchor the drag, so each move is worked out from the total distance
     * since touch-down and rounding errors do not add up.
     */
    private int downDegrees;
    private float downX;
    private ScrollingListener scrollingListener;

    public DegreeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setCurrentDegrees(int degrees) {
        // Not clamped; only drags keep the value within the range.
        currentDegrees = degrees;
        invalidate();
    }

    public void setDegreeRange(int min, int max) {
        minDegrees = min;
        maxDegrees = max;
        invalidate();
    }

    public void setScrollingListener(ScrollingListener listener) {
        scrollingListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downDegrees = currentDegrees;
                if (scrollingListener != null) {
                    scrollingListener.onScrollStart();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging left moves the ruler left, so higher values come under the mark.
                float spacing = TICK_SPACING_DP * getResources().getDisplayMetrics().density;
                // With density 2 the spacing is 20 px: starting from value 10 at x = 300, a move
                // to x = 255 gives round(45 / 20) = 2, so the value becomes 12.
                int degrees = downDegrees + Math.round((downX - event.getX()) / spacing);
                degrees = Math.max(minDegrees, Math.min(maxDegrees, degrees));
                // onScroll fires only when the clamped value changes, not on every move event.
                if (degrees != currentDegrees) {
                    currentDegrees = degrees;
                    invalidate();
                    if (scrollingListener != null) {
                        scrollingListener.onScroll(currentDegrees);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrollingListener != null) {
                    scrollingListener.onScrollEnd();
                }
                break;
        }
        // Returning true claims the whole gesture, so move and up events keep arriving.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float spacing = TICK_SPACING_DP * density;
        float centerX = getWidth() / 2f;
        float bottom = getHeight();
        paint.setStrokeWidth(density);
        for (int d = minDegrees; d <= maxDegrees; d++) {
            float x = centerX + (d - currentDegrees) * spacing;
            // Multiples of 5 get 12 dp ticks and other values 6 dp; ticks that fall outside the
            // view are drawn off the canvas.
            canvas.drawLine(x, bottom, x, bottom - (d % 5 == 0 ? 12 : 6) * density, paint);
        }
        paint.setStrokeWidth(3 * density);
        // The centre mark and the number above it stay fixed while the ticks slide under them.
        canvas.drawLine(centerX, bottom, centerX, bottom - 18 * density, paint);
        paint.setTextSize(12 * density);
        canvas.drawText(String.valueOf(currentDegrees), centerX, bottom - 22 * density, paint);
    }
}
