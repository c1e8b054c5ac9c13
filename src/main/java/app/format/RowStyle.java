package app.format;

/**
 * The style of the rows a sheet writes for an element; a sheet that has none gives null.
 */
public interface RowStyle {
}
