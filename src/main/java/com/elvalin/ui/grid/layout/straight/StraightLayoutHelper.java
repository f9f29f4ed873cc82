/*
 * Builds one NumberStraightLayout for each theme that NumberStraightLayout reports for the piece
 * count, returned as FrameLayouts in theme order.
 */
package com.elvalin.ui.grid.layout.straight;

import com.elvalin.ui.grid.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the straight layouts offered for a photo count.
 */
public class StraightLayoutHelper {

    public static List<FrameLayout> getAllThemeLayout(int pieceCount) {
        List<FrameLayout> layouts = new ArrayList<>();
        // The theme count is asked again on each pass, and a count of zero gives an empty list.
        for (int theme = 0; theme < NumberStraightLayout.getThemeCount(pieceCount); theme++) {
            layouts.add(new NumberStraightLayout(pieceCount, theme));
        }
        return layouts;
    }
}
