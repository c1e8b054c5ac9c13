package app.chooser;

/**
 * The state an element field shows an item in.
 */
public enum ElementStyle {
    /** An item the field holds. */
    NORMAL,
    /** An item of a field that can't be edited. */
    READ_ONLY
}
