/*
 * Describes a straight horizontal or vertical line with two end points, bounds, slope and links to
 * neighbouring lines, which can be offset, moved and recomputed for a given layout size.
 */
package com.elvalin.ui.grid;

import android.graphics.PointF;

public interface Line {

    enum Direction {
        HORIZONTAL,

        VERTICAL;
    }

    Direction direction();

    PointF endPoint();

    float length();

    Line lowerLine();

    float maxX();

    float maxY();

    float minX();

    float minY();

    void offset(float x, float y);

    boolean contains(float x, float y, float extra);

    Line attachEndLine();

    Line attachStartLine();

    boolean move(float offset, float extra);

    void prepareMove();

    void setLowerLine(Line line);

    void setUpperLine(Line line);

    float slope();

    PointF startPoint();

    void update(float layoutWidth, float layoutHeight);

    Line upperLine();
}
