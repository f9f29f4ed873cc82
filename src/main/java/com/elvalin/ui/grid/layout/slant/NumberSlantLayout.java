package com.elvalin.ui.grid.layout.slant;

import com.elvalin.ui.grid.Line;
import com.elvalin.ui.grid.slant.SlantFrameLayout;

/**
 * The slant layout for a photo count and theme. Theme 2i lays pattern i of that count in leaning
 * rows, theme 2i + 1 in leaning columns; pattern entries are the areas in each row (or column).
 */
public class NumberSlantLayout extends SlantFrameLayout {

    /** Patterns per photo count, from 2 photos. */
    private static final int[][][] PATTERNS = {
            {{1, 1}},
            {{1, 2}, {2, 1}},
            {{2, 2}, {1, 3}},
            {{2, 3}, {3, 2}},
            {{3, 3}, {2, 2, 2}},
            {{3, 4}, {2, 3, 2}},
            {{4, 4}, {3, 2, 3}},
            {{3, 3, 3}, {2, 5, 2}},
            {{5, 5}, {3, 4, 3}},
            {{4, 3, 4}, {3, 5, 3}},
            {{4, 4, 4}, {3, 3, 3, 3}},
            {{4, 5, 4}, {5, 3, 5}},
            {{5, 4, 5}, {4, 3, 3, 4}}};

    private final int theme;

    public NumberSlantLayout(int count, int theme) {
        this.theme = theme;
        addBands(theme % 2 == 0 ? Line.Direction.HORIZONTAL : Line.Direction.VERTICAL, PATTERNS[count - 2][theme / 2]);
    }

    public static int getThemeCount(int count) {
        return PATTERNS[count - 2].length * 2;
    }

    public int getTheme() {
        return theme;
    }
}
