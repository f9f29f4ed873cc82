package com.elvalin.ui.grid;

import com.elvalin.ui.grid.layout.slant.NumberSlantLayout;
import com.elvalin.ui.grid.layout.straight.NumberStraightLayout;

/**
 * Builds a layout from its type (0 slant, 1 straight), photo count and theme, as the layout
 * helpers list them.
 */
public class FrameUtils {

    public static FrameLayout getFrameLayout(int type, int pieceCount, int theme) {
        return type == 0 ? new NumberSlantLayout(pieceCount, theme) : new NumberStraightLayout(pieceCount, theme);
    }
}
