package com.elvalin.ui.grid;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The layout of a collage: the outer frame split by dividing lines into areas, one per photo. A
 * subclass builds it with addBands, and the area order is the order the photos are placed in.
 */
public abstract class FrameLayout {

    private final List<Line> outerLines;
    private final List<Line> lines = new ArrayList<>();
    private final List<FrameArea> areas = new ArrayList<>();

    protected FrameLayout() {
        FrameLine left = new FrameLine(Line.Direction.VERTICAL, 0, 0, null, null);
        FrameLine right = new FrameLine(Line.Direction.VERTICAL, 1, 1, null, null);
        FrameLine top = new FrameLine(Line.Direction.HORIZONTAL, 0, 0, left, right);
        FrameLine bottom = new FrameLine(Line.Direction.HORIZONTAL, 1, 1, left, right);
        left.attachStart = top;
        left.attachEnd = bottom;
        right.attachStart = top;
        right.attachEnd = bottom;
        outerLines = Arrays.<Line>asList(left, top, right, bottom);
        areas.add(new FrameArea(left, top, right, bottom));
    }

    public int getAreaCount() {
        return areas.size();
    }

    /**
     * How much the line of cut number cut leans: 0 keeps it straight, t moves its start in by
     * (1 - t) and its end by (1 + t) times the cut's fraction.
     */
    protected abstract float tilt(int cut);

    /**
     * Splits the frame into cells.length bands by lines of the given direction, then band i into
     * cells[i] areas by lines of the other direction. Each split is equal but for the tilt, and the
     * areas run band by band.
     */
    protected void addBands(Line.Direction direction, int[] cells) {
        Line.Direction other = direction == Line.Direction.HORIZONTAL ? Line.Direction.VERTICAL : Line.Direction.HORIZONTAL;
        int cuts = 0;
        for (int k = cells.length; k > 1; k--) {
            cut(cells.length - k, direction, 1f / k, tilt(cuts++));
        }
        int index = 0;
        for (int band : cells) {
            for (int k = band; k > 1; k--) {
                cut(index++, other, 1f / k, tilt(cuts++));
            }
            index++;
        }
        // Each line may move up to the nearest line across the areas on either side of it.
        for (Line line : lines) {
            boolean horizontal = line.direction() == Line.Direction.HORIZONTAL;
            for (FrameArea area : areas) {
                FrameLine lower = horizontal ? area.top : area.left;
                FrameLine upper = horizontal ? area.bottom : area.right;
                if (upper == line && (line.lowerLine() == null || sum(lower) > sum(line.lowerLine()))) {
                    line.setLowerLine(lower);
                }
                if (lower == line && (line.upperLine() == null || sum(upper) < sum(line.upperLine()))) {
                    line.setUpperLine(upper);
                }
            }
        }
    }

    private static float sum(Line line) {
        return ((FrameLine) line).start + ((FrameLine) line).end;
    }

    /** Cuts area index in two at fraction of its extent; the far part becomes area index + 1. */
    private void cut(int index, Line.Direction direction, float fraction, float tilt) {
        FrameArea area = areas.get(index);
        boolean horizontal = direction == Line.Direction.HORIZONTAL;
        FrameLine low = horizontal ? area.top : area.left;
        FrameLine high = horizontal ? area.bottom : area.right;
        float startFraction = fraction * (1 - tilt);
        float endFraction = fraction * (1 + tilt);
        FrameLine line = new FrameLine(direction,
                low.start + startFraction * (high.start - low.start), low.end + endFraction * (high.end - low.end),
                horizontal ? area.left : area.top, horizontal ? area.right : area.bottom);
        lines.add(line);
        if (horizontal) {
            areas.set(index, new FrameArea(area.left, area.top, area.right, line));
            areas.add(index + 1, new FrameArea(area.left, line, area.right, area.bottom));
        } else {
            areas.set(index, new FrameArea(area.left, area.top, line, area.bottom));
            areas.add(index + 1, new FrameArea(line, area.top, area.right, area.bottom));
        }
    }

    /** Places every line in a frame of the given size. */
    void update(float width, float height) {
        for (Line line : outerLines) {
            line.update(width, height);
        }
        for (Line line : lines) {
            line.update(width, height);
        }
    }

    FrameArea getArea(int index) {
        return areas.get(index);
    }

    List<Line> getLines() {
        return lines;
    }

    List<Line> getOuterLines() {
        return outerLines;
    }
}
