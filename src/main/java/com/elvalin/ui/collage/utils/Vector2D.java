package com.elvalin.ui.collage.utils;

import android.graphics.PointF;

/**
 * A 2D vector, such as the span between two fingers of a pinch.
 */
public class Vector2D extends PointF {

    public Vector2D() {
        super();
    }

    /**
     * The signed angle in degrees, between -180 and 180, that turns v1 onto v2; positive is
     * clockwise on screen (from +x towards +y), as View rotation is.
     */
    public static float getAngle(Vector2D v1, Vector2D v2) {
        return (float) Math.toDegrees(Math.atan2(v1.x * v2.y - v1.y * v2.x, v1.x * v2.x + v1.y * v2.y));
    }
}
