package com.elvalin.ui.grid;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

/**
 * One area of a {@link FrameLayout}: the four-sided shape bounded by a left, top, right and bottom
 * line. Its corners are where those lines meet.
 */
class FrameArea {

    final FrameLine left;
    final FrameLine top;
    final FrameLine right;
    final FrameLine bottom;

    FrameArea(FrameLine left, FrameLine top, FrameLine right, FrameLine bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /** The corners (top left, top right, bottom right, bottom left), each side moved in by padding. */
    private PointF[] corners(float padding) {
        float w = top.width;
        float h = top.height;
        return new PointF[]{
                FrameLine.intersect(top, padding, left, padding, w, h),
                FrameLine.intersect(top, padding, right, -padding, w, h),
                FrameLine.intersect(bottom, -padding, right, -padding, w, h),
                FrameLine.intersect(bottom, -padding, left, padding, w, h)};
    }

    /** The outline with each side moved in by padding. */
    Path path(float padding) {
        PointF[] c = corners(padding);
        Path path = new Path();
        path.moveTo(c[0].x, c[0].y);
        for (int i = 1; i < c.length; i++) {
            path.lineTo(c[i].x, c[i].y);
        }
        path.close();
        return path;
    }

    /** The smallest rectangle holding the area. */
    RectF bounds() {
        PointF[] c = corners(0);
        return new RectF(Math.min(c[0].x, c[3].x), Math.min(c[0].y, c[1].y),
                Math.max(c[1].x, c[2].x), Math.max(c[2].y, c[3].y));
    }

    boolean contains(float x, float y) {
        return y >= top.at(x) && y <= bottom.at(x) && x >= left.at(y) && x <= right.at(y);
    }

    FrameLine[] lines() {
        return new FrameLine[]{left, top, right, bottom};
    }
}
