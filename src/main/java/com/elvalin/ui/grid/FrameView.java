/*
 * Draws a collage of pieces over the areas of a FrameLayout and turns touches into line drags,
 * piece selection and photo swaps. The layout's lines are placed in view pixels by its update,
 * which runs on a size change, on setting a layout once the view has a width, and after each drag
 * step. Each piece's fit has to follow an update so that its photo again covers its area's new
 * bounds. Pieces take areas in the order they are added, so piece i sits in area i. The dragged
 * line and the selected piece are kept between touch events, and clearPieces and
 * clearHandlingPieces drop them.
 */
package com.elvalin.ui.grid;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.xiaopo.flying.frame.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a collage: one piece per area of a {@link FrameLayout}, in the order the pieces were
 * added. A touch on a dividing line drags it, a touch elsewhere selects the piece under it, which
 * can then be replaced, rotated or flipped.
 */
public class FrameView extends View {

    /** Told of the selected piece and its index, which is the order it was added in. */
    public interface OnPieceSelectedListener {
        /**
         * Called on a touch-down that hits no dividing line but lands in some piece's area, with
         * the piece's index in the pieces list.
         */
        void onPieceSelected(FramePiece piece, int position);
    }

    /** How near a touch must be to a line to drag it, and how near a line may come to the next. */
    private static final float TOUCH_DP = 12;
    /**
     * This is in dp and is scaled by the display density in onTouchEvent, so at density 2 a
     * dragged line stops 80 px short of its lower or upper line.
     */
    private static final float MIN_AREA_DP = 40;

    /**
     * Null until setFrameLayout is called; while it is null, onDraw draws nothing and touches go
     * to View's own handling.
     */
    private FrameLayout frameLayout;
    private final List<FramePiece> pieces = new ArrayList<>();
    private FramePiece selectedPiece;
    /**
     * The line grabbed on touch-down; while it is set, moves drag it instead of selecting. It is
     * cleared on touch-up.
     */
    private Line handlingLine;
    /**
     * The touch-down point. Each move passes the total offset from here, which fits move working
     * from the position prepareMove saved at down.
     */
    private float downX;
    private float downY;
    private boolean touchEnable = true;
    private boolean canSwap = true;
    private boolean needDrawLine;
    private boolean needDrawOuterLine;
    /**
     * A stroke width in pixels, read with getInt and not as a dimension, unlike padding and
     * radian.
     */
    private float lineSize;
    private float piecePadding;
    private float pieceRadian;
    private int animateDuration;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handleBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnPieceSelectedListener onPieceSelectedListener;

    public FrameView(Context context) {
        this(context, null);
    }

