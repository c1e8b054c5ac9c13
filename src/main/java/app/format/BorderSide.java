package app.format;

/**
 * The side of a cell a border is drawn on.
 */
public enum BorderSide {
    TOP, LEFT, BOTTOM, RIGHT,
    /** Every side at once, when a border is set. */
    ALL
}
