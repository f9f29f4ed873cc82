package com.elvalin.ui.grid.slant;

import com.elvalin.ui.grid.FrameLayout;

/**
 * A layout whose dividing lines lean, each one the other way from the one cut before it, so the
 * areas are four-sided but not rectangles.
 */
public abstract class SlantFrameLayout extends FrameLayout {

    @Override
    protected float tilt(int cut) {
        return cut % 2 == 0 ? 0.3f : -0.3f;
    }
}
