package app.format;

/**
 * How a label formatter writes the names in a text.
 */
public enum LabelStyle {
    DEFAULT
}
