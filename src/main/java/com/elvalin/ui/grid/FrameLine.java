package com.elvalin.ui.grid;

import android.graphics.PointF;

/**
 * A dividing line of a {@link FrameLayout}. Its position is kept as two fractions across the
 * layout, taken at the layout's two edges along the line, so a slanted line has two different
 * fractions. Its end points are where it meets the two lines it is attached to.
 */
class FrameLine implements Line {

    private final Direction direction;
    float start;
    float end;
    private float savedStart;
    private float savedEnd;
    private final PointF startPoint = new PointF();
    private final PointF endPoint = new PointF();
    FrameLine attachStart;
    FrameLine attachEnd;
    private Line lowerLine;
    private Line upperLine;
    float width;
    float height;

    FrameLine(Direction direction, float start, float end, FrameLine attachStart, FrameLine attachEnd) {
        this.direction = direction;
        this.start = start;
        this.end = end;
        this.attachStart = attachStart;
        this.attachEnd = attachEnd;
    }

    /**
     * The coordinate across the line (y of a horizontal line, x of a vertical one) at the
     * coordinate along it, shifted across by shift, in a layout of size w by h.
     */
    float at(float along, float shift, float w, float h) {
        boolean horizontal = direction == Direction.HORIZONTAL;
        return (horizontal ? h : w) * (start + (end - start) * along / (horizontal ? w : h)) + shift;
    }

    /** As {@link #at(float, float, float, float)} in the size of the last update. */
    float at(float along) {
        return at(along, 0, width, height);
    }

    private float across() {
        return direction == Direction.HORIZONTAL ? height : width;
    }

    /**
     * Where the horizontal line h meets the vertical line v, each shifted across by its shift, in a
     * layout of size w by hgt.
     */
    static PointF intersect(FrameLine h, float hShift, FrameLine v, float vShift, float w, float hgt) {
        float y0 = h.at(0, hShift, w, hgt);
        float x0 = v.at(0, vShift, w, hgt);
        float p = (h.at(w, hShift, w, hgt) - y0) / w;
        float q = (v.at(hgt, vShift, w, hgt) - x0) / hgt;
        float x = (x0 + q * y0) / (1 - q * p);
        return new PointF(x, y0 + p * x);
    }

    private PointF meet(FrameLine other) {
        return direction == Direction.HORIZONTAL
                ? intersect(this, 0, other, 0, width, height) : intersect(other, 0, this, 0, width, height);
    }

    @Override
    public Direction direction() {
        return direction;
    }

    @Override
    public PointF endPoint() {
        return endPoint;
    }

    @Override
    public float length() {
        return (float) Math.hypot(endPoint.x - startPoint.x, endPoint.y - startPoint.y);
    }

    @Override
    public Line lowerLine() {
        return lowerLine;
    }

    @Override
    public float maxX() {
        return Math.max(startPoint.x, endPoint.x);
    }

    @Override
    public float maxY() {
        return Math.max(startPoint.y, endPoint.y);
    }

    @Override
    public float minX() {
        return Math.min(startPoint.x, endPoint.x);
    }

    @Override
    public float minY() {
        return Math.min(startPoint.y, endPoint.y);
    }

    /** Shifts the line across itself by the part of (x, y) across it; the ends follow on update. */
    @Override
    public void offset(float x, float y) {
        float delta = (direction == Direction.HORIZONTAL ? y : x) / across();
        start += delta;
        end += delta;
    }

    /** True when (x, y) lies within extra of the segment between the end points. */
    @Override
    public boolean contains(float x, float y, float extra) {
        float dx = endPoint.x - startPoint.x;
        float dy = endPoint.y - startPoint.y;
        float t = ((x - startPoint.x) * dx + (y - startPoint.y) * dy) / (dx * dx + dy * dy);
        t = Math.max(0, Math.min(1, t));
        return Math.hypot(x - startPoint.x - t * dx, y - startPoint.y - t * dy) <= extra;
    }

    @Override
    public Line attachEndLine() {
        return attachEnd;
    }

    @Override
    public Line attachStartLine() {
        return attachStart;
    }

    /**
     * Moves the line by offset across itself from where prepareMove left it, but keeps it at least
     * extra away from its lower and upper lines (a line already closer may not get closer). Returns
     * false when the move had to be cut short.
     */
    @Override
    public boolean move(float offset, float extra) {
        FrameLine lower = (FrameLine) lowerLine;
        FrameLine upper = (FrameLine) upperLine;
        float e = extra / across();
        float min = Math.min(0, Math.max(lower.start + e - savedStart, lower.end + e - savedEnd));
        float max = Math.max(0, Math.min(upper.start - e - savedStart, upper.end - e - savedEnd));
        float delta = offset / across();
        float clamped = Math.max(min, Math.min(max, delta));
        start = savedStart;
        end = savedEnd;
        offset(clamped * width, clamped * height);
        return clamped == delta;
    }

    @Override
    public void prepareMove() {
        savedStart = start;
        savedEnd = end;
    }

    @Override
    public void setLowerLine(Line line) {
        lowerLine = line;
    }

    @Override
    public void setUpperLine(Line line) {
        upperLine = line;
    }

    /** The change across the line per unit along it. */
    @Override
    public float slope() {
        return direction == Direction.HORIZONTAL
                ? (endPoint.y - startPoint.y) / (endPoint.x - startPoint.x)
                : (endPoint.x - startPoint.x) / (endPoint.y - startPoint.y);
    }

    @Override
    public PointF startPoint() {
        return startPoint;
    }

    @Override
    public void update(float layoutWidth, float layoutHeight) {
        width = layoutWidth;
        height = layoutHeight;
        startPoint.set(meet(attachStart));
        endPoint.set(meet(attachEnd));
    }

    @Override
    public Line upperLine() {
        return upperLine;
    }
}
