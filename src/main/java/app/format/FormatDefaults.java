package app.format;

/**
 * Horizontal alignment of a cell format.
 */
public enum FormatDefaults {
    DEFAULT, GENERAL, LEFT, CENTER, RIGHT, FILL, JUSTIFY
}
