package com.elvalin.ui.grid.ratio;

/**
 * Which side of a ratio layout keeps the size it is given; the other side follows the ratio. The
 * order matches the fixed_attribute values in XML.
 */
public enum FixedAttribute {
    WIDTH,
    HEIGHT
}