    public FrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FrameView);
        animateDuration = a.getInt(R.styleable.FrameView_animation_duration, 300);
        handleBarPaint.setColor(a.getColor(R.styleable.FrameView_handle_bar_color, Color.WHITE));
        linePaint.setColor(a.getColor(R.styleable.FrameView_line_color, Color.WHITE));
        // A value of 4 gives 4 px lines and, in onDraw, 12 px handle bars.
        lineSize = a.getInt(R.styleable.FrameView_line_size, 4);
        needDrawLine = a.getBoolean(R.styleable.FrameView_need_draw_line, false);
        needDrawOuterLine = a.getBoolean(R.styleable.FrameView_need_draw_outer_line, false);
        piecePadding = a.getDimension(R.styleable.FrameView_piece_padding, 0);
        pieceRadian = a.getDimension(R.styleable.FrameView_radian, 0);
        selectedPaint.setColor(a.getColor(R.styleable.FrameView_selected_line_color, Color.WHITE));
        a.recycle();
        // A stroke style makes the drawPath of the selected area draw its outline instead of
        // filling it.
        linePaint.setStyle(Paint.Style.STROKE);
        selectedPaint.setStyle(Paint.Style.STROKE);
        handleBarPaint.setStyle(Paint.Style.STROKE);
        handleBarPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /** Sets the areas; the pieces of the old layout are dropped. */
    public void setFrameLayout(FrameLayout frameLayout) {
        this.frameLayout = frameLayout;
        // Before the first layout pass the width is 0, and onSizeChanged places the lines once the
        // size is known.
        if (getWidth() > 0) {
            frameLayout.update(getWidth(), getHeight());
        }
        // Old pieces hold areas of the previous layout, so they are dropped along with the
        // selection and any grabbed line.
        clearPieces();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (frameLayout != null) {
            frameLayout.update(w, h);
            // The areas' bounds change with the size, so every photo is scaled and centred again.
            for (FramePiece piece : pieces) {
                piece.fit();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (frameLayout == null) {
            return;
        }
        // Pieces are drawn first so that lines, the selection outline and handle bars lie on top
        // of them.
        for (FramePiece piece : pieces) {
            piece.draw(canvas, piecePadding, pieceRadian);
        }
        // Stroke widths are set on each draw, so a setLineSize takes effect on the next
        // invalidate.
        linePaint.setStrokeWidth(lineSize);
        selectedPaint.setStrokeWidth(lineSize);
        handleBarPaint.setStrokeWidth(lineSize * 3);
        if (needDrawLine) {
            for (Line line : frameLayout.getLines()) {
                drawLine(canvas, line, 0, 1, linePaint);
            }
        }
        if (needDrawOuterLine) {
            for (Line line : frameLayout.getOuterLines()) {
                drawLine(canvas, line, 0, 1, linePaint);
            }
        }
        if (selectedPiece != null) {
            canvas.drawPath(selectedPiece.area.path(piecePadding), selectedPaint);
            // A handle bar marks the middle of each side of the selected area that can be dragged.
            for (Line line : selectedPiece.area.lines()) {
                // Only inner lines are in getLines, so the outer frame edges of an area get no
                // bar. FrameLine does not override equals, so this test compares identity.
                if (frameLayout.getLines().contains(line)) {
                    // This covers the middle fifth of the line: on a 200 px side the bar is 40 px
                    // long, from 80 px to 120 px.
                    drawLine(canvas, line, 0.4f, 0.6f, handleBarPaint);
                }
            }
        }
    }

    /** Draws the part of line between the fractions from and to of its length. */
    private void drawLine(Canvas canvas, Line line, float from, float to, Paint paint) {
        // The end points are interpolated linearly, so from 0 and to 1 draws the whole line.
        PointF s = line.startPoint();
        PointF e = line.endPoint();
        canvas.drawLine(s.x + (e.x - s.x) * from, s.y + (e.y - s.y) * from,
                s.x + (e.x - s.x) * to, s.y + (e.y - s.y) * to, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Falling back to View's handling is what still delivers clicks set with
        // setOnClickListener when touch is off.
        if (!touchEnable || frameLayout == null) {
            return super.onTouchEvent(event);
        }
        float density = getResources().getDisplayMetrics().density;
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                handlingLine = null;
                // The first line within TOUCH_DP dp wins. At density 2 that is 24 px. prepareMove
                // saves the line's position as the base for every move of this gesture.
                for (Line line : frameLayout.getLines()) {
                    if (line.contains(x, y, TOUCH_DP * density)) {
                        handlingLine = line;
                        line.prepareMove();
                        break;
                    }
                }
                if (handlingLine == null) {
                    // A touch in no area sets selectedPiece to null, which deselects, and the
                    // listener is not told.
                    selectedPiece = findPiece(x, y);
                    if (selectedPiece != null && onPieceSelectedListener != null) {
                        onPieceSelectedListener.onPieceSelected(selectedPiece, pieces.indexOf(selectedPiece));
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (handlingLine != null) {
                    // The offset is taken across the line: the y distance for a horizontal line
                    // and the x distance for a vertical one, counted from the down point.
                    handlingLine.move(handlingLine.direction() == Line.Direction.HORIZONTAL ? y - downY : x - downX,
                            MIN_AREA_DP * density);
                    // All lines are updated because lines attached to the moved one get new end
                    // points too.
                    frameLayout.update(getWidth(), getHeight());
                    for (FramePiece piece : pieces) {
                        piece.fit();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // With swapping on, a piece dragged onto another trades photos with it.
                FramePiece target = findPiece(x, y);
                // Only bitmap and path trade places, so each piece keeps its own rotations and
                // flips and its area. The target is the piece under the finger at touch-up.
                if (canSwap && handlingLine == null && selectedPiece != null && target != null && target != selectedPiece) {
                    Bitmap bitmap = target.bitmap;
                    String path = target.path;
                    target.bitmap = selectedPiece.bitmap;
                    target.path = selectedPiece.path;
                    selectedPiece.bitmap = bitmap;
                    selectedPiece.path = path;
                    // The two bitmaps can differ in size, so both pieces need a new scale.
                    target.fit();
                    selectedPiece.fit();
                }
                handlingLine = null;
                break;
        }
        // Returning true keeps the rest of the gesture coming to this view.
        invalidate();
        return true;
    }

    /**
     * Returns the first piece, in add order, whose area contains the point, or null.
     */
    private FramePiece findPiece(float x, float y) {
        for (FramePiece piece : pieces) {
            if (piece.area.contains(x, y)) {
                return piece;
            }
        }
        return null;
    }

    /**
     * With touch off, onTouchEvent hands every event to View, as the preview grid does.
     */
    public void setTouchEnable(boolean touchEnable) {
        this.touchEnable = touchEnable;
    }

    public void setNeedDrawLine(boolean needDrawLine) {
        this.needDrawLine = needDrawLine;
        invalidate();
    }

    public boolean isNeedDrawLine() {
        return needDrawLine;
    }

    public void setCanSwap(boolean canSwap) {
        this.canSwap = canSwap;
    }

    public void setNeedDrawOuterLine(boolean needDrawOuterLine) {
        this.needDrawOuterLine = needDrawOuterLine;
        invalidate();
    }

    public void setLineSize(float lineSize) {
        this.lineSize = lineSize;
        invalidate();
    }

    public float getLineSize() {
        return lineSize;
    }

    public void setLineColor(int color) {
        linePaint.setColor(color);
        invalidate();
    }

    public void setSelectedLineColor(int color) {
        selectedPaint.setColor(color);
        invalidate();
    }

    public void setHandleBarColor(int color) {
        handleBarPaint.setColor(color);
        invalidate();
    }

    /** How long a replaced photo takes to fade in, in ms. */
    public void setAnimateDuration(int duration) {
        animateDuration = duration;
    }

    public void setPiecePadding(float padding) {
        piecePadding = padding;
        invalidate();
    }

    public void setPieceRadian(float radian) {
        pieceRadian = radian;
        invalidate();
    }

    public float getPieceRadian() {
        return pieceRadian;
    }

    public void clearPieces() {
        pieces.clear();
        selectedPiece = null;
        handlingLine = null;
        invalidate();
    }

    /** Puts bitmap into the next free area. */
    public void addPiece(Bitmap bitmap) {
        // The next area's index is the number of pieces so far, so this needs a layout set and a
        // free area left. If the view has no size yet, the fit here is redone in onSizeChanged.
        FramePiece piece = new FramePiece(bitmap, frameLayout.getArea(pieces.size()));
        piece.fit();
        pieces.add(piece);
        invalidate();
    }

    public void addPieces(List<Bitmap> bitmaps) {
        for (Bitmap bitmap : bitmaps) {
            addPiece(bitmap);
        }
    }

    public void setOnPieceSelectedListener(OnPieceSelectedListener listener) {
        onPieceSelectedListener = listener;
    }

    /** Deselects the piece and lets go of any line. */
    public void clearHandlingPieces() {
        selectedPiece = null;
        handlingLine = null;
        invalidate();
    }

    /** Puts bitmap into the selected piece, keeping its turns, and fades it in. */
    public void replace(Bitmap bitmap, String path) {
        if (selectedPiece == null) {
            return;
        }
        // The final copy lets the fade keep updating this piece even if the selection changes
        // before it ends.
        final FramePiece piece = selectedPiece;
        piece.bitmap = bitmap;
        piece.path = path;
        piece.fit();
        // The alpha runs from 0 to 255 over animateDuration ms, which is 300 by default.
        ValueAnimator fade = ValueAnimator.ofInt(0, 255).setDuration(animateDuration);
        fade.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                piece.alpha = (Integer) animation.getAnimatedValue();
                invalidate();
            }
        });
        fade.start();
    }

    public boolean hasPieceSelected() {
        return selectedPiece != null;
    }

    public void flipVertically() {
        // A scale of -1 on y mirrors the photo top to bottom.
        turnSelected(1, -1, 0);
    }

    public void flipHorizontally() {
        turnSelected(-1, 1, 0);
    }

    public void rotate(float degrees) {
        turnSelected(1, 1, degrees);
    }

    /** Adds a flip (scale -1 on an axis) and a rotation to the selected piece. */
    private void turnSelected(float scaleX, float scaleY, float degrees) {
        // Post-concatenation puts the new flip and turn after all earlier ones. fit then recentres
        // the turned bounds, and after a 90 degree turn the width and height of those bounds trade
        // places.
        selectedPiece.transform.postScale(scaleX, scaleY);
        selectedPiece.transform.postRotate(degrees);
        selectedPiece.fit();
        invalidate();
    }
}
