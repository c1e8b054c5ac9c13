package app.format;

/**
 * The side of a cell a border is drawn on.
 */
public enum BorderSide {
    TOP, LEFT, BOTTOM, RIGHT
}
