/*
 * Builds every slant layout for a photo count, one for each theme from 0 up to the theme count, so
 * a layout's list index equals its theme number.
 */
package com.elvalin.ui.grid.layout.slant;

import com.elvalin.ui.grid.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the slant layouts offered for a photo count.
 */
public class SlantLayoutHelper {

    public static List<FrameLayout> getAllThemeLayout(int pieceCount) {
        List<FrameLayout> layouts = new ArrayList<>();
        for (int theme = 0; theme < NumberSlantLayout.getThemeCount(pieceCount); theme++) {
            layouts.add(new NumberSlantLayout(pieceCount, theme));
        }
        return layouts;
    }
}
