package com.elvalin.ui.grid.straight;

import com.elvalin.ui.grid.FrameLayout;

/**
 * A layout whose dividing lines are all straight: horizontal or vertical, so every area is a
 * rectangle.
 */
public abstract class StraightFrameLayout extends FrameLayout {

    @Override
    protected float tilt(int cut) {
        return 0;
    }
}
